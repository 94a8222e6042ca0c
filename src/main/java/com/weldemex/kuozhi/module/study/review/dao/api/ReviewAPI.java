/*
 * Retrofit interface for the review endpoints; reads and the write share the relative path review
 * and are told apart by HTTP method and parameters.
 */
package com.weldemex.kuozhi.module.study.review.dao.api;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.bean.study.review.Review;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ReviewAPI {

    /**
     * Each argument becomes a query parameter, e.g. goods, 7, false, 0, 10 requests
     * review?targetType=goods&targetId=7&needPosts=false&offset=0&limit=10.
     */
    @GET("review")
    Observable<DataPageResult<Review>> getReviews(@Query("targetType") String targetType,
                                                  @Query("targetId") int targetId,
                                                  @Query("needPosts") boolean needPosts,
                                                  @Query("offset") int offset,
                                                  @Query("limit") int limit);

    @FormUrlEncoded
    @POST("review")
    Observable<Review> createReview(@Field("targetType") String targetType,
                                    @Field("targetId") int targetId,
                                    @Field("content") String content,
                                    @Field("rating") int rating);

    /**
     * Same GET path as getReviews, but filtered by userId instead of targetId.
     */
    @GET("review")
    Observable<DataPageResult<MineReview>> getMineAllReviews(@Query("targetType") String targetType,
                                                        @Query("userId") int userId,
                                                        @Query("needPosts") boolean needPosts,
                                                        @Query("offset") int offset,
                                                        @Query("limit") int limit);

}
