/*
 * Uploads a study footprint to the server. The caller's token is added through HttpUtils, and
 * targetType, targetId and event reach StudyCommonAPI.upStudyHistory as form fields of a POST to
 * me/footprint. The reply arrives as a FootPrintRes Observable.
 */
package com.weldemex.kuozhi.module.study.common.service;

import com.weldemex.kuozhi.bean.study.common.FootPrintRes;
import com.weldemex.kuozhi.module.study.common.dao.api.StudyCommonAPI;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import rx.Observable;

public class StudyCommonServiceImpl {

    /**
     * 上传学习足迹
     */
    public Observable<FootPrintRes> upStudyHistory(String token, String targetType, int targetId, String event) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(StudyCommonAPI.class)
                .upStudyHistory(targetType, targetId, event)
                .compose(RxUtils.switch2Main());
    }
}
