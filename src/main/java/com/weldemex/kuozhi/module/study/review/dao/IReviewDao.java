/*
 * Declares the data-access contract for reviews: paged reads of one target's reviews, creating a
 * review with a token, and paged reads of one user's reviews for a target type.
 */
package com.weldemex.kuozhi.module.study.review.dao;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.bean.study.review.Review;

import rx.Observable;

public interface IReviewDao {

    Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit);

    Observable<Review> createReview(String targetType, int targetId, String content, int rating, String token);

    Observable<DataPageResult<MineReview>> getMineAllReviews(String targetType, int userId, boolean needPosts, int offset, int limit);

}
