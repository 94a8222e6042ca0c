/*
 * Loads what an audio-document screen needs and passes each result back to its view: the task's
 * text and media address, the course's lesson list, and player credentials. onLoadAudioDocument
 * chooses the playback path with CloudSupportHelper.isSupportPasSCloudPlayer(). When that is true,
 * it requests a resource number and token for loadPlayer. Otherwise it plays the media URL from
 * the task-media response directly. Every request subscribes through a subscriber built with
 * mSubscriptions from the base presenter, and results reach the screen only through mView
 * callbacks.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.tasks.download.TaskMedia;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.module.study.tasks.download.service.IMaterialDownloadService;
import com.weldemex.kuozhi.module.study.tasks.download.service.MaterialDownloadServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.weldemex.kuozhi.util.http.SimpleSubscriber;

import java.util.List;

import utils.ToastUtils;

public class AudioDocumentPresenter extends BaseRecyclePresenter<AudioDocumentContract.View> implements AudioDocumentContract.Presenter {
    /**
     * Receives every result; it is set once in the constructor.
     */
    AudioDocumentContract.View mView;
    /**
     * Every service call uses this constructor value as the course id.
     */
    int mCourseId;

    private ITaskService mTaskService;
    private ICourseService mCourseService;
    private IMaterialDownloadService mMaterialDownloadService;

    /**
     * Each presenter instance creates its own three service implementations.
     */
    public AudioDocumentPresenter(AudioDocumentContract.View view, int courseId) {
        mTaskService = new TaskServiceImpl();
        mCourseService = new CourseServiceImpl();
        mMaterialDownloadService = new MaterialDownloadServiceImpl();

        mView = view;
        mCourseId = courseId;
    }

    /**
     * Worked cases. With the cloud player supported, enablePlay true and preview 0, both requests
     * run: text comes from the media request and playback goes through loadPlayer. With preview 1
     * only the cloud request can run, so no text is shown. With preview 1 and no cloud support,
     * nothing is requested. With enablePlay false, only the text is loaded.
     */
    @Override
    public void onLoadAudioDocument(int taskId, boolean enablePlay, int preview) {
        if (CloudSupportHelper.isSupportPasSCloudPlayer() && enablePlay) {
            getTaskResource(mCourseId, taskId, preview);
        }

        // Only a preview value of exactly 1 skips the media request; 0 or any other value loads
        // the text.
        if (preview != 1) {
            mMaterialDownloadService.getTaskMedia(mCourseId, taskId, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<TaskMedia>(mSubscriptions) {
                        @Override
                        public void onNext(TaskMedia taskMedia) {
                            // The text flag and text reach the view first; direct playback, if
                            // chosen, starts after them.
                            mView.onShowAudioDocument(taskMedia.getMedia().getHasText(), taskMedia.getMedia().getText());

                            // 不支持PaaS播放器时直接播放媒体地址
                            if (!CloudSupportHelper.isSupportPasSCloudPlayer() && enablePlay) {
                                mView.play(taskMedia.getMedia().getUrl());
                            }
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            // A failure only shows a toast. The view gets no callback, so the
                            // document area keeps its previous state.
                            ToastUtils.showShort("获取音频文档出错 - " + error.message);
                        }
                    });
        }
    }

    @Override
    public void onLoadTasks() {
        // Fetches the course's items with their lessons, passing an empty string as the second
        // argument. The whole list goes to the view to store.
        mTaskService.getCourseItemWithLessons(mCourseId, "", ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<CourseItemBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<CourseItemBean> courseItems) {
                        mView.onSaveLessonItems(courseItems);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    @Override
    public void getTaskResource(int courseId, int taskId, int preview) {
        // The third argument is fixed at 0. Only onSuccess is overridden, so failures fall to
        // SimpleSubscriber's own handling, built here with true.
        mCourseService.getTaskPlayResource(courseId, taskId, 0, preview, ApiTokenUtils.getToken())
                .subscribe(new SimpleSubscriber<CloudTaskResourceBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(CloudTaskResourceBean cloudTaskResourceBean) {
                        mView.loadPlayer(cloudTaskResourceBean.getResNo(), cloudTaskResourceBean.getToken());
                    }
                });
    }
}
