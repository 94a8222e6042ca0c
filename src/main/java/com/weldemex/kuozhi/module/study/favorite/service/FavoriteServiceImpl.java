/*
 * Service layer for favorites and follows. It forwards every call, with its arguments unchanged,
 * to an IFavoriteDao and returns the DAO's Observable without adding any operators.
 */
package com.weldemex.kuozhi.module.study.favorite.service;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.weldemex.kuozhi.module.study.favorite.dao.FavoriteDaoImpl;
import com.weldemex.kuozhi.module.study.favorite.dao.IFavoriteDao;
import com.google.gson.JsonObject;

import rx.Observable;

public class FavoriteServiceImpl implements IFavoriteService {

    /**
     * Each service instance creates its own FavoriteDaoImpl when it is constructed. The field is
     * assigned only here, so the DAO cannot be replaced without editing this line.
     */
    private IFavoriteDao mFavoriteDao = new FavoriteDaoImpl();

    @Override
    public Observable<JsonObject> getFavoriteNum(String type) {
        return mFavoriteDao.getFavoriteNum(type);
    }

    @Override
    public Observable<DataPageResult<FavoriteStudy>> getMineAllFavorite(int start, int limit, String type) {
        return mFavoriteDao.getMineAllFavorite(start, limit, type);
    }

    @Override
    public Observable<DataPageResult<MineFollowedUser>> getFollowList(String type, int start, int limit) {
        return mFavoriteDao.getFollowList(type, start, limit);
    }

    @Override
    public Observable<JsonObject> followUser(int toUserId) {
        return mFavoriteDao.followUser(toUserId);
    }

    @Override
    public Observable<JsonObject> cancelFollowUser(int toUserId) {
        return mFavoriteDao.cancelFollowUser(toUserId);
    }

    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        return mFavoriteDao.createFavorite(targetType, targetId, token);
    }

    /**
     * Takes targetType and targetId, whereas IFavoriteAPI's deleteFavorite takes a RequestBody, so
     * the DAO receives the plain values and the token as given.
     */
    @Override
    public Observable<Boolean> deleteFavorite(String targetType, int targetId, String token) {
        return mFavoriteDao.deleteFavorite(targetType, targetId, token);
    }
}
