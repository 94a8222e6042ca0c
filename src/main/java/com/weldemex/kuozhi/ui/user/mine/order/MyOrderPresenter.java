/*
 * Loads the signed-in user's orders page by page and, before an order is opened, checks whether
 * the user already belongs to the ordered course, class or question bank. Each request is an Rx
 * observable subscribed with a BaseSubscriber that is given the presenter's mSubscriptions, and
 * results go back to the view through its callbacks. The three status checks map their replies to
 * a Boolean and share isMember, so an error reaches the view as "not joined" rather than as a
 * message.
 */
package com.weldemex.kuozhi.ui.user.mine.order;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.order.OrderListItem;
import com.weldemex.kuozhi.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import rx.Observable;

/**
 * 订单分页（每页 10 条，接口 me/orders 见 UserAPI）；打开订单前查是否已加入课程、班级或题库：
 * 查得到成员即已加入，查不到（出错或空）按未加入处理
 */
public class MyOrderPresenter extends BaseRecyclePresenter<MyOrderContract.View> {

    private final MyOrderContract.View mView;
    private final IUserService mUserService = new UserServiceImpl();

    public MyOrderPresenter(MyOrderContract.View view) {
        mView = view;
    }

    public void getOrders(int offset) {
        // Page size is fixed at 10, so offsets step in tens; offset 20 asks for the third page.
        mUserService.getMyOrders(offset, 10)
                .subscribe(new BaseSubscriber<DataPageResult<OrderListItem>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<OrderListItem> result) {
                        // The view gets back the offset it asked for along with the total count,
                        // which lets it place this page and compare loaded items against the
                        // total.
                        mView.onShowOrders(result.data, offset, result.paging.getTotal());
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast(error.message);
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    public void getCourseStatus(int courseId, int goodsId, int specsId) {
        // A course counts as joined when the member reply is non-null; the app token is read at
        // call time, not stored.
        isMember(new CourseServiceImpl().getMyCourseMember(courseId, WeldemexApp.app.token).map(member -> member != null),
                joined -> mView.getCourseStatusSuc(courseId, goodsId, specsId, joined));
    }

    public void getClassStatus(int classId, int goodsId, int specsId) {
        isMember(new ClassroomServiceImpl().getClassroomStatus(classId, WeldemexApp.app.token).map(MyOrderPresenter::notEmpty),
                joined -> mView.getClassStatusSuc(classId, goodsId, specsId, joined));
    }

    public void getItemBankStatus(int itemBankId) {
        isMember(mUserService.getItemBankExerciseMember(itemBankId).map(MyOrderPresenter::notEmpty),
                joined -> mView.getItemBankStatusSuc(itemBankId, joined));
    }

    /**
     * Class and question bank replies are JSON objects: null or an object with no fields means not
     * joined, while one with any field, such as an id, means joined.
     */
    private static boolean notEmpty(JsonObject member) {
        return member != null && member.size() > 0;
    }

    /**
     * Turns a membership observable into a single callback call: the mapped value on success,
     * false on error; a stream that completes without a value calls nothing.
     */
    private void isMember(Observable<Boolean> member, rx.functions.Action1<Boolean> callback) {
        member.subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
            @Override
            public void onNext(Boolean joined) {
                callback.call(joined);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                callback.call(false);
            }
        });
    }
}
