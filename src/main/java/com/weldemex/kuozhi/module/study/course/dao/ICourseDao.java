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
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

/**
 * Arguments bind by position. Where the names here differ from CourseDaoImpl's, the
 * implementation's names show what reaches ICourseAPI.
 */
public interface ICourseDao {
    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int start, int limit);
    Observable<CourseProject> getCourse(int courseId , String userId);
    Observable<JsonObject> leaveCourse(int courseId, String token);
    Observable<Review> createReview(int courseId, String userId, int rating, String content);
    Observable<Review> createReview_v3(String token, int courseId, String content, int rating);
    Observable<JsonObject> doCourseView(int courseId, String token);
    Observable<Member> getMyCourseMember(int courseId, String token);
    Observable<DataPageResult<Member>> getCourseMembers(int courseId, String token, int start, int limit);
    Observable<Member> joinFreeOrVipCourse(int courseId, String token);
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int start, int limit, String token);
    Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(int start, int limit, String token);
    /**
     * CourseDaoImpl forwards the fourth argument as removeExpired and the last as role.
     */
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int start, int limit, int type, String orderBy, String token);
    Observable<List<QuestionMarker>> getQuestionMarker(int fileId, String token);
    Observable<ItemReport> saveQuestionMarkerResponse(int cardId, MarkerItemResponse response, String params);
    /**
     * CourseDaoImpl forwards these as courseId, fileId, userName, videoPlayTime, scheme, token.
     */
    Observable<CloudTaskResourceBean> getTaskResource(int humVideoTime, int videoId, String userId, int questionCount, int file, String token);
    /**
     * CourseDaoImpl forwards these as fileId, length, content, token, noteId.
     */
    Observable<Object> saveNote(int length, int fileId, String token, String content, int noteId);
    Observable<CourseNote> getSavedNote(int fileId, int mediaId);
    Observable<List<CourseNoteItem>> getNoteList(int noteId);
    Observable<JsonObject> likeNote(int noteId);
    Observable<JsonObject> deleteLike(int noteId);
    Observable<List<CourseNoteItem>> getMineAllNoteList(int courseId);
    Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(String token, String role, int start, int limit);
    Observable<JsonObject> publishCourse(String token, String courseId, int entranceType);
    /**
     * CourseDaoImpl forwards the second argument as courseId.
     */
    Observable<JsonObject> deletePublishedCourse(String token, int entranceType);
}
