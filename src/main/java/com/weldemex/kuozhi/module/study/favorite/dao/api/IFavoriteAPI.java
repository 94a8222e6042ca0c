/*
 * Contract for the favorite and follow HTTP calls, each of which returns an Observable. Only
 * createFavorite and deleteFavorite take a token, and unfollowing and deletion take a prebuilt
 * RequestBody rather than ids.
 */
package com.weldemex.kuozhi.module.study.favorite.dao.api;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import rx.Observable;

public interface IFavoriteAPI {
    Observable<JsonObject> getFavoriteNum(String type);

    Observable<DataPageResult<FavoriteStudy>> getMineAllFavorite(int offset, int limit, String type);

    Observable<DataPageResult<MineFollowedUser>> getFollowList(String type, int offset, int limit);

    Observable<JsonObject> followUser(int toUserId);

    Observable<JsonObject> cancelFollowUser(RequestBody body);

    Observable<JsonObject> createFavorite(String targetType, int targetId, String token);

    Observable<Boolean> deleteFavorite(RequestBody body, String token);

}
