/*
 * Declares the classroom operations that ClassroomServiceImpl provides. These are joining, leaving
 * and status checks; detail and conversation lookup; reviews; member lists; course projects;
 * listings by user or level; taught classrooms; and saving a local classroom record. Every method
 * but saveClassRoom returns an RxJava Observable. Paged methods take start and limit.
 */
package com.weldemex.kuozhi.module.study.classroom.service;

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

public interface IClassroomService {
    Observable<Boolean> leaveClassroom(int classroomId, String token);
    Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token);
    Observable<ClassroomReviewDetail> getReviews(int classroomId, int start, int limit, String token);
    /**
     * Callers supply no token here, and the result pairs one page of members with the overall
     * total.
     */
    Observable<ClassroomMemberResult> getMembers(int classroomId);
    Observable<JsonObject> getClassroomStatus(int classroomId, String token);
    Observable<JsonObject> joinClassroom(int classroomId, String token);
    /**
     * Like getMembers, this takes only a classroom id, with no token or paging.
     */
    Observable<List<CourseProject>> getCourseProjects(int classroomId);
    Observable<List<ClassroomBean>> getMyClassrooms(int start, int limit, String token);
    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int start, int limit, String token);
    Observable<ClassroomBean> getClassroom(int classroomId, String token);
    /**
     * The only synchronous member; it reports nothing back to the caller.
     */
    void saveClassRoom(ClassRoomDB data);
    Observable<DataPageResult<TeachingClassroom>> getMyTeachClassRoom(String type, String status, int start, int limit);
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v4(int classroomId, int start, int limit);
}
