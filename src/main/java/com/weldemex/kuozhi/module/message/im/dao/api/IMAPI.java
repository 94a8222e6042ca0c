package com.weldemex.kuozhi.module.message.im.dao.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The path is not known from the app: it follows the pattern of the neighbouring APIs, a resource
 * under its owner as in "courses/{courseId}/members".
 */
public interface IMAPI {
    //获取班级会话
    @GET("classrooms/{classroomId}/conversation")
    Observable<JsonObject> getClassroomConvNo(@Path("classroomId") int classroomId);
}
