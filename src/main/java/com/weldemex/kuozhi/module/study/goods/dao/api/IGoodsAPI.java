/*
 * Contract for the goods HTTP calls: getGoods and getGoodsComponents take the token to send, while
 * getGoodsPreview takes two int ids and no token.
 */
package com.weldemex.kuozhi.module.study.goods.dao.api;

import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;

import rx.Observable;

public interface IGoodsAPI {
    Observable<Goods> getGoods(int goodsId, String token);

    Observable<GoodsComponent> getGoodsComponents(int id, String token);

    Observable<GoodsPreview> getGoodsPreview(int goodId, int id);
}
