/*
 * Turns favorite and follow requests into calls on a favorite API object built in the constructor.
 * Most methods pass their arguments straight through. deleteFavorite and cancelFollowUser first
 * pack their values into a JSON request body, since those API calls take a RequestBody rather than
 * separate fields. Each instance owns one API object and keeps no other state.
 */
package com.weldemex.kuozhi.module.study.favorite.dao;

import com.blankj.utilcode.util.GsonUtils;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.weldemex.kuozhi.module.study.favorite.dao.api.FavoriteAPIImpl;
import com.weldemex.kuozhi.module.study.favorite.dao.api.IFavoriteAPI;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

@SuppressWarnings("DefaultFileTemplate")
public class FavoriteDaoImpl implements IFavoriteDao {

    /**
     * Set once in the constructor; every method below calls through it.
     */
    private IFavoriteAPI mFavoriteDao;

    public FavoriteDaoImpl() {
        mFavoriteDao = new FavoriteAPIImpl();
    }

    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        return mFavoriteDao.createFavorite(targetType, targetId, token);
    }


    @Override
    public Observable<Boolean> deleteFavorite(String targetType, int targetId, String token) {
        // The id is stored as a string, so targetType "goods" with targetId 42 becomes
        // {"targetType":"goods","targetId":"42"}, in whatever key order the map yields.
        Map<String, String> params = new HashMap<>(2);
        params.put("targetType", targetType);
        params.put("targetId", String.valueOf(targetId));
        return mFavoriteDao.deleteFavorite(getRequestBody(params), token);
    }

    @Override
    public Observable<JsonObject> getFavoriteNum(String targetType) {
        return mFavoriteDao.getFavoriteNum(targetType);
    }

    @Override
    public Observable<DataPageResult<FavoriteStudy>> getMineAllFavorite(int offset, int limit, String type) {
        return mFavoriteDao.getMineAllFavorite(offset, limit, type);
    }

    @Override
    public Observable<DataPageResult<MineFollowedUser>> getFollowList(String userId, int start, int limit) {
        return mFavoriteDao.getFollowList(userId, start, limit);
    }

    @Override
    public Observable<JsonObject> followUser(int userId) {
        return mFavoriteDao.followUser(userId);
    }

    @Override
    public Observable<JsonObject> cancelFollowUser(int userId) {
        Map<String, Object> params = new HashMap<>();
        // Here the id stays an Integer, so 42 serializes as {"toid":42}, a number rather than the
        // string deleteFavorite sends; no token is attached.
        params.put("toid", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        return mFavoriteDao.cancelFollowUser(body);
    }

    /**
     * Serializes any object with a fresh Gson instance and labels the body application/json.
     */
    private RequestBody getRequestBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(object));
    }
}
