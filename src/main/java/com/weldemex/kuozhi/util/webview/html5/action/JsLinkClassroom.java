/*
 * Opens GoodsActivity with goodsId and specsId from data, making the same call as
 * JsLinkCourseAction, so classroom and course goods share one page.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.util.webview.html5.JsAction;

/**
 * 打开班级商品页：{"data":{"goodsId":1,"specsId":2}}
 */
public class JsLinkClassroom extends JsAction {

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        JsonObject data = getData(params);
        GoodsActivity.launch(activity, data.get("goodsId").getAsInt(), data.get("specsId").getAsInt());
    }
}
