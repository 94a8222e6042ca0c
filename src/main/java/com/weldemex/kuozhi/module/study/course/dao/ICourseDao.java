/*
 * Declares the course data operations that CourseDaoImpl forwards to the course API. These are
 * reviews, course detail, joining and leaving, viewing, membership, study and item-bank lists,
 * level listings, question markers, task resources, notes and likes, and publishing. Every method
 * returns an RxJava Observable. Paging is given as start or offset plus limit, and methods differ
 * in where the token goes: some take it last, createReview_v3 takes it first, and others take
 * none.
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
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface ICourseDao {
    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int start, int limit);
    Observable<CourseProject> getCourse(int courseId , String token);
    Observable<JsonObject> leaveCourse(int courseId, String token);
    /**
     * Here the token comes second, and token and content are both String, so passing them in the
     * wrong order still compiles.
     */
    Observable<Review> createReview(int courseId, String token, int rating, String content);
    Observable<Review> createReview_v3(String token, int courseId, String content, int rating);
    Observable<JsonObject> doCourseView(int courseId, String token);
    Observable<Member> getMyCourseMember(int courseId, String token);
    Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int start, int limit);
    Observable<Member> joinFreeOrVipCourse(int courseId, String token);
    /**
     * The implementation calls the first parameter offset; either way it is forwarded unchanged.
     */
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int start, int limit, String token);
    Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(int start, int limit, String token);
    /**
     * parentId and sort follow the paging values, and the token comes last.
     */
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token);
    Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token);
    Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse response, String token);
    /**
     * version is a String, while playAudio and preview are ints; the token comes last.
     */
    Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token);
    /**
     * The only method here whose Observable is typed Object rather than a specific result.
     */
    Observable<Object> saveNote(int courseId, int taskId, String content, String type, int status);
    Observable<CourseNote> getSavedNote(int courseId, int taskId);
    Observable<List<CourseNoteItem>> getNoteList(int courseId);
    Observable<JsonObject> likeNote(int noteId);
    Observable<JsonObject> deleteLike(int noteId);
    /**
     * Keyed by user id rather than by course, unlike getNoteList.
     */
    Observable<List<CourseNoteItem>> getMineAllNoteList(int userId);
    Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(String type, String status, int offset, int limit);
    /**
     * Takes the item id after its type and status strings, matching deletePublishedCourse, which
     * takes only type and id.
     */
    Observable<JsonObject> publishCourse(String type, String status, int id);
    Observable<JsonObject> deletePublishedCourse(String type, int id);
}
