/*
 * Declares the goods operations as RxJava Observables: goods, components and previews keyed by
 * goods id, paged reviews, and favorite creation and deletion. Calls taking a token pass it on;
 * review and preview lookups take none.
 */
package com.weldemex.kuozhi.module.study.goods.service;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.google.gson.JsonObject;

import rx.Observable;

public interface IGoodsService {
    Observable<Goods> getGoods(int goodsId, String token);

    Observable<GoodsComponent> getGoodsComponents(int goodsId, String token);

    Observable<DataPageResult<Review>> getReviews(int targetId, int offset, int limit);

    Observable<Boolean> deleteFavorite(int targetId, String token);

    Observable<JsonObject> createFavorite(String type, int targetId, String token);

    Observable<GoodsPreview> getGoodsPreview(int goodsId, int previewType);

}
