/*
 * Retrofit endpoints for goods, each of which substitutes the int id into the request path.
 */
package com.weldemex.kuozhi.module.study.goods.dao.api;

import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsAPI {
    @GET("goods/{id}")
    Observable<Goods> getGoods(@Path("id") int goodsId);

    @GET("goods/{id}/components")
    Observable<GoodsComponent> getGoodsComponents(@Path("id") int id);

    /**
     * The second argument becomes the preview query, so getGoodsPreview(12, 3) requests
     * Good/12?preview=3 relative to the base URL.
     */
    @GET("Good/{id}")
    Observable<GoodsPreview> getGoodsPreview(@Path("id") int goodId, @Query("preview") int id);
}
