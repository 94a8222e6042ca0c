package com.weldemex.kuozhi.module.study.course.dao;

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
import com.weldemex.kuozhi.module.study.course.dao.api.CourseAPIImpl;
import com.weldemex.kuozhi.module.study.course.dao.api.ICourseAPI;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

/**
 * Every method forwards to ICourseAPI with its arguments in the same order. No caching, retry or
 * error handling is added.
 */
public class CourseDaoImpl implements ICourseDao {

    private ICourseAPI mCourseAPI;

    /**
     * Each DAO builds its own CourseAPIImpl.
     */
    public CourseDaoImpl() {
        mCourseAPI = new CourseAPIImpl();
    }

    @Override
    public Observable<JsonObject> leaveCourse(int courseId, String token) {
        return mCourseAPI.leaveCourse(courseId, token);
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int start, int limit) {
        return mCourseAPI.getCourseReviews(courseId, start, limit);
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String userId) {
        return mCourseAPI.getCourse(courseId, userId);
    }

    /**
     * The API takes content and rating before the token; createReview_v3 takes the token first.
     */
    @Override
    public Observable<Review> createReview(int courseId, String token, int type, String content) {
        return mCourseAPI.createReview(courseId, content, type, token);
    }

    @Override
    public Observable<Review> createReview_v3(String token, int courseId, String content, int rating) {
        return mCourseAPI.createReview_v3(token, courseId, content, rating);
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return mCourseAPI.doCourseView(courseId, token);
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return mCourseAPI.getMyCourseMember(courseId, token);
    }

    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String token, int start, int limit) {
        return mCourseAPI.getCourseMembers(courseId, token, start, limit);
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        return mCourseAPI.joinFreeOrVipCourse(courseId, token);
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int page, int pageSize, String token) {
        return mCourseAPI.getMyStudyCourse(page, pageSize, token);
    }

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(int start, int limit, String token) {
        return mCourseAPI.getMyStudyItemBankExercises(start, limit, token);
    }

    /**
     * removeExpired and role pass through unchanged. ICourseDao names these positions type and
     * token.
     */
    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int page, int pageSize, int removeExpired, String orderBy, String role) {
        return mCourseAPI.getCourseByLevelId(levelId, page, pageSize, removeExpired, orderBy, role);
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int questionMarkerId, String token) {
        return mCourseAPI.getQuestionMarker(questionMarkerId, token);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int questionMarkerId, MarkerItemResponse responseContent, String urlParams) {
        return mCourseAPI.saveQuestionMarkerResponse(questionMarkerId, responseContent, urlParams);
    }

    /**
     * Four int parameters sit side by side here. Swapping any of them still compiles, so this
     * order must stay identical to ICourseAPI.getTaskResource.
     */
    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int fileId, String userName, int videoPlayTime, int scheme, String token) {
        return mCourseAPI.getTaskResource(courseId, fileId, userName, videoPlayTime, scheme, token);
    }

    /**
     * The first two ints and the two Strings are positional. ICourseDao lists them as length,
     * fileId, token, content, but these values reach the API as fileId, length, content, token.
     */
    @Override
    public Observable<Object> saveNote(int fileId, int length, String content, String token, int noteId) {
        return mCourseAPI.saveNote(fileId, length, content, token, noteId);
    }

    @Override
    public Observable<CourseNote> getSavedNote(int fileId, int mediaId) {
        return mCourseAPI.getSavedNote(fileId, mediaId);
    }

    @Override
    public Observable<List<CourseNoteItem>> getNoteList(int mediaId) {
        return mCourseAPI.getNoteList(mediaId);
    }

    @Override
    public Observable<JsonObject> likeNote(int postId) {
        return mCourseAPI.likeNote(postId);
    }

    @Override
    public Observable<JsonObject> deleteLike(int postId) {
        return mCourseAPI.deleteLike(postId);
    }

    @Override
    public Observable<List<CourseNoteItem>> getMineAllNoteList(int mediaId) {
        return mCourseAPI.getMineAllNoteList(mediaId);
    }

    @Override
    public Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(String token, String userId, int start, int limit) {
        return mCourseAPI.getMyTeachCourse(token, userId, start, limit);
    }

    /**
     * courseId is a String here but an int in deletePublishedCourse.
     */
    @Override
    public Observable<JsonObject> publishCourse(String token, String courseId, int entranceType) {
        return mCourseAPI.publishCourse(token, courseId, entranceType);
    }

    /**
     * ICourseDao names this second argument entranceType. It is forwarded as courseId.
     */
    @Override
    public Observable<JsonObject> deletePublishedCourse(String token, int courseId) {
        return mCourseAPI.deletePublishedCourse(token, courseId);
    }
}
