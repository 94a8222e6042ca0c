/*
 * Exposes course, review, membership, task, note, favorite and teaching operations as RxJava
 * Observables, almost entirely by forwarding each call to a course DAO created with the object.
 * Only a few methods add logic. leaveCourse reduces the server's JSON reply to a Boolean, and
 * createReview chooses between two DAO endpoints by a server version check. The two task resource
 * methods fix the provider name and default flags, and the favorite methods go to a separate
 * favorite service with a fixed target type. Apart from these collaborators and the shared target
 * type, no state is held, so calls need no particular order.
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
import com.weldemex.kuozhi.module.study.course.dao.CourseDaoImpl;
import com.weldemex.kuozhi.module.study.course.dao.ICourseDao;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.module.study.favorite.service.IFavoriteService;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

@SuppressWarnings("DefaultFileTemplate")
public class CourseServiceImpl implements ICourseService {

    /**
     * Target type sent with every favorite created or deleted through this class. It is static, so
     * all instances share one value.
     */
    private static String TARGET_TYPE = "goods";
    /**
     * Each instance constructs its own DAO; there is no setter or constructor argument for
     * substituting another one.
     */
    private ICourseDao      mCourseDao  = new CourseDaoImpl();
    /**
     * Used only by the two favorite methods; course and note calls never go through it.
     */
    private IFavoriteService mIFavoriteService = new FavoriteServiceImpl();

    @Override
    public Observable<Boolean> leaveCourse(int courseId, String token) {
        // Each reply maps to a single Boolean taken from its "success" field: {"success":true}
        // emits true and {"success":false} emits false. If the field is absent, get returns null
        // and the call throws inside flatMap, which reaches subscribers as an error rather than as
        // false.
        return mCourseDao.leaveCourse(courseId, token)
                .flatMap(jsonObject -> {
                    if (jsonObject.get("success").getAsBoolean()) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                });
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int start, int limit) {
        // Paging values start and limit pass through unchanged, and reviews are fetched without a
        // token.
        return mCourseDao.getCourseReviews(courseId, start, limit);
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        return mCourseDao.getCourse(courseId, token);
    }

    @Override
    public Observable<Review> createReview(int courseId, String token, int rating, String content) {
        // Servers passing isSupportVersion(6) get the v3 endpoint. Its argument order differs and
        // puts the token first, so keep the two calls in step when changing parameters.
        if (CompatibleUtils.isSupportVersion(6)){
            return mCourseDao.createReview_v3(token, courseId, content, rating);
        }
        // Older servers take the original argument order: course id, token, rating, content.
        return mCourseDao.createReview(courseId, token, rating, content);
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return mCourseDao.doCourseView(courseId, token);
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return mCourseDao.getMyCourseMember(courseId, token);
    }

    @Override
    public Observable<DataPageResult<Member>>
    getCourseMembers(int courseId, String role, int start, int limit) {
        return mCourseDao.getCourseMembers(courseId, role, start, limit);
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        return mCourseDao.joinFreeOrVipCourse(courseId, token);
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int start, int limit, String token) {
        return mCourseDao.getMyStudyCourse(start, limit, token);
    }

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> getMyStudyItemBankExercises(int start, int limit, String token) {
        return mCourseDao.getMyStudyItemBankExercises(start, limit, token);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token) {
        // All six filter and paging values pass to the DAO as given; no defaults are applied for
        // sort or parentId.
        return mCourseDao.getCourseByLevelId(levelId, offset, limit, parentId, sort, token);
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return mCourseDao.getQuestionMarker(taskId, token);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse itemResponse, String token) {
        return mCourseDao.saveQuestionMarkerResponse(taskId, itemResponse, token);
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskPlayResource(int courseId, int taskId, int playAudio, int preview, String token) {
        // Playback requests forward playAudio and preview as given. The resource provider is always
        // "escloud".
        return mCourseDao.getTaskResource(courseId, taskId, "escloud", playAudio, preview, token);
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String token) {
        // Same request as getTaskPlayResource, with playAudio and preview both sent as 0.
        return mCourseDao.getTaskResource(courseId, taskId, "escloud", 0, 0, token);
    }

    @Override
    public Observable<Boolean> deleteFavorite(int targetId, String token) {
        // Only targetId comes from the caller; the type is always TARGET_TYPE.
        return mIFavoriteService.deleteFavorite(TARGET_TYPE, targetId, token);
    }

    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        // The targetType argument is not forwarded. TARGET_TYPE is sent instead, so every favorite
        // created here has that type whatever the caller passes.
        return mIFavoriteService.createFavorite(TARGET_TYPE, targetId, token);
    }

    @Override
    public Observable<Object> saveNote(int courseId, int taskId, String content, String type, int status) {
        // Note operations take no token parameter, unlike the course calls above; content, type
        // and status go to the DAO unchanged.
        return mCourseDao.saveNote(courseId, taskId, content, type, status);
    }

    @Override
    public Observable<CourseNote> getSavedNote(int courseId, int taskId) {
        return mCourseDao.getSavedNote(courseId, taskId);
    }

    @Override
    public Observable<List<CourseNoteItem>> getNoteList(int courseId) {
        return mCourseDao.getNoteList(courseId);
    }

    @Override
    public Observable<JsonObject> likeNote(int noteId) {
        return mCourseDao.likeNote(noteId);
    }

    @Override
    public Observable<JsonObject> deleteLike(int noteId) {
        return mCourseDao.deleteLike(noteId);
    }

    @Override
    public Observable<List<CourseNoteItem>> getMineAllNoteList(int userId) {
        return mCourseDao.getMineAllNoteList(userId);
    }

    @Override
    public Observable<DataPageResult<TeachingCourse>> getMyTeachCourse(String type, String status, int offset, int limit) {
        // Teaching-side calls forward type, status and paging values as given.
        return mCourseDao.getMyTeachCourse(type, status, offset, limit);
    }

    /**
     * publishCourse and deletePublishedCourse both identify the course by a type string plus an
     * id.
     */
    @Override
    public Observable<JsonObject> publishCourse(String type, String status, int id) {
        return mCourseDao.publishCourse(type, status, id);
    }

    @Override
    public Observable<JsonObject> deletePublishedCourse(String type, int id) {
        return mCourseDao.deletePublishedCourse(type, id);
    }
}
