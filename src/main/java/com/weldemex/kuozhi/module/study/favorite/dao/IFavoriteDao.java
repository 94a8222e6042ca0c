/*
 * Declares the favorite and follow operations that FavoriteDaoImpl implements, each returning an
 * RxJava Observable. Only deleteFavorite reduces its result to a Boolean; the others return raw
 * JSON or paged results.
 */
package com.weldemex.kuozhi.module.study.favorite.dao;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.google.gson.JsonObject;

import rx.Observable;

public interface IFavoriteDao {
    Observable<JsonObject> createFavorite(String targetType, int targerId, String token);

    Observable<Boolean> deleteFavorite(String targetType, int targetId, String token);

    Observable<JsonObject> getFavoriteNum(String targetType);

    Observable<DataPageResult<FavoriteStudy>> getMineAllFavorite(int offset, int limit, String type);

    Observable<DataPageResult<MineFollowedUser>> getFollowList(String userId, int start, int limit);

    Observable<JsonObject> followUser(int uid);

    /**
     * Takes only the user id; FavoriteDaoImpl sends it without a token.
     */
    Observable<JsonObject> cancelFollowUser(int uid);
}
