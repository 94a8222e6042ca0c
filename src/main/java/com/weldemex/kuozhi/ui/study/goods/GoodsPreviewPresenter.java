/*
 * Loads one goods item for the preview screen and, for course goods, that course's catalog, then
 * passes both to the view. getGoodsPreview requests the preview and its components in parallel and
 * combines them into a Goods stored in mGoods. The view is then given that Goods and the tab map,
 * and initCatalog follows. initCatalog and getDetailExtensions both read mGoods, so they can run
 * only after a preview load has succeeded. publish sends a publish action for a course id and, on
 * success, posts an event and closes the screen. Every request's subscription is added to
 * mSubscriptions.
 */
package com.weldemex.kuozhi.ui.study.goods;

import com.blankj.utilcode.util.GsonUtils;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.goods.Extensions;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.module.study.goods.service.IGoodsService;
import com.weldemex.kuozhi.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsPreviewPresenter extends BaseRecyclePresenter<GoodsPreviewContract.View>
        implements GoodsPreviewContract.Presenter {
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final GoodsPreviewContract.View mView;
    private final int mGoodsId;
    /**
     * Set inside the zip combiner of getGoodsPreview; it is null until the first preview load
     * succeeds.
     */
    private Goods mGoods;
    private CourseProject mCourseProject;
    private List<CourseItemBean> mTaskItems;


    GoodsPreviewPresenter(GoodsPreviewContract.View view, int goodsId) {
        mView = view;
        mGoodsId = goodsId;
    }

    @Override
    public void subscribe() {
        getGoodsPreview(mGoodsId);
    }

    @Override
    public void getGoodsPreview(int goodsId) {
        // The zip emits only after both requests return; a failure in either goes to onError,
        // which shows a toast and closes the screen.
        Observable.zip(mGoodsService.getGoodsPreview(goodsId, 1), mGoodsService.getGoodsComponents(goodsId, ApiTokenUtils.getToken()),
                (preview, components) -> {
                    preview.setComponents(components);
                    // A JSON round trip copies the preview fields that Goods shares into a new
                    // Goods; the type is then set explicitly from the preview.
                    Goods goods = GsonUtils.fromJson(GsonUtils.toJson(preview), Goods.class);
                    goods.setType(preview.getType());
                    mGoods = goods;
                    return preview;
                })
                .subscribe(new BaseSubscriber<GoodsPreview>(mSubscriptions) {
                    @Override
                    public void onNext(GoodsPreview goodsPreview) {
                        mView.showGoodsDetail(mGoods, getDetailExtensions());
                        initCatalog();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast("未知错误！");
                        mView.close();
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading layout once the request has ended.
                        mView.showLoadView(false);
                    }
                });
    }

    @Override
    public void publish(String type, int id) {
        mCourseService.publishCourse(type, "publish", id)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        // The response's "success" flag decides between closing with a success
                        // toast and staying with a failure toast.
                        if (jsonObject.get("success").getAsBoolean()) {
                            // Other screens receive this event through the default EventBus before
                            // this one closes.
                            EventBus.getDefault().post(new MessageEvent<>(53));
                            mView.close();
                            mView.showToast("发布成功");
                        } else {
                            mView.showToast("发布失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast("发布失败，请稍后重试");
                    }
                });
    }

    @Override
    public void initCatalog() {
        // Only course goods load a catalog here; classroom goods and other types skip this
        // request.
        if (GoodsType.COURSE == mGoods.getType()) {
            initCourseProjectData();
        }
    }

    private void initCourseProjectData() {
        // Fetches the course and its task tree in parallel for the default course; the combiner
        // keeps both in fields and emits the course, and onNext reads the fields.
        Observable.zip(
                mCourseService.getCourse(mGoods.getDefaultCourseId(), WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                mTaskService.getCourseItemWithLessons(mGoods.getDefaultCourseId(), "tree", WeldemexApp.app.token),
                (courseProject, taskItems) -> {
                    mCourseProject = courseProject;
                    mTaskItems = taskItems;
                    return courseProject;
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        mView.setCourseCatalogData(mCourseProject, mTaskItems);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog that the activity opens after a login success
                        // event.
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public HashMap<Extensions, String> getDetailExtensions() {
        // A LinkedHashMap keeps insertion order, so the tabs appear in this order. For a course
        // with reviews turned off, the keys are SUMMARY, TEACHER, CATALOG titled "目录", and
        // RECOMMENDED.
        HashMap<Extensions, String> configs = new LinkedHashMap<>();
        configs.put(Extensions.SUMMARY, Extensions.SUMMARY.name);
        configs.put(Extensions.TEACHER, Extensions.TEACHER.name);
        // The catalog tab title depends on the type; for any type other than classroom or course
        // there is no catalog entry.
        if (GoodsType.CLASSROOM == mGoods.getType()) {
            configs.put(Extensions.CATALOG, "课程");
        } else if (GoodsType.COURSE == mGoods.getType()) {
            configs.put(Extensions.CATALOG, "目录");
        }
        // The review tab is included only when the school service reports that course reviews are
        // shown.
        if (mSchoolService.isShowCourseReview()) {
            configs.put(Extensions.REVIEW, Extensions.REVIEW.name);
        }
        configs.put(Extensions.RECOMMENDED, Extensions.RECOMMENDED.name);
        return configs;
    }
}
