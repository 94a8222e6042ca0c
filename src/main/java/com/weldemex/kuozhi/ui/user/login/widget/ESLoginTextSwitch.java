/*
 * A labelled tab switch for the login screen: it inflates a text view and an underline into
 * itself, reads its initial focus and label from XML attributes, and draws focus as the
 * font_333333 text color with the underline visible, or font_999999 with the underline hidden. The
 * stored flag backs the overridden isFocused, so callers read the switch's own selection state
 * rather than the view's input focus.
 */
package com.weldemex.kuozhi.ui.user.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;

public class ESLoginTextSwitch extends FrameLayout {

    @BindView(R.id.tv_switch_text)
    TextView tvSwitchText;

    @BindView(R.id.v_switch_underline)
    View vSwitchUnderline;

    boolean isFocused;
    String text;

    public ESLoginTextSwitch(@NonNull Context context) {
        super(context);
    }

    public ESLoginTextSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ESLoginTextSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Must run after inflation and binding, since setFocus and setText touch the bound views; the
     * attribute array is recycled only after both values have been read.
     */
    private void initView(AttributeSet attrs) {
        View.inflate(getContext(), R.layout.view_login_switch, this);
        ButterKnife.bind(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ESLoginTextSwitch);
        isFocused = typedArray.getBoolean(R.styleable.ESLoginTextSwitch_lts_focused, false);
        text = typedArray.getString(R.styleable.ESLoginTextSwitch_lts_text);
        setFocus(isFocused);
        setText(text);
        typedArray.recycle();
    }

    public void setFocus(boolean isFocused) {
        if (isFocused) {
            tvSwitchText.setTextColor(getResources().getColor(R.color.font_333333));
            vSwitchUnderline.setVisibility(View.VISIBLE);
            this.isFocused = true;
        } else {
            tvSwitchText.setTextColor(getResources().getColor(R.color.font_999999));
            // INVISIBLE rather than GONE keeps the underline's space, so the label does not shift
            // when focus changes.
            vSwitchUnderline.setVisibility(View.INVISIBLE);
            this.isFocused = false;
        }

    }

    private void setText(String text) {
        tvSwitchText.setText(text);
    }

    @Override
    public boolean isFocused() {
        return isFocused;
    }
}
