/*
 * Defines the methods the goods preview screen and its presenter use to talk to each other: the
 * presenter loads goods, catalog and tab labels and asks to publish, and the view shows the
 * results, the loading state and formatted toasts.
 */
package com.weldemex.kuozhi.ui.study.goods;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.goods.Extensions;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.HashMap;
import java.util.List;

public class GoodsPreviewContract {
    interface View extends IBaseView {
        /**
         * The map's keys pick the detail tabs and its values are their titles.
         */
        void showGoodsDetail(Goods goods, HashMap<Extensions, String> extensions);

        void setCourseCatalogData(CourseProject courseProject, List<CourseItemBean> taskItems);

        void showLoadView(boolean isShow);

        void showToast(int resId, String arg);
    }

    interface Presenter extends IBasePresenter {
        void getGoodsPreview(int goodsId);

        void publish(String type, int id);

        void initCatalog();

        /**
         * The returned map keeps insertion order, which sets the tab order.
         */
        HashMap<Extensions, String> getDetailExtensions();
    }
}
