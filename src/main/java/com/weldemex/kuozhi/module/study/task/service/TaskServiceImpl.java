/*
 * Implements ITaskService by building a Retrofit service for each call through HttpUtils, with the
 * caller's token. The lesson tree comes from TaskAPI, while finishing a task goes through
 * CourseAPI.setCourseTaskFinish. Both results are composed with RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.module.study.task.service;

import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.module.study.course.dao.api.CourseAPI;
import com.weldemex.kuozhi.module.study.task.dao.api.TaskAPI;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class TaskServiceImpl implements ITaskService {

    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, String format, String token) {
        // format is passed through untouched; ITaskService says what "tree" yields.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getCourseItemWithLessons(courseId, format)
                .compose(RxUtils.<List<CourseItemBean>>switch2Main());
    }

    @Override
    public Observable<TaskEvent> setCourseTaskFinish(int courseId, int taskId, String token) {
        // Builds CourseAPI, not TaskAPI, because the finish call is declared there.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .setCourseTaskFinish(courseId, taskId)
                .compose(RxUtils.<TaskEvent>switch2Main());
    }
}
