/*
 * Contract for favorite and follow operations expressed in plain values. Unlike IFavoriteAPI,
 * cancelFollowUser takes an int user id and deleteFavorite takes targetType and targetId. Only
 * createFavorite and deleteFavorite take an explicit token.
 */
package com.weldemex.kuozhi.module.study.favorite.service;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.google.gson.JsonObject;

import rx.Observable;

public interface IFavoriteService {
    Observable<JsonObject> getFavoriteNum(String type);

    Observable<DataPageResult<FavoriteStudy>> getMineAllFavorite(int start, int limit, String type);

    Observable<DataPageResult<MineFollowedUser>> getFollowList(String type, int start, int limit);

    Observable<JsonObject> followUser(int toUserId);

    Observable<JsonObject> cancelFollowUser(int toUserId);

    Observable<JsonObject> createFavorite(String targetType, int targetId, String token);

    Observable<Boolean> deleteFavorite(String targetType, int targetId, String token);
}
