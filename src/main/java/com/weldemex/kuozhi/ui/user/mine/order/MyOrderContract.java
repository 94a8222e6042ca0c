/*
 * Callbacks a presenter uses to drive the order list screen: a page of orders with its offset and
 * total, opening a course set, and reporting whether the user has joined a course, a class or an
 * item bank.
 */
package com.weldemex.kuozhi.ui.user.mine.order;

import com.weldemex.kuozhi.bean.order.OrderListItem;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.List;

public interface MyOrderContract {

    interface View extends IBaseView {

        /**
         * offset and total describe where this page sits in the full order list.
         */
        void onShowOrders(List<OrderListItem> orderListItems, int offset, int total);

        void launchCourseSetActivity(int courseSetId, int courseId);

        void getCourseStatusSuc(int courseId, int goodsId, int specsId, boolean hasJoined);

        void getClassStatusSuc(int classId, int goodsId, int specsId, boolean hasJoined);

        void getItemBankStatusSuc(int itemBankId, boolean hasJoined);
    }
}
