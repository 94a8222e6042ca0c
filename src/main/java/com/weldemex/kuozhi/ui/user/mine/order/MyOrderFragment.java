/*
 * Lists the user's orders in a paged list with pull-to-refresh and load-more, and opens the
 * matching screen when an order is tapped. The presenter fetches pages and passes them to
 * onShowOrders. isPull, set by onRefresh or onLoadMore, tells onShowOrders whether to replace the
 * list and tells dismissLoadingDialog which indicator to stop. A tap asks the presenter whether
 * the user has joined the course, classroom or item bank, and the matching StatusSuc callback
 * picks the screen.
 */
package com.weldemex.kuozhi.ui.user.mine.order;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.order.OrderListItem;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.kuozhi.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.kuozhi.ui.vip.main.VIPMainActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.weldemex.kuozhi.util.ItemClickSupport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import utils.ToastUtils;

public class MyOrderFragment extends BaseFragment<MyOrderPresenter> implements MyOrderContract.View{

    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;

    @BindView(R.id.statusView)
    StatusView statusView;

    MyOrderAdapter mAdapter;

    /**
     * mOffset is the offset of the next page to request and mTotal is the total order count from
     * the last reply; onLoadMore compares them to stop paging.
     */
    int mOffset;
    int mTotal;
    /**
     * True for a refresh in flight, false for load-more.
     */
    boolean isPull;

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        rvOrders.setHasFixedSize(true);
        rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_my_order_divider));
        rvOrders.addItemDecoration(itemDecoration);
        ItemClickSupport.addTo(rvOrders).setOnItemClickListener((recyclerView, position, v) -> {
            OrderListItem item = mAdapter.getItem(position);
            // getItem may give null for the tapped position, and then the tap is ignored.
            if (item == null) {
                return;
            }

            // targetId goes through Integer.parseInt, so it must be a decimal integer string or
            // the tap throws NumberFormatException; target types other than these four do nothing.
            if (StringUtils.equals(item.getTargetType(), "course")) {
                //courseSet status
                mPresenter.getCourseStatus(Integer.parseInt(item.getTargetId()), item.getGoodsId(), item.getSpecsId());

            } else if (StringUtils.equals(item.getTargetType(), "classroom")) {
                //classroom status
                mPresenter.getClassStatus(Integer.parseInt(item.getTargetId()), item.getGoodsId(), item.getSpecsId());

            } else if (StringUtils.equals(item.getTargetType(), "item_bank_exercise")) {
                //itemBank status
                mPresenter.getItemBankStatus(Integer.parseInt(item.getTargetId()));
            } else if (StringUtils.equals(item.getTargetType(), "vip")) {
                // VIP orders need no status lookup and open the VIP screen directly.
                VIPMainActivity.launch(getActivity());
            }

        });
        mAdapter = new MyOrderAdapter(getActivity());
        rvOrders.setAdapter(mAdapter);
        // The loading view stays until dismissLoadingDialog swaps in the list or the empty view.
        statusView.showLoadingView();
        initSmartRefreshLayout();
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isPull = true;
        // A refresh always restarts at offset 0, and because isPull is true, onShowOrders clears
        // the old rows first.
        mPresenter.getOrders(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isPull = false;
        // Example: after the page at offset 10 with a total of 25, mOffset is 20, so load-more
        // fetches offset 20; after that mOffset is 30, which is not below 25, so the toast shows
        // and no request is made.
        if (mOffset >= mTotal) {
            ToastUtils.showShort("没有更多了");
            finishLoadMore();
        } else {
            mPresenter.getOrders(mOffset);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        if (isPull) {
            finishRefresh();
        } else {
            finishLoadMore();
        }

        // The status view follows the adapter: no rows shows the empty view, and any rows show the
        // list.
        if (mAdapter.getItemCount() == 0) {
            statusView.showNormalEmptyView();
        } else statusView.showContentView();
    }

    @Override
    public void onShowOrders(List<OrderListItem> orderListItems, int offset, int total) {
        // The next offset is the requested offset plus 10, whatever number of items came back.
        mOffset = offset + 10;
        this.mTotal = total;
        if (isPull) mAdapter.clear();
        mAdapter.addItems(orderListItems);
    }

    @Override
    public void launchCourseSetActivity(int courseSetId, int courseId) {
        CourseSetActivity.launch(getActivity(), courseSetId, courseId, "learn");
    }

    @Override
    public void getCourseStatusSuc(int courseId, int goodsId, int specsId, boolean hasJoined) {
        // A joined user goes straight to the course. Otherwise the goods page opens when
        // CompatibleUtils.isSupportVersion(17) holds, and the course set page opens when it does
        // not.
        if (hasJoined) CourseProjectActivity.launch(mContext, courseId, 0);
        else if (CompatibleUtils.isSupportVersion(17)) {
            GoodsActivity.launch(mContext, goodsId, specsId);
        } else {
            CourseSetActivity.launchCourse(getActivity(), courseId);
        }
    }

    @Override
    public void getClassStatusSuc(int classId, int goodsId, int specsId, boolean hasJoined) {
        if (hasJoined) {
            ClassroomActivity.launch(getActivity(), classId);
        } else if (CompatibleUtils.isSupportVersion(17)) {
            GoodsActivity.launch(mContext, goodsId, specsId);
        } else {
            // Without that support, an unjoined user still gets the classroom screen, the same one
            // a joined user gets.
            ClassroomActivity.launch(getActivity(), classId);
        }
    }

    @Override
    public void getItemBankStatusSuc(int itemBankId, boolean hasJoined) {
        if (hasJoined) {
            ItemBankExerciseStudyActivity.launch(getActivity(), itemBankId);
        } else {
            ItemBankExerciseActivity.launch(getActivity(), itemBankId, "learn");
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Only events of type 17 update a row, keyed by the string form of the message body.
        // mAdapter is null until initView runs, so events that arrive earlier are dropped.
        if (event.getType() == 17) {
            if (mAdapter != null) {
                mAdapter.updateItem(event.getMessageBody().toString());
            }
        }
    }
}
