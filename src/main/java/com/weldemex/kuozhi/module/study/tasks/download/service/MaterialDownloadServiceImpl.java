/*
 * Fetches a task's media through CourseAPI.getTaskMedia, with the caller's token added by
 * HttpUtils. The TaskMedia Observable is composed with RxUtils.switch2Main, and nothing is cached
 * here.
 */
package com.weldemex.kuozhi.module.study.tasks.download.service;

import com.weldemex.kuozhi.bean.study.tasks.download.TaskMedia;
import com.weldemex.kuozhi.module.study.course.dao.api.CourseAPI;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import rx.Observable;

public class MaterialDownloadServiceImpl implements IMaterialDownloadService {

    @Override
    public Observable<TaskMedia> getTaskMedia(int courseId, int taskId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getTaskMedia(courseId, taskId)
                .compose(RxUtils.switch2Main());
    }
}
