/*
 * Implements the review service as a pass-through to the review DAO, which it creates in its own
 * field; every method forwards its arguments unchanged and returns the DAO's Observable, so
 * headers and request building happen in the API layer below.
 */
package com.weldemex.kuozhi.module.study.review.service;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.module.study.review.dao.IReviewDao;
import com.weldemex.kuozhi.module.study.review.dao.ReviewDaoImpl;

import rx.Observable;

public class ReviewServiceImpl implements IReviewService {

    IReviewDao mReviewDao = new ReviewDaoImpl();

    @Override
    public Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit) {
        return mReviewDao.getReviews(targetType, targetId, needPosts, offset, limit);
    }

    @Override
    public Observable<Review> createReview(String targetType, int targetId, String content, int rating, String token) {
        return mReviewDao.createReview(targetType, targetId, content, rating, token);
    }

    @Override
    public Observable<DataPageResult<MineReview>> getMineAllReviews(String targetType, int userId, boolean needPosts, int offset, int limit) {
        return mReviewDao.getMineAllReviews(targetType, userId, needPosts, offset, limit);
    }

}
