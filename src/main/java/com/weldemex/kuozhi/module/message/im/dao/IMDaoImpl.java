/*
 * Fetches a classroom's conversation through IMAPI, setting the given token with addTokenHeader
 * before the API is created. The JsonObject is passed on unparsed after RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.module.message.im.dao;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.module.message.im.dao.api.IMAPI;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import rx.Observable;

public class IMDaoImpl implements IIMDao {

    @Override
    public Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(IMAPI.class)
                .getClassroomConvNo(classroomId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }
}
