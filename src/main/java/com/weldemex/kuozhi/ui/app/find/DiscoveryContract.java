/*
 * Defines the presenter–view pair for the discovery screen. The presenter fetches the main
 * discovery list, navigation menu, poster and news-flash data, or reads the list back from cache,
 * and hands each result to the matching view setter. The view has a single failure callback,
 * getDiscoveryDataFail.
 */
package com.weldemex.kuozhi.ui.app.find;

import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.List;

public interface DiscoveryContract {
    interface View extends IBaseView {
        void setDiscoveryListView(List<DiscoverItemRes> res);
        void setDiscoveryNewsFlashListView(List<DiscoverItemRes.NewsFlashBean> res);
        void setDiscoveryNavListView(List<DiscoverItemRes.ImageTextMenuBean> res);
        void setDiscoveryPosterListView(List<DiscoverItemRes.ImageTextMenuBean> res);
        void getDiscoveryDataFail(ErrorResult.Error error);
    }

    interface Presenter extends IBasePresenter {
        // 获取发现列表
        void getDiscoveryData();
        void getDiscoverNavData();
        void getDiscoverPosterData();
        void getDiscoverNewsFlashData();

        // 获取缓存发现列表
        void getDiscoveryDataFormCache();
    }
}
