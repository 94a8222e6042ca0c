/*
 * Declares the Retrofit endpoints for courses, reviews, members, task events, question markers,
 * task media, course notes and teaching records, each returning an RxJava 1 Observable of the
 * decoded reply. CourseAPIImpl creates this interface through HttpUtils and adds any headers
 * first, so the methods here carry only path, query, form and body values. Every path is relative,
 * so it resolves against the base URL that Retrofit instance was given. Form calls
 * (@FormUrlEncoded with @Field) and body calls (@Body) deliver parameters differently, so
 * switching one style for the other changes what the server receives.
 */
package com.weldemex.kuozhi.module.study.course.dao.api;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.course.CourseNote;
import com.weldemex.kuozhi.bean.study.course.CourseNoteItem;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.bean.study.tasks.download.TaskMedia;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CourseAPI {
    //离开课程
    @DELETE("me/course_members/{courseId}")
    Observable<JsonObject> leaveCourse(@Path("courseId") int courseId);

    //获取课程评论列表
    @GET("courses/{courseId}/reviews")
    Observable<DataPageResult<Review>> getCourseReviews(@Path("courseId") int courseId,
                                                        @Query("offset") int offset,
                                                        @Query("limit") int limit);

    //获取课程信息
    @GET("courses/{courseId}")
    Observable<CourseProject> getCourse(@Path("courseId") int courseId);

    //课程评分
    @FormUrlEncoded
    @POST("courses/{courseId}/reviews")
    Observable<Review> createReview(@Path("courseId") int courseId,
                                    @Field("content") String content,
                                    @Field("rating") int rating);

    /**
     * Same POST, path and form fields as createReview; in CourseAPIImpl only createReview calls
     * baseOnApi first, so any difference between the two comes from that setup, not from this
     * declaration.
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/reviews")
    Observable<Review> createReview_v3(@Path("courseId") int courseId,
                                    @Field("content") String content,
                                    @Field("rating") int rating);

    /**
     * Records a course view with a PATCH that has no body, so the course id in the path is the
     * only data sent.
     */
    @PATCH("courses/{courseId}/events/course_view")
    Observable<JsonObject> doCourseView(@Path("courseId") int courseId);

    /**
     * Example: (5, "teacher", 20, 10) requests courses/5/members?role=teacher&offset=20&limit=10,
     * with queries appended in parameter order.
     */
    @GET("courses/{courseId}/members")
    Observable<DataPageResult<Member>> getCourseMembers(@Path("courseId") int courseId,
                                                        @Query("role") String role,
                                                        @Query("offset") int offset,
                                                        @Query("limit") int limit);

    /**
     * POST with no body or fields, so the path's course id is all that is sent; the created
     * membership comes back as a Member.
     */
    @POST("courses/{courseId}/members")
    Observable<Member> joinFreeOrVipCourse(
            @Path("courseId") int courseId);

    /**
     * Reads the caller's own membership from the same me/course_members path that leaveCourse
     * sends its DELETE to.
     */
    @GET("me/course_members/{courseId}")
    Observable<Member> getMyCourseMember(@Path("courseId") int courseId);

    /**
     * The fixed Cache-Control header is added to every request from this method alongside whatever
     * HttpUtils adds; the parameter named start is sent as the offset query.
     */
    @Headers("Cache-Control: 1")
    @GET("me/courses")
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(@Query("offset") int start, @Query("limit") int limit);

    /**
     * 我的题库练习，照 me/courses 的写法；首次提交里没有写出这个接口的路径
     */
    @GET("me/item_bank_exercises")
    Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Marks a task finished with a body-less PATCH; both ids travel in the path, course first,
     * then task.
     */
    @PATCH("courses/{courseId}/tasks/{taskId}/events/finish")
    Observable<TaskEvent> setCourseTaskFinish(@Path("courseId") int courseId, @Path("taskId") int taskId);

    /**
     * The fixed Content-Type makes Retrofit label the converted map body as a JSON Patch document
     * instead of the converter's own media type; the map entries are the whole payload.
     */
    @Headers("Content-Type: application/json-patch+json")
    @PATCH("courses/{courseId}/tasks/{taskId}/events/doing")
    Observable<TaskEvent> setCourseTaskDoing(@Path("courseId") int courseId,
                                             @Path("taskId") int taskId,
                                             @Body Map<String, String> params);

    /**
     * Example: (3, 0, 20, 7, "hot") requests
     * plugins/vip/vip_courses?levelId=3&offset=0&limit=20&parentId=7&sort=hot.
     */
    @GET("plugins/vip/vip_courses")
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(@Query("levelId") int levelId,
                                                                 @Query("offset") int offset,
                                                                 @Query("limit") int limit,
                                                                 @Query("parentId") int parentId,
                                                                 @Query("sort") String sort);

    /**
     * The task id goes as a query here but as a path segment in saveQuestionMarkerResponse.
     */
    @GET("question_marker")
    Observable<List<QuestionMarker>> getQuestionMarker(@Query("taskId") int taskId);

    /**
     * Sends the given RequestBody unchanged, so its bytes and content type come from the caller;
     * CourseAPIImpl builds it as JSON.
     */
    @POST("question_marker/{taskId}/result")
    Observable<ItemReport> saveQuestionMarkerResponse(@Path("taskId") int taskId, @Body RequestBody body);

    /**
     * Shares its path with getTaskMedia but adds version, playAudio and preview and decodes into a
     * different type; the two int flags are always in the query, even when zero.
     */
    @GET("courses/{courseId}/task_media/{taskId}")
    Observable<CloudTaskResourceBean> getTaskResource(@Path("courseId") int courseId,
                                                      @Path("taskId") int taskId,
                                                      @Query("version") String version,
                                                      @Query("playAudio") int playAudio,
                                                      @Query("preview") int preview);

    /**
     * Same path without the cloud version: the media url and, for audio, its text.
     */
    @GET("courses/{courseId}/task_media/{taskId}")
    Observable<TaskMedia> getTaskMedia(@Path("courseId") int courseId, @Path("taskId") int taskId);

    /**
     * likeNote posts to this same path; the two requests differ only in their form fields, this
     * one sending courseId, taskId, content, type and status, likeNote sending type and noteId.
     */
    @FormUrlEncoded
    @POST("CourseNote")
    Observable<Object> saveNote(
            @Field("courseId") int courseId,
            @Field("taskId") int taskId,
            @Field("content") String content,
            @Field("type") String type,
            @Field("status") int status);

    /**
     * Addresses one note by course and task as path segments, whereas the list calls pass ids as
     * queries.
     */
    @GET("CourseNote/{courseId}/task/{taskId}")
    Observable<CourseNote> getSavedNote(
            @Path("courseId") int courseId,
            @Path("taskId") int taskId
    );

    /**
     * Same GET path as getMineAllNoteList; this one filters by courseId, that one by userId, and
     * both send status.
     */
    @GET("CourseNote")
    Observable<List<CourseNoteItem>> getNoteList(
            @Query("courseId") int courseId,
            @Query("status") int status
    );

    @GET("CourseNote")
    Observable<List<CourseNoteItem>> getMineAllNoteList(
            @Query("userId") int userId,
            @Query("status") int status
    );

    /**
     * type is a free string here; CourseAPIImpl always passes "like".
     */
    @FormUrlEncoded
    @POST("CourseNote")
    Observable<JsonObject> likeNote(
            @Field("type") String type,
            @Field("noteId") int noteId
    );

    /**
     * The note id travels in the path; unlike likeNote, no type field is sent.
     */
    @DELETE("CourseNote/{noteId}")
    Observable<JsonObject> deleteLike(
            @Path("noteId") int noteId
    );


    /**
     * Form POST to Teaching; status is a String here, unlike the int status of the note calls.
     */
    @FormUrlEncoded
    @POST("Teaching")
    Observable<JsonObject> publishCourse(
            @Field("type") String type,
            @Field("status") String status,
            @Field("id") int id
    );

    @HTTP(method = "DELETE",path = "Teaching",hasBody = true)
    Observable<JsonObject> deletePublishedCourse(
            @Body RequestBody body);

    /**
     * Same Teaching path as publishCourse and deletePublishedCourse, read with GET and paged by
     * offset and limit.
     */
    @GET("Teaching")
    Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(
            @Query("type") String type,
            @Query("status") String status,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

}
