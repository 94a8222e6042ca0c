/*
 * Declares the review operations that other modules call, such as the goods service: paged reviews
 * of one target, creating a review with a token, and paged reviews by one user.
 */
package com.weldemex.kuozhi.module.study.review.service;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.bean.study.review.Review;

import rx.Observable;

public interface IReviewService {

    Observable<DataPageResult<Review>> getReviews(String type, int id, boolean needPosts, int offset, int limit);

    Observable<Review> createReview(String targetType, int targetId, String content, int rating, String token);

    Observable<DataPageResult<MineReview>> getMineAllReviews(String targetType, int userId, boolean needPosts, int offset, int limit);

}
