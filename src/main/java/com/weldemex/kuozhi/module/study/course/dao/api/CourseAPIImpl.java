/*
 * Adapts ICourseAPI calls onto the CourseAPI endpoints, turning plain Java arguments into headers,
 * path values, form fields or JSON bodies. Header setup is chained before createApi in every
 * method. The note and teaching calls add an Accept header naming the v2 JSON media type ahead of
 * the token, while the course calls add only the token, or nothing. Only
 * saveQuestionMarkerResponse and deletePublishedCourse build JSON bodies, both through
 * getRequestBody; getNoteList, getMineAllNoteList and likeNote fix arguments that the interface
 * does not expose, such as status 1 and type "like".
 */
package com.weldemex.kuozhi.module.study.course.dao.api;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.course.CourseNote;
import com.weldemex.kuozhi.bean.study.course.CourseNoteItem;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Every call builds its service through HttpUtils.getInstance() and composes RxUtils.switch2Main,
 * so nothing is sent until subscription. getCourseReviews and getCourseMembers add no token
 * header. The note and teaching calls take no token argument and read WeldemexApp.app.token at call
 * time.
 */
public class CourseAPIImpl implements ICourseAPI {
    /**
     * Pattern shared by most methods below: the token string goes to addTokenHeader, createApi
     * builds the service, and the endpoint is called; nothing here checks the token for null or
     * empty.
     */
    @Override
    public Observable<JsonObject> leaveCourse(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .leaveCourse(courseId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * offset and limit pass unchanged; for example (8, 0, 10) requests
     * courses/8/reviews?offset=0&limit=10.
     */
    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit) {
        return HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .getCourseReviews(courseId, offset, limit)
                .compose(RxUtils.<DataPageResult<Review>>switch2Main());
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getCourse(courseId)
                .compose(RxUtils.<CourseProject>switch2Main());
    }

    /**
     * The only method that calls baseOnApi before adding the token, which is its sole difference
     * from createReview_v3; its token comes last.
     */
    @Override
    public Observable<Review> createReview(int courseId, String content, int rating, String token) {
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .createReview(courseId, content, rating)
                .compose(RxUtils.<Review>switch2Main());
    }

    @Override
    public Observable<Review> createReview_v3(String token, int courseId, String content, int rating) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .createReview_v3(courseId, content, rating)
                .compose(RxUtils.<Review>switch2Main());
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .doCourseView(courseId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getMyCourseMember(courseId)
                .compose(RxUtils.<Member>switch2Main());
    }

    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit) {
        return HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .getCourseMembers(courseId, role, offset, limit)
                .compose(RxUtils.<DataPageResult<Member>>switch2Main());
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .joinFreeOrVipCourse(courseId)
                .compose(RxUtils.<Member>switch2Main());
    }

    /**
     * offset comes first and the token last; the endpoint's first parameter is named start but
     * receives this same offset.
     */
    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getMyStudyCourse(offset, limit)
                .compose(RxUtils.<DataPageResult<StudyCourse>>switch2Main());
    }

    /**
     * Same chain as getMyStudyCourse, decoding into a page of StudyItemBankExercise instead.
     */
    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getMyStudyItemBankExercises(offset, limit)
                .compose(RxUtils.<DataPageResult<StudyItemBankExercise>>switch2Main());
    }

    /**
     * Parameters match the endpoint in order, with the token appended last and used only for the
     * header.
     */
    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId,
                                                                        int offset,
                                                                        int limit,
                                                                        int parentId,
                                                                        String sort,
                                                                        String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getCourseByLevelId(levelId, offset, limit, parentId, sort)
                .compose(RxUtils.<DataPageResult<CourseProject>>switch2Main());
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getQuestionMarker(taskId)
                .compose(RxUtils.<List<QuestionMarker>>switch2Main());
    }

    /**
     * The body is built before any HttpUtils call, so response is turned into JSON when this
     * method runs; changes made to response afterwards are not sent.
     */
    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse response, String token) {
        RequestBody requestBody = getRequestBody(response);
        // The body already carries its JSON content type, so no Content-Type header is added here.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .saveQuestionMarkerResponse(taskId, requestBody)
                .compose(RxUtils.<ItemReport>switch2Main());
    }

    /**
     * Example: (12, 34, "2", 1, 0, token) requests
     * courses/12/task_media/34?version=2&playAudio=1&preview=0.
     */
    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getTaskResource(courseId, taskId, version, playAudio, preview)
                .compose(RxUtils.<CloudTaskResourceBean>switch2Main());
    }

    /**
     * The two-argument addTokenHeader supplies the Accept header with the v2 media type, then the
     * one-argument form adds the app token; WeldemexApp.app is dereferenced when this method runs,
     * so a null app throws a NullPointerException here instead of reaching the Observable.
     */
    @Override
    public Observable<Object> saveNote(int courseId, int taskId, String content, String type, int status) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .saveNote(courseId, taskId, content, type, status)
                .compose(RxUtils.<Object>switch2Main());
    }

    /**
     * Both ids become path segments; for example (3, 9) requests CourseNote/3/task/9.
     */
    @Override
    public Observable<CourseNote> getSavedNote(int courseId, int taskId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .getSavedNote(courseId, taskId)
                .compose(RxUtils.<CourseNote>switch2Main());
    }

    /**
     * Status is fixed to 1, so callers cannot ask for notes with any other status through this
     * method.
     */
    @Override
    public Observable<List<CourseNoteItem>> getNoteList(int courseId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .getNoteList(courseId, 1)
                .compose(RxUtils.<List<CourseNoteItem>>switch2Main());
    }

    /**
     * Sends type "like" with the note id to the same CourseNote POST that saveNote uses.
     */
    @Override
    public Observable<JsonObject> likeNote(int noteId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .likeNote("like",noteId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * Removal goes through a DELETE on CourseNote/{noteId}, not through the POST used to like.
     */
    @Override
    public Observable<JsonObject> deleteLike(int noteId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .deleteLike(noteId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * Like getNoteList but filtered by user id, again with status fixed to 1.
     */
    @Override
    public Observable<List<CourseNoteItem>> getMineAllNoteList(int userId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .getMineAllNoteList(userId, 1)
                .compose(RxUtils.<List<CourseNoteItem>>switch2Main());
    }

    /**
     * type and status pass unchanged as queries; for example ("course", "open", 0, 20) requests
     * Teaching?type=course&status=open&offset=0&limit=20.
     */
    @Override
    public Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(String type, String status, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .getMyTeachCourse(type, status, offset, limit)
                .compose(RxUtils.<DataPageResult<TeachingCourse>>switch2Main());
    }

    @Override
    public Observable<JsonObject> publishCourse(String type, String status, int id) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .publishCourse(type, status, id)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * Unlike publishCourse, sends its data as a JSON body rather than form fields, and sends no
     * status.
     */
    @Override
    public Observable<JsonObject> deletePublishedCourse(String type, int id) {
        // The map makes Gson write an object with keys type and id; for example type "course" and
        // id 42 become {"type":"course","id":42}, with key order not fixed since HashMap keeps
        // none.
        Map map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("id", id);
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .deletePublishedCourse(getRequestBody(map))
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * Serializes any object with a default Gson instance, which leaves out null object fields;
     * OkHttp's String overload encodes the text as UTF-8 and adds charset=utf-8 to the content
     * type, since the parsed type has none.
     */
    private RequestBody getRequestBody(Object obj) {
        String json = new Gson().toJson(obj);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
