/*
 * Shows the user's item-bank favorites in a list. loadData builds the list and its adapter, shows
 * a loading state, then makes one request with 0 and 1000 as its paging arguments; no further
 * pages are fetched. The result replaces the adapter's data. The status view then switches to
 * content, or to the empty page when nothing came back or the request failed. The index argument
 * is stored under MyCollectActivity.ARG_INDEX and is not read in this class.
 */
package com.weldemex.kuozhi.ui.study.courseset.favorite.itembank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.ui.study.courseset.favorite.courseset.MyFavoriteAdapter;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

/**
 * 题库收藏：一次取回 type 为 item_bank_exercise（首页题库模块的类型名）的收藏，没有时显示空页面
 */
public class ItemBankFavoriteFragment extends BaseFragment {

    /**
     * Puts the index in the arguments bundle, which Android keeps when the fragment is recreated.
     */
    public static Fragment newInstance(int index) {
        ItemBankFavoriteFragment fragment = new ItemBankFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyCollectActivity.ARG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_tab;
    }

    @Override
    protected void loadData() {
        // Views are looked up through getView(), so loadData must run after the fragment's view
        // exists.
        RecyclerView rvContent = getView().findViewById(R.id.rv_content);
        StatusView statusView = getView().findViewById(R.id.statusView);
        // A new adapter is made on every loadData call, so each call drops the previous rows.
        MyFavoriteAdapter adapter = new MyFavoriteAdapter(mContext);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        statusView.showLoadingView();
        new FavoriteServiceImpl().getMineAllFavorite(0, 1000, "item_bank_exercise")
                .subscribe(new BaseSubscriber<DataPageResult<FavoriteStudy>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<FavoriteStudy> page) {
                        adapter.setData(page.data);
                        // This check runs after setData, so a null page.data also ends on the
                        // empty page, because setData turns null into an empty list.
                        if (adapter.getItemCount() == 0) {
                            statusView.showNormalEmptyView();
                        } else {
                            statusView.showContentView();
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Errors show the same empty page as an empty result, with no retry and no
                        // message.
                        statusView.showNormalEmptyView();
                    }
                });
    }
}
