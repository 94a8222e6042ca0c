/*
 * Maps each classroom call to an HTTP request through Retrofit annotations: @Path fills the
 * {classroomId} slot, @Query adds query parameters, and @FormUrlEncoded methods send their @Field
 * values as a form body. No path starts with a slash, so Retrofit resolves each one against the
 * base of the service that created it. ClassroomDaoImpl builds this interface on two bases, and
 * the Classroom/<method> POSTs belong with its mapi_v2 builder. Some paths serve more than one
 * call under different HTTP methods, such as me/classroom_members/{classroomId} for status and for
 * leaving.
 */
package com.weldemex.kuozhi.module.study.classroom.dao.api;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.kuozhi.bean.study.classroom.IMClassroomDetailBean;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit service for classroom endpoints. The app names none of these paths: they follow the
 * pattern of the neighbouring APIs, the classroom counterparts of CourseAPI's paths under /api/
 * ("classrooms/{id}", "me/classroom_members/{id}", "plugins/vip/vip_classrooms", "Teaching"), and
 * "Classroom/<method>" under mapi_v2 like UserAPI's "User/login".
 */
public interface ClassroomAPI {
    //退出班级
    @DELETE("me/classroom_members/{classroomId}")
    Observable<JsonObject> leaveClassroom_v3(@Path("classroomId") int classroomId);

    /**
     * Sends classroomId as a form field, so the body is classroomId=12 for classroom 12. The reply
     * is read as a bare Boolean.
     */
    @FormUrlEncoded
    @POST("Classroom/leaveClassroom")
    Observable<Boolean> leaveClassroom(@Field("classroomId") int classroomId);

    @FormUrlEncoded
    @POST("Classroom/getClassroomWithConvNo")
    Observable<IMClassroomDetailBean> getClassroomWithConvNo(@Field("classroomId") int classroomId);

    //获取班级评价
    @GET("classrooms/{classroomId}/reviews")
    Observable<ClassroomReviewDetail> getClassroomReviews(@Path("classroomId") int classroomId,
                                                          @Query("offset") int offset,
                                                          @Query("limit") int limit);

    /**
     * Uses form fields rather than query parameters; start plays the role that offset has in
     * getClassroomReviews.
     */
    @FormUrlEncoded
    @POST("Classroom/getReviews")
    Observable<ClassroomReviewDetail> getReviews(@Field("classroomId") int classroomId,
                                                 @Field("start") int start,
                                                 @Field("limit") int limit);

    //获取班级成员
    @GET("classrooms/{classroomId}/members")
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(@Path("classroomId") int classroomId);

    /**
     * Same path as getMembers_v3 with paging added, for example
     * classrooms/7/members?offset=0&limit=20.
     */
    @GET("classrooms/{classroomId}/members")
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v4(@Path("classroomId") int classroomId,
                                                                  @Query("offset") int offset,
                                                                  @Query("limit") int limit);

    @FormUrlEncoded
    @POST("Classroom/getMembers")
    Observable<ClassroomMemberResult> getMembers(@Field("classroomId") int classroomId);

    /**
     * The GET on the path that leaveClassroom_v3 deletes. The reply is left as a raw JsonObject
     * for the caller to read.
     */
    @GET("me/classroom_members/{classroomId}")
    Observable<JsonObject> getClassroomStatus(@Path("classroomId") int classroomId);

    //加入班级
    @POST("classrooms/{classroomId}/members")
    Observable<JsonObject> joinClassroom(@Path("classroomId") int classroomId);

    /**
     * Replies with a plain list, not a DataPageResult, so there is no paging.
     */
    @GET("classrooms/{classroomId}/courses")
    Observable<List<CourseProject>> getCourseProjects(@Path("classroomId") int classroomId);

    /**
     * Returns a plain list paged by offset and limit, with no classroom id in the path.
     */
    @GET("me/classrooms")
    Observable<List<ClassroomBean>> getMyClassrooms(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * All three values go in the query string, for example ?levelId=3&offset=0&limit=10.
     */
    @GET("plugins/vip/vip_classrooms")
    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(@Query("levelId") int levelId,
                                                                    @Query("offset") int offset,
                                                                    @Query("limit") int limit);

    //获取班级信息
    @GET("classrooms/{classroomId}")
    Observable<ClassroomBean> getClassroom(@Path("classroomId") int classroomId);

    /**
     * type and status are free strings sent as query parameters. IClassroomDao documents the value
     * callers pass for type.
     */
    @GET("Teaching")
    Observable<DataPageResult<TeachingClassroom>> getMyTeachClassRoom(@Query("type") String type,
                                                                      @Query("status") String status,
                                                                      @Query("offset") int offset,
                                                                      @Query("limit") int limit);
}
