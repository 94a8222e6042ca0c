/*
 * Declares the classroom data calls: joining, leaving and status, classroom details and course
 * lists, members, reviews and paged listings, plus saving a classroom for offline use. Every
 * method except saveClassRoom returns an Observable of a server result. Methods with no token
 * parameter leave the token to the implementation, which in ClassroomDaoImpl means the app-wide
 * token, or none at all for getClassroomReviews.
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
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface IClassroomDao {
    Observable<JsonObject> leaveClassroom_v3(int classroomId);

    Observable<Boolean> leaveClassroom(int classroomId, String token);

    Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token);

    /**
     * Has no token parameter, so ClassroomDaoImpl sends no login with it.
     */
    Observable<ClassroomReviewDetail> getClassroomReviews(int classroomId, int offset, int limit);

    Observable<ClassroomReviewDetail> getReviews(int classroomId, int start, int limit, String token);

    /**
     * Takes the token first, unlike the other methods that take a token.
     */
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(String token, int classroomId);

    Observable<ClassroomMemberResult> getMembers(int classroomId, String token);

    Observable<JsonObject> getClassroomStatus(int classroomId, String token);

    Observable<JsonObject> joinClassroom(int classroomId, String token);

    Observable<List<CourseProject>> getCourseProjects(int classroomId);

    Observable<List<ClassroomBean>> getMyClassrooms(int offset, int limit, String token);

    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int offset, int limit, String token);

    /**
     * Synchronous: there is nothing to subscribe to, and the write happens during the call.
     */
    void saveClassRoom(ClassRoomDB data);

    Observable<ClassroomBean> getClassroom(int classroomId, String token);

    /**
     * The caller passes ("classroom", status, offset, limit).
     */
    Observable<DataPageResult<TeachingClassroom>> getMyTeachClassRoom(String type, String status, int offset, int limit);

    /**
     * Paged form of getMembers_v3, without a token parameter.
     */
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v4(int classroomId, int offset, int limit);
}
