/*
 * Lists all of the current user's course notes with pull-to-refresh and no load-more. initView
 * sets up the list and shows the loading state, then autoRefresh; getData is called only from
 * onRefresh, fetches the notes through the course service and swaps them into the list shared with
 * the adapter. A non-empty result replaces the list and shows content, while an empty result or an
 * error shows the empty view. Tapping a note's course name opens that course.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.course.CourseNoteItem;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.study.adapter.StudyCourseNoteAdapter;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineNoteActivity extends BaseActivity {

    @BindView(R.id.rv_note_list)
    RecyclerView rvNoteList;
    @BindView(R.id.statusView)
    StatusView statusView;

    private StudyCourseNoteAdapter mAdapter;
    /**
     * The adapter was given mCourseNoteItems itself, so getData changes this list in place and
     * then notifies the adapter.
     */
    private ICourseService mICourseService = new CourseServiceImpl();
    private List<CourseNoteItem> mCourseNoteItems = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_note;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("我的学习-笔记");
        initSmartRefreshLayout();
        // Load-more is off because one request returns every note, keyed only by the user id.
        mSmartRefreshLayout.setEnableLoadMore(false);

        rvNoteList.setLayoutManager(new LinearLayoutManager(this));
        rvNoteList.setAdapter(mAdapter = new StudyCourseNoteAdapter(this, mCourseNoteItems));

        mAdapter.setOnItemClickListener(new StudyCourseNoteAdapter.OnItemClickListener() {
            // A tap on the note body does nothing; only onCourseNameClick navigates.
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onCourseNameClick(View view, int position) {
                // Position comes from the adapter, so it indexes the same list that getData fills.
                CourseProjectActivity.launch(MineNoteActivity.this, mAdapter.getItem(position).getCourseId(), 0);
            }
        });

        // The loading view stays up until onNext or onError swaps in content or the empty view.
        statusView.showLoadingView();
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getData();
    }

    private void getData() {
        // The subscriber is given the activity's mSubscriptions along with the callbacks for each
        // result.
        mICourseService.getMineAllNoteList(UserHelper.getUserId()).subscribe(new BaseSubscriber<List<CourseNoteItem>>(mSubscriptions) {
            @Override
            public void onNext(List<CourseNoteItem> courseNoteItems) {
                super.onNext(courseNoteItems);
                // An empty result leaves mCourseNoteItems untouched and only switches the status
                // view.
                if (!courseNoteItems.isEmpty()) {
                    mCourseNoteItems.clear();
                    mCourseNoteItems.addAll(courseNoteItems);
                    mAdapter.notifyDataSetChanged();
                    statusView.showContentView();
                } else {
                    statusView.showNormalEmptyView();
                }
                // finishRefresh runs on every onNext and onError path, so the refresh indicator
                // stops whether or not there were notes.
                finishRefresh();
            }

            @Override
            public void onError(ErrorResult.Error e) {
                super.onError(e);
                finishRefresh();
                statusView.showNormalEmptyView();
            }
        });
    }
}
