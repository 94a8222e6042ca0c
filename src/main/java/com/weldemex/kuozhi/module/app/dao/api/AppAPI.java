package com.weldemex.kuozhi.module.app.dao.api;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AppAPI {

    /**
     * The tree has no path for the update check; this follows SchoolAPI.getH5Version
     * (mapi_v2 mobile/{appCode}/version), with the device parameters as the query.
     */
    @GET("mobile/{code}/version")
    Observable<AppUpdateInfo> upgrade(@Path("code") String code, @QueryMap Map<String, String> params);
}
