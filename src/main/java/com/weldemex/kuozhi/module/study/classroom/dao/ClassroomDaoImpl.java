/*
 * Turns each classroom request into a Retrofit call on ClassroomAPI, built from HttpUtils through
 * one of two helpers: api() adds the token on the default base, and mapiV2() passes "token" as the
 * header name and selects baseOnMapiV2(). Methods with no token parameter read
 * WeldemexApp.app.token at the moment they are called. getClassroomReviews adds no token at all.
 * Every returned Observable is composed with RxUtils.switch2Main. saveClassRoom alone returns
 * nothing and writes straight to the Room database.
 */
package com.weldemex.kuozhi.module.study.classroom.dao;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.kuozhi.bean.study.classroom.IMClassroomDetailBean;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.download.db.ClassRoomDB;
import com.weldemex.kuozhi.module.study.classroom.dao.api.ClassroomAPI;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.database.RoomDatabase;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

/**
 * Builds each call like CourseAPIImpl: the /api/ calls carry the token header, the mapi_v2 calls
 * the "token" header as UserAPIImpl.logout does, and the Teaching list the v2 Accept header.
 */
public class ClassroomDaoImpl implements IClassroomDao {

    /**
     * Used by the REST-style paths such as classrooms/{classroomId} and
     * me/classroom_members/{classroomId}, which keep the default base of HttpUtils.
     */
    private static ClassroomAPI api(String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(ClassroomAPI.class);
    }

    /**
     * Used by the Classroom/<method> form POSTs. The same interface works here because its paths
     * are relative and resolve against the mapi_v2 base.
     */
    private static ClassroomAPI mapiV2(String token) {
        return HttpUtils.getInstance().addTokenHeader("token", token).baseOnMapiV2().createApi(ClassroomAPI.class);
    }

    /**
     * Takes no token: the app-wide token is read on each call, so after
     * UserSharedPrefImpl.removeToken it is the empty string.
     */
    @Override
    public Observable<JsonObject> leaveClassroom_v3(int classroomId) {
        return api(WeldemexApp.app.token).leaveClassroom_v3(classroomId).compose(RxUtils.<JsonObject>switch2Main());
    }

    @Override
    public Observable<Boolean> leaveClassroom(int classroomId, String token) {
        return mapiV2(token).leaveClassroom(classroomId).compose(RxUtils.<Boolean>switch2Main());
    }

    @Override
    public Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token) {
        return mapiV2(token).getClassroomWithConvNo(classroomId).compose(RxUtils.<IMClassroomDetailBean>switch2Main());
    }

    /**
     * Sends no token header, unlike getReviews, which reaches the mapi_v2 form endpoint and takes
     * start instead of offset.
     */
    @Override
    public Observable<ClassroomReviewDetail> getClassroomReviews(int classroomId, int offset, int limit) {
        return HttpUtils.getInstance().createApi(ClassroomAPI.class).getClassroomReviews(classroomId, offset, limit)
                .compose(RxUtils.<ClassroomReviewDetail>switch2Main());
    }

    @Override
    public Observable<ClassroomReviewDetail> getReviews(int classroomId, int start, int limit, String token) {
        return mapiV2(token).getReviews(classroomId, start, limit).compose(RxUtils.<ClassroomReviewDetail>switch2Main());
    }

    /**
     * The token comes first here, the reverse of every other method. The call has no paging, while
     * getMembers_v4 reads the same path with offset and limit.
     */
    @Override
    public Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(String token, int classroomId) {
        return api(token).getMembers_v3(classroomId).compose(RxUtils.<DataPageResult<ClassroomMemberBean>>switch2Main());
    }

    @Override
    public Observable<ClassroomMemberResult> getMembers(int classroomId, String token) {
        return mapiV2(token).getMembers(classroomId).compose(RxUtils.<ClassroomMemberResult>switch2Main());
    }

    @Override
    public Observable<JsonObject> getClassroomStatus(int classroomId, String token) {
        return api(token).getClassroomStatus(classroomId).compose(RxUtils.<JsonObject>switch2Main());
    }

    @Override
    public Observable<JsonObject> joinClassroom(int classroomId, String token) {
        return api(token).joinClassroom(classroomId).compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * Reads the app-wide token, like leaveClassroom_v3.
     */
    @Override
    public Observable<List<CourseProject>> getCourseProjects(int classroomId) {
        return api(WeldemexApp.app.token).getCourseProjects(classroomId).compose(RxUtils.<List<CourseProject>>switch2Main());
    }

    @Override
    public Observable<List<ClassroomBean>> getMyClassrooms(int offset, int limit, String token) {
        return api(token).getMyClassrooms(offset, limit).compose(RxUtils.<List<ClassroomBean>>switch2Main());
    }

    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int offset, int limit, String token) {
        return api(token).getClassroomByLevelId(levelId, offset, limit).compose(RxUtils.<DataPageResult<ClassroomBean>>switch2Main());
    }

    /**
     * Runs the insert at once on the calling thread instead of returning an Observable. A row with
     * the same primary key is replaced.
     */
    @Override
    public void saveClassRoom(ClassRoomDB data) {
        // 离线班级存在下载模块的 Room 库里
        RoomDatabase.getInstance().getClassRoomDao().save(data);
    }

    @Override
    public Observable<ClassroomBean> getClassroom(int classroomId, String token) {
        return api(token).getClassroom(classroomId).compose(RxUtils.<ClassroomBean>switch2Main());
    }

    /**
     * Built here rather than through api() because it needs the v2 Accept value, passed through
     * the two-argument addTokenHeader before the app-wide token.
     */
    @Override
    public Observable<DataPageResult<TeachingClassroom>> getMyTeachClassRoom(String type, String status, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(ClassroomAPI.class)
                .getMyTeachClassRoom(type, status, offset, limit)
                .compose(RxUtils.<DataPageResult<TeachingClassroom>>switch2Main());
    }

    /**
     * Pages with offset and limit, so offset 40 and limit 20 go out as the query string
     * offset=40&limit=20. The token is the app-wide one.
     */
    @Override
    public Observable<DataPageResult<ClassroomMemberBean>> getMembers_v4(int classroomId, int offset, int limit) {
        return api(WeldemexApp.app.token).getMembers_v4(classroomId, offset, limit)
                .compose(RxUtils.<DataPageResult<ClassroomMemberBean>>switch2Main());
    }
}
