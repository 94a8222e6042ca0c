/*
 * Serves goods data as RxJava Observables by forwarding each call to one of three collaborators
 * built in field initializers: the goods DAO for goods, components and previews, the review
 * service for reviews, and the favorite service for favorite changes. Review and favorite calls
 * are tagged with the fixed target type "goods" so those shared services know which kind of target
 * the id refers to. No call transforms, caches or combines results; each returns the
 * collaborator's Observable as is.
 */
package com.weldemex.kuozhi.module.study.goods.service;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.module.study.favorite.service.IFavoriteService;
import com.weldemex.kuozhi.module.study.goods.dao.GoodsDaoImpl;
import com.weldemex.kuozhi.module.study.goods.dao.IGoodsDao;
import com.weldemex.kuozhi.module.study.review.service.IReviewService;
import com.weldemex.kuozhi.module.study.review.service.ReviewServiceImpl;
import com.google.gson.JsonObject;

import rx.Observable;

public class GoodsServiceImpl implements IGoodsService {
    /**
     * Target type sent with every review and favorite call made here, so each targetId is read as
     * a goods id.
     */
    private static String TARGET_TYPE = "goods";

    private IGoodsDao mGoodsDao = new GoodsDaoImpl();
    private IReviewService mIReviewService = new ReviewServiceImpl();
    private IFavoriteService mIFavoriteService = new FavoriteServiceImpl();

    @Override
    public Observable<Goods> getGoods(int goodsId, String token) {
        return mGoodsDao.getGoods(goodsId, token);
    }

    @Override
    public Observable<GoodsComponent> getGoodsComponents(int goodsId, String token) {
        return mGoodsDao.getGoodsComponents(goodsId, token);
    }

    @Override
    public Observable<DataPageResult<Review>> getReviews(int targetId, int offset, int limit) {
        // needPosts is fixed to false, so reviews are requested without posts; offset and limit
        // pass through unchanged for paging.
        return mIReviewService.getReviews(TARGET_TYPE, targetId, false, offset, limit);
    }

    @Override
    public Observable<Boolean> deleteFavorite(int targetId, String token) {
        return mIFavoriteService.deleteFavorite(TARGET_TYPE, targetId, token);
    }

    @Override
    public Observable<JsonObject> createFavorite(String type, int targetId, String token) {
        return mIFavoriteService.createFavorite(TARGET_TYPE, targetId, token);
    }

    @Override
    public Observable<GoodsPreview> getGoodsPreview(int goodsId, int previewType) {
        return mGoodsDao.getGoodsPreview(goodsId, previewType);
    }
}
