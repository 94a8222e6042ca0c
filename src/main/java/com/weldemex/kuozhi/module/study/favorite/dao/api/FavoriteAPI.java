/*
 * Retrofit declarations of the follow and favorite HTTP endpoints. Each method becomes one request
 * whose relative path is resolved against the base URL of the client that builds the proxy, and
 * each reply arrives as an Observable.
 */
package com.weldemex.kuozhi.module.study.favorite.dao.api;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FavoriteAPI {

    /**
     * Uses the same Friend path as getFollowList, but sends only the type query and returns the
     * JSON object without parsing it.
     */
    @GET("Friend")
    Observable<JsonObject> getFavoriteNum(@Query("type") String type);

    @GET("Favorite")
    Observable<DataPageResult<FavoriteStudy>> getMineAllFavorite(@Query("offset") int start, @Query("limit") int limit, @Query("type") String type);

    @GET("Friend")
    Observable<DataPageResult<MineFollowedUser>> getFollowList(@Query("type") String type, @Query("offset") int start, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("Friend")
    Observable<JsonObject> followUser(@Field("toid") int toUserId);

    @HTTP(method = "DELETE", path = "Friend", hasBody = true)
    Observable<JsonObject> cancelFollowUser(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("favorite")
    Observable<JsonObject> createFavorite(@Field("targetType") String targetType, @Field("targetId") int targetId);

    @HTTP(method = "DELETE", path = "favorite", hasBody = true)
    Observable<Boolean> deleteFavorite(@Body RequestBody body);
}
