/*
 * Retrofit interface that fetches a course's chapters and tasks, for example
 * courses/9/item_with_lessons?format=tree, as a list of CourseItemBean. The format value shapes
 * the reply.
 */
package com.weldemex.kuozhi.module.study.task.dao.api;

import com.weldemex.kuozhi.bean.study.task.CourseItemBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface TaskAPI {
    //获取课程的章节和任务
    @GET("courses/{courseId}/item_with_lessons")
    Observable<List<CourseItemBean>> getCourseItemWithLessons(@Path("courseId") int courseId,
                                                              @Query("format") String format);
}
