/*
 * Contract for goods data that matches IGoodsAPI method for method: getGoods and
 * getGoodsComponents need a caller token, and getGoodsPreview does not.
 */
package com.weldemex.kuozhi.module.study.goods.dao;

import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;

import rx.Observable;

public interface IGoodsDao {
    Observable<Goods> getGoods(int goodsId, String token);

    Observable<GoodsComponent> getGoodsComponents(int id, String token);

    Observable<GoodsPreview> getGoodsPreview(int goodId, int id);
}
