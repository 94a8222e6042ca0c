/*
 * Contract behind TaskServiceImpl: both methods take the caller's token and return Observables.
 */
package com.weldemex.kuozhi.module.study.task.service;

import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;

import java.util.List;

import rx.Observable;

/**
 * 课程任务：章节任务目录，完成任务
 */
public interface ITaskService {
    /**
     * format 为 "tree" 时按章、节、任务分层返回
     */
    Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, String format, String token);

    /**
     * Marks one task of a course as finished and returns the TaskEvent from the reply.
     */
    Observable<TaskEvent> setCourseTaskFinish(int courseId, int taskId, String token);
}
