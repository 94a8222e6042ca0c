/*
 * Loads the data for the discovery screen and pushes it to the view. The main list arrives as a
 * raw response body and is parsed with a Gson instance that uses DiscoverJsonDeserializer for the
 * list type. The same JSON text is saved to cache, so getDiscoveryDataFormCache can later rebuild
 * the list without the network. Navigation, poster and news-flash data arrive already typed from
 * the service and go straight to their view setters. Each subscription is registered with the base
 * class's mSubscriptions through BaseSubscriber.
 */
package com.weldemex.kuozhi.ui.app.find;

import android.text.TextUtils;

import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.DiscoverJsonDeserializer;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

public class DiscoveryPresenter extends BaseRecyclePresenter implements DiscoveryContract.Presenter {
    private DiscoveryContract.View mView;
    private ISchoolService mSiteService;
    /**
     * Created together with mDiscoverType on the first parse and reused for every later parse,
     * whether from the network or from cache.
     */
    private Gson mDiscoverGson;
    private Type mDiscoverType;


    /**
     * The service is created here rather than passed in, so this presenter always talks to
     * SchoolServiceImpl.
     */
    public DiscoveryPresenter(DiscoveryContract.View discoveryView) {
        mSiteService = new SchoolServiceImpl();
        mView = discoveryView;
    }

    @Override
    public void getDiscoveryData() {
        mSiteService.getDiscoverData()
                .flatMap(body -> {
                    String json = "";
                    // A failure reading the body becomes an error emission, so it reaches onError
                    // below instead of being thrown out of the lambda.
                    try {
                        json = body.string();
                    } catch (Exception e) {
                        return Observable.error(e);
                    }
                    List<DiscoverItemRes> list = parseDiscoveryData(json);
                    // Caching comes after parsing. If parseDiscoveryData throws, RxJava routes the
                    // exception to onError and this save is skipped.
                    mSiteService.saveDiscoverDataToCache(json);
                    return Observable.just(list);
                })
                .subscribe(new BaseSubscriber<List<DiscoverItemRes>>(mSubscriptions) {
                @Override
                public void onNext(List<DiscoverItemRes> res) {
                    mView.setDiscoveryListView(res);
                }

                @Override
                public void onError(ErrorResult.Error error) {
                    super.onError(error);
                    mView.getDiscoveryDataFail(error);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Only this request calls dismissLoadingDialog; the other three requests do
                    // not.
                    mView.dismissLoadingDialog();
                }
            });
    }

    @Override
    public void getDiscoverNavData() {
        mSiteService.getDiscoverNavData()
                .subscribe(new BaseSubscriber<List<DiscoverItemRes.ImageTextMenuBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<DiscoverItemRes.ImageTextMenuBean> res) {
                        super.onNext(res);
                        mView.setDiscoveryNavListView(res);
                    }

                    // A failure only runs the base handler, and the view gets no callback for
                    // navigation data errors.
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void getDiscoverPosterData() {
        mSiteService.getDiscoverPosterData()
                .subscribe(new BaseSubscriber<List<DiscoverItemRes.ImageTextMenuBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<DiscoverItemRes.ImageTextMenuBean> res) {
                        super.onNext(res);
                        mView.setDiscoveryPosterListView(res);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void getDiscoverNewsFlashData() {
        mSiteService.getDiscoverNewsFlashData()
                .subscribe(new BaseSubscriber<List<DiscoverItemRes.NewsFlashBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<DiscoverItemRes.NewsFlashBean> res) {
                        super.onNext(res);
                        mView.setDiscoveryNewsFlashListView(res);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void getDiscoveryDataFormCache() {
        String cache = mSiteService.getDiscoverDataToCache();
        // TextUtils.isEmpty covers both null and an empty string, so a missing cache leaves the
        // view untouched.
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        // Parsing runs synchronously on the calling thread and uses the same Gson setup as the
        // network path.
        mView.setDiscoveryListView(parseDiscoveryData(cache));
    }

    private List<DiscoverItemRes> parseDiscoveryData(String data) {
        // Lazy setup. The TypeToken captures the generic List<DiscoverItemRes> type, so the custom
        // deserializer is registered for exactly that type and fromJson returns the list.
        if (mDiscoverGson == null) {
            mDiscoverType = new TypeToken<List<DiscoverItemRes>>() {
            }.getType();
            mDiscoverGson = new GsonBuilder()
                    .registerTypeAdapter(mDiscoverType, new DiscoverJsonDeserializer()).create();
        }
        return mDiscoverGson.fromJson(data, mDiscoverType);
    }
}
