/*
 * DAO for goods data that forwards each call unchanged to an IGoodsAPI and returns its Observable
 * as it is.
 */
package com.weldemex.kuozhi.module.study.goods.dao;

import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;
import com.weldemex.kuozhi.module.study.goods.dao.api.GoodsAPIImpl;
import com.weldemex.kuozhi.module.study.goods.dao.api.IGoodsAPI;

import rx.Observable;

public class GoodsDaoImpl implements IGoodsDao {

    /**
     * A GoodsAPIImpl is created for each DAO instance, and the field is assigned only here.
     */
    private IGoodsAPI mIGoodsAPI = new GoodsAPIImpl();

    @Override
    public Observable<Goods> getGoods(int goodsId, String token) {
        return mIGoodsAPI.getGoods(goodsId, token);
    }

    @Override
    public Observable<GoodsComponent> getGoodsComponents(int id, String token) {
        return mIGoodsAPI.getGoodsComponents(id, token);
    }

    /**
     * goodId and id reach getGoodsPreview in the same order. Both are int, so swapping them would
     * still compile.
     */
    @Override
    public Observable<GoodsPreview> getGoodsPreview(int goodId, int id) {
        return mIGoodsAPI.getGoodsPreview(goodId, id);
    }
}
