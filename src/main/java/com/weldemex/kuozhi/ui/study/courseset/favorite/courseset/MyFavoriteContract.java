/*
 * Pairs the favorites list view with its presenter: the view asks for data by offset, and the
 * presenter answers with showComplete and ends the refresh through setSwpFreshing.
 */
package com.weldemex.kuozhi.ui.study.courseset.favorite.courseset;

import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.List;

interface MyFavoriteContract {
    interface Presenter extends IBasePresenter {
        void getFavorite(int offset);
    }

    interface View extends IBaseView {

        void showComplete(List<FavoriteStudy> myFavoriteNewBeanList);

        void setSwpFreshing(boolean isRefresh);
    }
}
