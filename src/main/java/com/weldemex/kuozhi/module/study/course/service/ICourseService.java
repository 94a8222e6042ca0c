/*
 * Declares the course-level operations callers use, each returning an RxJava Observable, covering
 * reviews, membership, task resources and question markers, favorites, notes and teaching courses.
 * CourseServiceImpl implements it, mostly by passing arguments straight to the course DAO, so
 * parameter order here must match what that class forwards.
 */
package com.weldemex.kuozhi.module.study.course.service;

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

public interface ICourseService {
    /**
     * In CourseServiceImpl the Boolean mirrors the server's success flag, so false means the
     * server answered with a refusal rather than that the request failed.
     */
    Observable<Boolean> leaveCourse(int courseId, String token);

    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int start, int limit);

    Observable<CourseProject> getCourse(int courseId, String token);

    /**
     * Parameter order here is courseId, token, rating, content; the implementation may reorder
     * them when calling a newer endpoint.
     */
    Observable<Review> createReview(int courseId, String token, int rating, String content);

    Observable<JsonObject> doCourseView(int courseId, String token);

    Observable<Member> getMyCourseMember(int courseId, String token);

    Observable<DataPageResult<Member>>
    getCourseMembers(int courseId, String role, int start, int limit);

    Observable<Member> joinFreeOrVipCourse(int courseId, String token);

    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int start, int limit, String token);

    Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(int start, int limit, String token);

    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token);

    Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token);

    Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse itemResponse, String token);

    /**
     * playAudio and preview travel with the resource request. getTaskResource sends 0 for both.
     */
    Observable<CloudTaskResourceBean> getTaskPlayResource(int courseId, int taskId, int playAudio, int preview, String token);

    Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String token);

    /**
     * The parameter named target is the id of the favorited item; the implementation supplies the
     * target type itself.
     */
    Observable<Boolean> deleteFavorite(int target, String token);

    /**
     * In CourseServiceImpl targetType is ignored and a fixed type is sent.
     */
    Observable<JsonObject> createFavorite(String targetType, int targetId, String token);

    /**
     * The result is typed as Object, so callers must not rely on a particular shape of the reply.
     */
    Observable<Object> saveNote(int courseId, int taskId, String content, String type, int status);

    Observable<CourseNote> getSavedNote(int courseId, int taskId);

    Observable<List<CourseNoteItem>> getNoteList(int courseId);

    Observable<JsonObject> likeNote(int noteId);

    Observable<JsonObject> deleteLike(int noteId);

    Observable<List<CourseNoteItem>> getMineAllNoteList(int userId);

    /**
     * Teaching courses are filtered by type and status strings and paged by offset and limit.
     */
    Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(String type, String status, int offset, int limit);

    Observable<JsonObject> publishCourse(String type, String status, int id);

    Observable<JsonObject> deletePublishedCourse(String type, int id);
}
