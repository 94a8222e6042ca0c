/*
 * Provides a full-size overlay for a page that shows loading, empty-content, not-logged-in or
 * empty-course states, and hides itself when real content should show. Each set method fills the
 * image, text and optional action button, and each matching show method calls it, makes the
 * overlay visible and hides the loading layer. showContentView hides the whole overlay. The action
 * button keeps its last text and listener until changed.
 */
package com.weldemex.kuozhi.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.HomeTabEnmu;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.app.DefaultPageActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class StatusView extends FrameLayout {

    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.ivContent)
    ImageView ivContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAction)
    AppCompatButton btnAction;

    /**
     * A loading layer that only showLoadingView makes visible; every other state call hides it.
     */
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * All constructors chain to the three-argument one, so initView runs whichever is used.
     */
    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setId(R.id.statusView);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating into this makes the layout's children part of the view, and this must happen
        // before bind because binding looks up those children by id.
        View.inflate(getContext(), R.layout.view_status, this);
        ButterKnife.bind(this);
        // Starts hidden until a show method is called.
        showView(false);
    }

    public void setImageContent(int drawableRes){
        ivContent.setImageResource(drawableRes);
    }

    public void setTextContent(String text){
        tvContent.setText(text);
    }

    public void setBtnAction(String text,OnClickListener onClickListener){
        // btnAction keeps its last text and listener until another call changes it.
        btnAction.setVisibility(VISIBLE);
        btnAction.setText(text);
        btnAction.setOnClickListener(onClickListener);
        flLoading.setVisibility(GONE);
    }

    /**
     * Hides the button, so a login or join button from an earlier state does not linger.
     */
    public void setNormalEmptyView(){
        setImageContent(R.drawable.ic_empty_content);
        setTextContent("空空如也，暂无内容～");
        btnAction.setVisibility(GONE);
        flLoading.setVisibility(GONE);
    }

    public void setNoLoginView(){
        setImageContent(R.drawable.ic_no_login);
        setTextContent("登录后查看更多内容～");
        setBtnAction("我要登录", new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the view's context to be an Activity; otherwise the cast throws.
                LoginActivity.launch((Activity) getContext(),null);
            }
        });
        flLoading.setVisibility(GONE);
    }

    public void setEmptyCourseView(){
        setImageContent(R.drawable.icon_course_task_block_empty);
        setTextContent("您还未加入");
        setBtnAction("前去加入", new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the discover tab's name with the SWITCH_TAB code on the default bus; the
                // tab change is left to subscribers.
                EventBus.getDefault().post(new MessageEvent<>(HomeTabEnmu.discover.name(),DefaultPageActivity.SWITCH_TAB));
            }
        });
        flLoading.setVisibility(GONE);
    }


    public void showView(boolean isShow){
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showNormalEmptyView(){
        setNormalEmptyView();
        showView(true);
        flLoading.setVisibility(GONE);
    }

    public void showNoLoginView(){
        setNoLoginView();
        showView(true);
        flLoading.setVisibility(GONE);
    }

    public void showEmptyCourseView(){
        setEmptyCourseView();
        showView(true);
        flLoading.setVisibility(GONE);
    }

    /**
     * Only hides the overlay, leaving its image, text and button untouched for the next show.
     */
    public void showContentView(){
        showView(false);
    }

    /**
     * Leaves the image, text and button from the last set call as they were.
     */
    public void showLoadingView(){
        showView(true);
        flLoading.setVisibility(VISIBLE);
    }

}
