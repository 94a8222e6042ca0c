/*
 * Implements the review data-access layer by delegating every call, with its arguments unchanged,
 * to an IReviewAPI instance that it creates itself. It adds no caching, mapping or error handling,
 * so results and errors arrive exactly as the API layer emits them.
 */
package com.weldemex.kuozhi.module.study.review.dao;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.module.study.review.dao.api.IReviewAPI;
import com.weldemex.kuozhi.module.study.review.dao.api.ReviewAPIImpl;

import rx.Observable;

public class ReviewDaoImpl implements IReviewDao {

    /**
     * Built per DAO instance, so each ReviewDaoImpl, and thus each ReviewServiceImpl, holds its
     * own API object.
     */
    IReviewAPI mReviewAPI = new ReviewAPIImpl();

    @Override
    public Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit) {
        return mReviewAPI.getReviews(targetType, targetId, needPosts, offset, limit);
    }

    @Override
    public Observable<Review> createReview(String targetType, int targetId, String content, int rating, String token) {
        return mReviewAPI.createReview(targetType, targetId, content, rating, token);
    }

    @Override
    public Observable<DataPageResult<MineReview>> getMineAllReviews(String targetType, int userId, boolean needPosts, int offset, int limit) {
        return mReviewAPI.getMineAllReviews(targetType, userId, needPosts, offset, limit);
    }

}
