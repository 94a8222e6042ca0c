package com.weldemex.kuozhi.module.study.common.dao.api;

import com.weldemex.kuozhi.bean.study.common.FootPrintRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface StudyCommonAPI {

    /**
     * The tree has no path for saving a footprint; this is the POST beside UserAPI.getRecentStudy's
     * GET me/footprint.
     */
    @FormUrlEncoded
    @POST("me/footprint")
    Observable<FootPrintRes> upStudyHistory(
            @Field("targetType") String targetType,
            @Field("targetId") int targetId,
            @Field("event") String event
    );
}
