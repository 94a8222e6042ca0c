/*
 * Retrofit interface for the paged student list of a course set, for example
 * course_sets/5/members?offset=0&limit=20, returned as a plain list of Member.
 */
package com.weldemex.kuozhi.module.study.courseSet.dao.api;

import com.weldemex.kuozhi.bean.Member;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface CourseSetAPI {
    //获取课程的学员
    @GET("course_sets/{courseSetId}/members")
    Observable<List<Member>> getCourseSetMembers(@Path("courseSetId") int courseSetId,
                                                 @Query("offset") int offset,
                                                 @Query("limit") int limit);
}
