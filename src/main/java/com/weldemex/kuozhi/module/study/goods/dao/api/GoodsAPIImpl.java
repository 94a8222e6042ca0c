/*
 * Implements IGoodsAPI. For each call it builds a GoodsAPI proxy from the HttpUtils singleton,
 * adds headers, invokes the matching endpoint and composes RxUtils.switch2Main onto the result.
 */
package com.weldemex.kuozhi.module.study.goods.dao.api;

import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsComponent;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import rx.Observable;

/**
 * getGoods and getGoodsComponents send only the caller's token. getGoodsPreview uses
 * WeldemexApp.app.token, read when the method runs.
 */
public class GoodsAPIImpl implements IGoodsAPI {
    @Override
    public Observable<Goods> getGoods(int goodsId, String token) {
        // The token argument is passed straight to addTokenHeader. getGoodsComponents repeats the
        // same chain with the components path.
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(GoodsAPI.class)
                .getGoods(goodsId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<GoodsComponent> getGoodsComponents(int id, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(GoodsAPI.class)
                .getGoodsComponents(id)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<GoodsPreview> getGoodsPreview(int goodId, int id) {
        // Of the three methods, only this one asks for the v2 media type, through the two-argument
        // addTokenHeader; the other two add no Accept header here.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(GoodsAPI.class)
                .getGoodsPreview(goodId, id)
                .compose(RxUtils.switch2Main());
    }
}
