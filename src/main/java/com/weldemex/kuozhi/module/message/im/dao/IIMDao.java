package com.weldemex.kuozhi.module.message.im.dao;

import com.google.gson.JsonObject;

import rx.Observable;

/**
 * 即时通讯
 */
public interface IIMDao {

    /**
     * 班级的会话号，返回 {"convNo","classroom":{"id","title","cover":{"middle"}}}
     */
    Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId);
}
