/*
 * Declares the network-facing review operations that the Retrofit interface ReviewAPI mirrors;
 * unlike ReviewAPI, createReview takes a token here, which the implementation sends as a header
 * rather than a form field.
 */
package com.weldemex.kuozhi.module.study.review.dao.api;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.bean.study.review.Review;

import rx.Observable;

public interface IReviewAPI {

    Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit);

    Observable<Review> createReview(String targetType, int targetId, String content, int rating, String token);

    Observable<DataPageResult<MineReview>> getMineAllReviews(String targetType, int userId, boolean needPosts, int offset, int limit);

}
