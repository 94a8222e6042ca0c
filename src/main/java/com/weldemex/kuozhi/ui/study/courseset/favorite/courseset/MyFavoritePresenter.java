/*
 * Loads the user's favorites of one type, fixed at construction as "course" or "classroom",
 * through IFavoriteService and passes them to the view. Each getFavorite call subscribes with a
 * BaseSubscriber given mSubscriptions. onNext ends the refresh and shows the page data, or an
 * empty list when the page is null. onFinish ends the refresh a second time.
 */
package com.weldemex.kuozhi.ui.study.courseset.favorite.courseset;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.module.study.favorite.service.IFavoriteService;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import java.util.ArrayList;

public class MyFavoritePresenter extends BaseRecyclePresenter implements MyFavoriteContract.Presenter {

    private MyFavoriteContract.View mView;
    private IFavoriteService mFavoriteService = new FavoriteServiceImpl();
    private String mType;

    MyFavoritePresenter(MyFavoriteContract.View view , String type){
        mView = view;
        mType = type;
    }

    @Override
    public void getFavorite(int offset) {
        // Passes 10 × offset (offset 0 sends 0, offset 3 sends 30), a fixed 1000 and the type.
        mFavoriteService.getMineAllFavorite(10 * offset, 1000, mType)
                .subscribe(new BaseSubscriber<DataPageResult<FavoriteStudy>>(mSubscriptions) {
            @Override
            public void onNext(DataPageResult<FavoriteStudy> page) {
                super.onNext(page);
                mView.setSwpFreshing(false);
                // A null page still yields an empty list, so the view leaves its loading state and
                // shows the empty view.
                if(page != null){
                    mView.showComplete(page.data);
                }else {
                    mView.showComplete(new ArrayList<FavoriteStudy>());
                }

            }

            @Override
            public void onError(ErrorResult.Error error) {
                // Only the base handler runs; the view gets no call here.
                super.onError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh on every path that reaches onFinish, including paths where
                // onNext never ran.
                mView.setSwpFreshing(false);
            }
        });


    }


}
