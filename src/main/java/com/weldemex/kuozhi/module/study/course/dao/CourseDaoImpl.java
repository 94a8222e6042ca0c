/*
 * Course data-access object that forwards each call to an ICourseAPI created in its constructor
 * and returns that API's Observable as is. Each method passes its arguments through unchanged and
 * in the same order, except createReview, which reorders them for the API. It covers course detail
 * and membership, reviews, study and teaching lists, question markers inside tasks, task
 * resources, notes and note likes, and publishing. No state is kept besides the API instance, and
 * no result is reshaped, so parsing and error behaviour come entirely from the API layer.
 */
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

public class CourseDaoImpl implements ICourseDao {

    /**
     * The only state, set once in the constructor; every method delegates to it.
     */
    private ICourseAPI mCourseAPI;

    /**
     * Builds the concrete API directly, so each DAO instance holds its own API object.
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
    public Observable<CourseProject> getCourse(int courseId, String token) {
        return mCourseAPI.getCourse(courseId, token);
    }

    /**
     * The API takes content and rating before the token; createReview_v3 takes the token first.
     */
    @Override
    public Observable<Review> createReview(int courseId, String token, int rating, String content) {
        // Worked order: createReview(5, t, 4, "good") becomes mCourseAPI.createReview(5, "good",
        // 4, t).
        return mCourseAPI.createReview(courseId, content, rating, token);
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
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int start, int limit) {
        return mCourseAPI.getCourseMembers(courseId, role, start, limit);
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        return mCourseAPI.joinFreeOrVipCourse(courseId, token);
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token) {
        // ICourseDao names the first parameter start; here it is offset, and the value goes
        // through unchanged.
        return mCourseAPI.getMyStudyCourse(offset, limit, token);
    }

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(int start, int limit, String token) {
        return mCourseAPI.getMyStudyItemBankExercises(start, limit, token);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token) {
        // All six arguments are forwarded in the same order, with the token last.
        return mCourseAPI.getCourseByLevelId(levelId, offset, limit, parentId, sort, token);
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return mCourseAPI.getQuestionMarker(taskId, token);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse response, String token) {
        return mCourseAPI.saveQuestionMarkerResponse(taskId, response, token);
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token) {
        // playAudio and preview are ints, and they reach the API exactly as given, along with the
        // version string.
        return mCourseAPI.getTaskResource(courseId, taskId, version, playAudio, preview, token);
    }

    @Override
    public Observable<Object> saveNote(int courseId, int taskId, String content, String type, int status) {
        // From here on, the note methods take no token, and saveNote's result is typed Object, so
        // this layer gives callers no parsed shape.
        return mCourseAPI.saveNote(courseId, taskId, content, type, status);
    }

    @Override
    public Observable<CourseNote> getSavedNote(int courseId, int taskId) {
        return mCourseAPI.getSavedNote(courseId, taskId);
    }

    @Override
    public Observable<List<CourseNoteItem>> getNoteList(int courseId) {
        return mCourseAPI.getNoteList(courseId);
    }

    @Override
    public Observable<JsonObject> likeNote(int noteId) {
        return mCourseAPI.likeNote(noteId);
    }

    @Override
    public Observable<JsonObject> deleteLike(int noteId) {
        return mCourseAPI.deleteLike(noteId);
    }

    @Override
    public Observable<List<CourseNoteItem>> getMineAllNoteList(int userId) {
        // Keyed by user id, whereas getNoteList is keyed by course id.
        return mCourseAPI.getMineAllNoteList(userId);
    }

    @Override
    public Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(String type, String status, int offset, int limit) {
        // The teaching list takes type and status strings with offset paging, but no token.
        return mCourseAPI.getMyTeachCourse(type, status, offset, limit);
    }

    @Override
    public Observable<JsonObject> publishCourse(String type, String status, int id) {
        // Both publishing calls take the item id last, after the type string.
        return mCourseAPI.publishCourse(type, status, id);
    }

    @Override
    public Observable<JsonObject> deletePublishedCourse(String type, int id) {
        return mCourseAPI.deletePublishedCourse(type, id);
    }
}
