/*
 * Turns review calls into Retrofit requests: each method takes the shared HttpUtils instance,
 * optionally adds headers, creates a ReviewAPI proxy and passes the resulting Observable through
 * RxUtils.switch2Main(). Reading one target's reviews sends no token; creating a review uses the
 * caller's token.
 */
package com.weldemex.kuozhi.module.study.review.dao.api;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import rx.Observable;

public class ReviewAPIImpl implements IReviewAPI {

    @Override
    public Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit) {
        // No token header is added, so this read goes out without any login token.
        return HttpUtils.getInstance()
                .createApi(ReviewAPI.class)
                .getReviews(targetType, targetId, needPosts, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Review> createReview(String targetType, int targetId, String content, int rating, String token) {
        // The token goes through addTokenHeader, chained before createApi, because
        // ReviewAPI.createReview has no token parameter of its own.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ReviewAPI.class)
                .createReview(targetType, targetId, content, rating)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<MineReview>> getMineAllReviews(String targetType, int userId, boolean needPosts, int offset, int limit) {
        // Asks for the v2 JSON format and reads the token from WeldemexApp.app at call time rather
        // than from the caller, so the result follows whoever is logged in then.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(ReviewAPI.class)
                .getMineAllReviews(targetType, userId, needPosts, offset, limit)
                .compose(RxUtils.switch2Main());
    }
}
