/*
 * Gives classroom screens one service that chooses between two backend request styles. For
 * leaving, conversation details, reviews and members, it calls CompatibleUtils.isSupportVersion(6)
 * each time. When that returns true it uses a newer DAO call and reshapes the JSON or paged result
 * into the bean the older call returns; otherwise it uses the older call directly. The remaining
 * methods forward their arguments unchanged to the classroom DAO. Both DAOs are built in the
 * constructor and kept for the object's life, and only getClassroomWithConvNo uses the IM DAO.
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
import com.weldemex.kuozhi.module.message.im.dao.IIMDao;
import com.weldemex.kuozhi.module.message.im.dao.IMDaoImpl;
import com.weldemex.kuozhi.module.study.classroom.dao.ClassroomDaoImpl;
import com.weldemex.kuozhi.module.study.classroom.dao.IClassroomDao;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ClassroomServiceImpl implements IClassroomService {
    /**
     * Handles every classroom request this service makes, including the synchronous saveClassRoom
     * write.
     */
    private IClassroomDao mClassroomDao;
    /**
     * Used only for the conversation lookup in getClassroomWithConvNo.
     */
    private IIMDao mIMDao;

    /**
     * Builds both DAOs directly, so each service instance holds its own pair and nothing can be
     * passed in.
     */
    public ClassroomServiceImpl() {
        mClassroomDao = new ClassroomDaoImpl();
        mIMDao = new IMDaoImpl();
    }

    @Override
    public Observable<Boolean> leaveClassroom(int classroomId, String token) {
        // The check runs on every call, so the branch follows whatever it returns at that moment;
        // the true branch ignores the token argument.
        if (CompatibleUtils.isSupportVersion(6)) {
            // The response's "success" member becomes the emitted Boolean; if it is absent,
            // JsonObject.get returns null and getAsBoolean throws, which reaches subscribers as an
            // error.
            return mClassroomDao.leaveClassroom_v3(classroomId)
                    .flatMap(responseEntity -> Observable.just(responseEntity.get("success").getAsBoolean()));
        } else {
            return mClassroomDao.leaveClassroom(classroomId, token);
        }
    }

    @Override
    public Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Reads the "classroom" object, the "convNo" string and the classroom's id, title and
            // cover fields into one IMClassroomDetailBean; any missing member makes the chain
            // throw, so the Observable ends in an error instead of emitting a partly filled bean.
            return mIMDao.getClassroomConvNo_v3(token, classroomId).flatMap(responseEntity -> {
                IMClassroomDetailBean bean = new IMClassroomDetailBean();
                JsonObject course = responseEntity.get("classroom").getAsJsonObject();
                String convNo = responseEntity.get("convNo").getAsString();
                bean.setConvNo(convNo);
                bean.setId(course.get("id").getAsInt());
                bean.setTitle(course.get("title").getAsString());
                // Only the cover's "middle" entry is kept, and cover must be a JSON object for
                // this to succeed.
                bean.setMiddlePicture(course.get("cover").getAsJsonObject().get("middle").getAsString());
                return Observable.just(bean);
            });
        } else {
            return mClassroomDao.getClassroomWithConvNo(classroomId, token);
        }
    }

    @Override
    public Observable<ClassroomReviewDetail> getReviews(int classroomId, int start, int limit, String token) {
        // The newer reviews call takes no token, so the token argument matters only to the older
        // call.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mClassroomDao.getClassroomReviews(classroomId, start, limit);
        } else {
            return mClassroomDao.getReviews(classroomId, start, limit, token);
        }
    }

    @Override
    public Observable<ClassroomMemberResult> getMembers(int classroomId) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Both branches read the token from WeldemexApp.app.token when the method is called,
            // not from a parameter.
            return mClassroomDao.getMembers_v3(WeldemexApp.app.token, classroomId)
                    .flatMap(responseResult -> {
                        // Converts one page of member beans into the older result shape, copying
                        // only each user's id, nickname and avatar.
                        ClassroomMemberResult memberResult = new ClassroomMemberResult();
                        List<ClassroomMemberResult.ClassroomMember> list = new ArrayList<>();
                        // An empty data list yields an empty resources list, while total still
                        // comes from paging.
                        for (ClassroomMemberBean memberBean : responseResult.data) {
                            ClassroomMemberResult.ClassroomMember.UserEntity entity = new ClassroomMemberResult.ClassroomMember.UserEntity();
                            entity.id = memberBean.getUser().id;
                            entity.nickname = memberBean.getUser().nickname;
                            entity.avatar = memberBean.getUser().getAvatar();

                            ClassroomMemberResult.ClassroomMember classroomMember = new ClassroomMemberResult.ClassroomMember();
                            classroomMember.setUser(entity);
                            list.add(classroomMember);
                        }
                        memberResult.resources = list;
                        // total is the server's overall count, not the page size: a page of 20
                        // members out of 57 gives 20 resources and a total of 57.
                        memberResult.total = responseResult.paging.getTotal();
                        return Observable.just(memberResult);
                    });
        } else {
            return mClassroomDao.getMembers(classroomId, WeldemexApp.app.token);
        }
    }

    @Override
    public Observable<JsonObject> getClassroomStatus(int classroomId, String token) {
        // From here on, each method forwards its arguments unchanged to the classroom DAO with no
        // version check.
        return mClassroomDao.getClassroomStatus(classroomId, token);
    }

    @Override
    public Observable<JsonObject> joinClassroom(int classroomId, String token) {
        return mClassroomDao.joinClassroom(classroomId, token);
    }

    @Override
    public Observable<List<CourseProject>> getCourseProjects(int classroomId) {
        return mClassroomDao.getCourseProjects(classroomId);
    }

    @Override
    public Observable<List<ClassroomBean>> getMyClassrooms(int start, int limit, String token) {
        return mClassroomDao.getMyClassrooms(start, limit, token);
    }

    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int start, int limit, String token) {
        return mClassroomDao.getClassroomByLevelId(levelId, start, limit, token);
    }

    @Override
    public void saveClassRoom(ClassRoomDB data) {
        // The only method that returns no Observable: the record goes straight to the DAO, and any
        // failure surfaces as whatever that call does synchronously.
        mClassroomDao.saveClassRoom(data);
    }

    @Override
    public Observable<ClassroomBean> getClassroom(int classroomId, String token) {
        return mClassroomDao.getClassroom(classroomId, token);
    }

    @Override
    public Observable<DataPageResult<TeachingClassroom>> getMyTeachClassRoom(String type, String status, int start, int limit) {
        // Takes no token; the type and status strings reach the DAO exactly as given.
        return mClassroomDao.getMyTeachClassRoom(type, status, start, limit);
    }

    @Override
    public Observable<DataPageResult<ClassroomMemberBean>> getMembers_v4(int classroomId, int start, int limit) {
        // Unlike getMembers, this passes start and limit through and returns the DAO's paged beans
        // without reshaping them or reading the app token.
        return mClassroomDao.getMembers_v4(classroomId, start, limit);
    }
}
