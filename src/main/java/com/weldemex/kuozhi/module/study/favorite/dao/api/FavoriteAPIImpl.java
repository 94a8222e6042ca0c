/*
 * Implements IFavoriteAPI without any fields. Each method gets the HttpUtils singleton, adds
 * request headers, builds a FavoriteAPI proxy with createApi, calls the matching endpoint and
 * composes RxUtils.switch2Main onto the returned Observable. A new proxy is created on every call,
 * and in each chain the header calls come before createApi. Arguments are passed through
 * unchanged.
 */
package com.weldemex.kuozhi.module.study.favorite.dao.api;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import rx.Observable;

public class FavoriteAPIImpl implements IFavoriteAPI {

    /**
     * The two favorite writes use the caller-supplied token and send no v2 Accept header. The
     * other methods read WeldemexApp.app.token instead.
     */
    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(FavoriteAPI.class)
                .createFavorite(targetType, targetId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> deleteFavorite(RequestBody body, String token) {
        // The explicit <Boolean> type argument fixes switch2Main's generic type to this
        // Observable's element type; the other methods leave that to inference.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(FavoriteAPI.class)
                .deleteFavorite(body)
                .compose(RxUtils.<Boolean>switch2Main());
    }


    @Override
    public Observable<JsonObject> getFavoriteNum(String type) {
        // The v2 media type is requested here. The token comes from WeldemexApp.app at the moment
        // this method runs, not from the caller.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(FavoriteAPI.class)
                .getFavoriteNum(type)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<FavoriteStudy>> getMineAllFavorite(int start, int limit, String type) {
        // The start argument is sent as the offset query parameter, so start 20 with limit 10
        // requests offset=20 and limit=10.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(FavoriteAPI.class)
                .getMineAllFavorite(start, limit, type)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<MineFollowedUser>> getFollowList(String type, int start, int limit) {
        // The parameter order here is (type, start, limit), unlike getMineAllFavorite's (start,
        // limit, type). Because start and limit are both int, swapping them still compiles but
        // changes the page that is requested.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(FavoriteAPI.class)
                .getFollowList(type, start, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> followUser(int toUserId) {
        // toUserId is sent as the form field toid in a POST to Friend, using the token held by
        // WeldemexApp.app.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(FavoriteAPI.class)
                .followUser(toUserId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> cancelFollowUser(RequestBody body) {
        // Takes a ready RequestBody and sends it unchanged as the DELETE body on Friend.
        // IFavoriteService's cancelFollowUser takes an int id instead.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(FavoriteAPI.class)
                .cancelFollowUser(body)
                .compose(RxUtils.switch2Main());
    }
}
