/*
 * Loads one tab of the user's teaching items, for one type and one status, into a MineTeachAdapter
 * with pull-to-refresh and load-more. Refresh resets a page counter and load-more advances it.
 * Each request asks for ten items starting at the counter times ten. The response handler then
 * decides whether to clear the list, whether more pages remain, and whether to show content or the
 * empty view. The row button publishes a draft after confirmation or deletes a published item, and
 * success posts event 53, which triggers a fresh refresh.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.module.study.classroom.service.IClassroomService;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsPreviewActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.ui.widget.dialog.SureDialog;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import utils.ToastUtils;

public class MineTeachFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * Classroom lists come from the classroom service. Publish and delete for both kinds go
     * through the course service, with productType 'course' or 'classroom'.
     */
    private ICourseService mCourseService = new CourseServiceImpl();
    private IClassroomService mClassroomService = new ClassroomServiceImpl();

    /**
     * Raw type, so it can hold pages of either TeachingCourse or TeachingClassroom; the click
     * handlers tell them apart with instanceof.
     */
    private MineTeachAdapter mAdapter;

    private int mType;
    private int mStatus;
    /**
     * Zero-based page index, not an item offset: each request starts at mOffset * 10.
     */
    private int mOffset;

    /**
     * The fields are set right away so that getTitle works before the view exists. The same values
     * go into the arguments, which initView reads back.
     */
    public MineTeachFragment(int type, int status) {
        mType = type;
        mStatus = status;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        setArguments(args);
    }

    // For the system to re-create the tab; initView reads type and status back from the arguments.
    public MineTeachFragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_teach;
    }

    @Override
    protected void initView() {
        super.initView();
        // The arguments overwrite the fields, so a fragment rebuilt through the no-argument
        // constructor gets its type and status back here.
        mType = getArguments().getInt("type");
        mStatus = getArguments().getInt("status");
        initSmartRefreshLayout();

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this tab's status, which fixes the badge and button on every row.
        mAdapter = new MineTeachAdapter(getContext(), mStatus);
        rvContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MineTeachAdapter.OnItemClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                // A draft item is published only after the user confirms the dialog. A published
                // item is deleted at once, with no dialog. A closed item does nothing, and the
                // adapter hides its button.
                Object item = mAdapter.getItem(position);
                //课程
                if (item instanceof TeachingCourse) {
                    TeachingCourse course = (TeachingCourse) item;
                    if (mStatus == MineTeachActivity.DRAFT_STATUS) {
                        SureDialog dialog = new SureDialog(mContext).init("是否发布", new SureDialog.CallBack() {
                            @Override
                            public void onSureClick(View view, Dialog dialog) {
                                dialog.dismiss();
                                // Item ids are strings parsed to int here, so a non-numeric id
                                // throws NumberFormatException.
                                publishCourse("course", Integer.parseInt(course.getId()));
                            }

                            @Override
                            public void onCancelClick(View view, Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (mStatus == MineTeachActivity.PUBLISHED_STATUS){
                        deleteCourse("course", Integer.parseInt(course.getId()));
                    }
                //训练营
                } else if (item instanceof TeachingClassroom) {
                    TeachingClassroom classroom = (TeachingClassroom) item;
                    if (mStatus == MineTeachActivity.DRAFT_STATUS) {
                        SureDialog dialog = new SureDialog(mContext).init("是否发布", new SureDialog.CallBack() {
                            @Override
                            public void onSureClick(View view, Dialog dialog) {
                                dialog.dismiss();
                                publishCourse("classroom", Integer.parseInt(classroom.getId()));
                            }

                            @Override
                            public void onCancelClick(View view, Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (mStatus == MineTeachActivity.PUBLISHED_STATUS){
                        deleteCourse("classroom", Integer.parseInt(classroom.getId()));
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                //商品详情界面
                Object item = mAdapter.getItem(position);
                //课程
                if (item instanceof TeachingCourse) {
                    TeachingCourse course = (TeachingCourse) item;
                    // The item's own status string decides the screen. Anything other than
                    // 'published' opens the preview with the goods id, item id and goods type; a
                    // published item opens the regular goods page.
                    if (!course.getStatus().equals("published")) {
                        GoodsPreviewActivity.launch(getContext(), course.getGoodsId(), Integer.parseInt(course.getId()), GoodsType.COURSE);
                    } else {
                        GoodsActivity.launch(getContext(), course.getGoodsId(), 0);
                    }
                //训练营
                } else if (item instanceof TeachingClassroom) {
                    TeachingClassroom classroom = (TeachingClassroom) item;
                    if (!classroom.getStatus().equals("published")) {
                        GoodsPreviewActivity.launch(getContext(), classroom.getGoodsId(), Integer.parseInt(classroom.getId()), GoodsType.CLASSROOM);
                    } else {
                        GoodsActivity.launch(getContext(), classroom.getGoodsId(), 0);
                    }
                }
            }
        });

        // The loading view stays until the first response or error replaces it with content or the
        // empty view.
        statusView.showLoadingView();
        autoRefresh();
    }

    /**
     * Sends a 'publish' action for the given product type and id. The 'success' flag in the JSON
     * result picks the toast, and only success posts event 53, so lists reload only after a
     * change.
     */
    private void publishCourse(String productType, int productId) {
        mCourseService.publishCourse(productType, "publish", productId)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        if (jsonObject.get("success").getAsBoolean()) {
                            EventBus.getDefault().post(new MessageEvent<>(53));
                            ToastUtils.showShort("发布成功");
                        } else {
                            ToastUtils.showShort("发布失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        ToastUtils.showShort("发布失败，请稍后重试");
                    }
                });
    }

    /**
     * Follows the same flow as publishCourse but removes a published item. Success posts event 53;
     * a false flag or an error shows the delete-failed toast.
     */
    private void deleteCourse(String productType, int productId) {
        mCourseService.deletePublishedCourse(productType, productId)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        if (jsonObject.get("success").getAsBoolean()) {
                            EventBus.getDefault().post(new MessageEvent<>(53));
                            ToastUtils.showShort("删除成功");
                        } else {
                            ToastUtils.showShort("删除失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        ToastUtils.showShort("删除失败，请稍后重试");
                    }
                });
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Event 53 is the one posted after a publish or delete. Any fragment of this class that
        // receives it restarts from page 0, so its tab reflects the change.
        if (event.getType() == 53) {
            autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting to page 0 makes the response handler clear the old rows before adding the new
        // ones.
        mOffset = 0;
        switch (mType) {
            case MineTeachActivity.COURSE_TYPE:
                getCourseData();
                break;
            case MineTeachActivity.CLASSROOM_TYPE:
                getClassroomData();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The counter advances before the request and is not stepped back if the request fails. An
        // error on a later page ends load-more instead.
        mOffset++;
        switch (mType) {
            case MineTeachActivity.COURSE_TYPE:
                getCourseData();
                break;
            case MineTeachActivity.CLASSROOM_TYPE:
                getClassroomData();
                break;
        }
    }

    /**
     * Maps the tab status to the status word sent in the request. Any other status value leaves
     * the string empty.
     */
    private void getCourseData() {
        String status = "";
        switch (mStatus) {
            case MineTeachActivity.DRAFT_STATUS:
                status = "draft";
                break;
            case MineTeachActivity.PUBLISHED_STATUS:
                status = "published";
                break;
            case MineTeachActivity.CLOSED_STATUS:
                status = "closed";
                break;
            default:
                break;
        }
        // Ten items per page, starting at mOffset * 10; for example, mOffset 2 asks for items 20
        // to 29.
        mCourseService.getMyTeachCourse("course", status, mOffset * 10, 10)
                .subscribe(new BaseSubscriber<DataPageResult<TeachingCourse>>(mSubscriptions){
                    @Override
                    public void onNext(DataPageResult<TeachingCourse> teachingCourseDataPageResult) {
                        super.onNext(teachingCourseDataPageResult);
                        // Page 0 with data replaces the old list; later pages with data keep
                        // load-more open while the items up to this page are fewer than the total.
                        if (!teachingCourseDataPageResult.data.isEmpty()) {
                            if (mOffset == 0) {
                                // The list is cleared only once page 0 returns data, so the old
                                // rows stay in the adapter during a refresh. An empty page 0 adds
                                // nothing and shows the empty view.
                                mAdapter.clear();
                                finishRefresh();
                            } else {
                                // Compares the count of items up to and including this page with
                                // the total. With mOffset 1 and a total of 25, 20 < 25 keeps
                                // load-more open; a total of 20 ends it. Page 0 makes no such
                                // check.
                                if ((mOffset + 1) * 10 < teachingCourseDataPageResult.paging.getTotal()) {
                                    finishLoadMore();
                                } else {
                                    finishLoadMoreWithNoMoreData();
                                }
                            }
                            statusView.showContentView();
                        } else {
                            if (mOffset == 0) {
                                finishRefresh();
                                statusView.showNormalEmptyView();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Runs for every response, after the state changes above; an empty page
                        // appends nothing.
                        mAdapter.addData(teachingCourseDataPageResult.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // A failed first page shows the empty view. A failed later page keeps the
                        // loaded rows and stops further loading.
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as getCourseData, but gets classroom items from the classroom service
     * and applies the same paging and empty-list rules.
     */
    private void getClassroomData() {
        String status = "";
        switch (mStatus) {
            case MineTeachActivity.DRAFT_STATUS:
                status = "draft";
                break;
            case MineTeachActivity.PUBLISHED_STATUS:
                status = "published";
                break;
            case MineTeachActivity.CLOSED_STATUS:
                status = "closed";
                break;
            default:
                break;
        }
        mClassroomService.getMyTeachClassRoom("classroom", status, mOffset * 10, 10)
                .subscribe(new BaseSubscriber<DataPageResult<TeachingClassroom>>(mSubscriptions){
                    @Override
                    public void onNext(DataPageResult<TeachingClassroom> teachingClassroomDataPageResult) {
                        super.onNext(teachingClassroomDataPageResult);
                        if (!teachingClassroomDataPageResult.data.isEmpty()) {
                            if (mOffset == 0) {
                                mAdapter.clear();
                                finishRefresh();
                            } else {
                                // For example, mOffset 2 with a total of 35 gives 30 < 35, so more
                                // pages can still load.
                                if ((mOffset + 1) * 10 < teachingClassroomDataPageResult.paging.getTotal()) {
                                    finishLoadMore();
                                } else {
                                    finishLoadMoreWithNoMoreData();
                                }
                            }
                            statusView.showContentView();
                        } else {
                            if (mOffset == 0) {
                                finishRefresh();
                                statusView.showNormalEmptyView();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        mAdapter.addData(teachingClassroomDataPageResult.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * Tab label for MineTeachActivity's pager, taken from mStatus; an unknown status gives an
     * empty label.
     */
    public String getTitle() {
        switch (mStatus) {
            case MineTeachActivity.DRAFT_STATUS:
                return "未发布";
            case MineTeachActivity.PUBLISHED_STATUS:
                return "已发布";
            case MineTeachActivity.CLOSED_STATUS:
                return "已关闭";
            default:
                return "";
        }
    }
}
