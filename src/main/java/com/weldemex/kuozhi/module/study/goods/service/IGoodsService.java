package com.weldemex.kuozhi.module.study.goods.service;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Goods lookup, reviews and favorites. In the implementation, the string argument of each call is
 * passed on as the token.
 */
public interface IGoodsService {
    Observable<Goods> getGoods(int goodsId, String clientId);

    Observable<GoodsComponent> getGoodsComponents(int goodsId, String clientId);

    Observable<DataPageResult<Review>> getReviews(int targetId, int offset, int limit);

    Observable<Boolean> deleteFavorite(int courseId, String clientId);

    Observable<JsonObject> createFavorite(String objectType, int objectId, String clientId);

    /**
     * The second argument is forwarded as the preview type.
     */
    Observable<GoodsPreview> getGoodsPreview(int id, int componentId);

}
