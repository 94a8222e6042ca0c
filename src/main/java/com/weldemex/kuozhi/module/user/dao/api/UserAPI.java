/*
 * Declares the HTTP endpoints for accounts, login, SMS and captcha checks, face sessions, profile
 * and payment passwords, teaching lists, coupons, orders, certificates, study history, complaints,
 * information collection and account deletion as a Retrofit interface whose methods each return an
 * RxJava 1 Observable. Retrofit generates the implementation, each relative path resolves against
 * the base URL of the Retrofit instance that creates it, and a request goes out only when its
 * Observable is subscribed. Some flows span several calls: a drag captcha token is passed to the
 * SMS and email reset requests, and the SMS token and code then go to registration, password reset
 * and quick login.
 */
package com.weldemex.kuozhi.module.user.dao.api;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
import com.weldemex.kuozhi.bean.user.ApplyAccountDestroy;
import com.weldemex.kuozhi.bean.user.DragCaptcha;
import com.weldemex.kuozhi.bean.user.FindPasswordSmsCodeBean;
import com.weldemex.kuozhi.bean.user.MineCoupon;
import com.weldemex.kuozhi.bean.user.MineRecentStudyBean;
import com.weldemex.kuozhi.bean.user.MsgCode;
import com.weldemex.kuozhi.bean.user.Session;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.bean.user.UserInfo;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.kuozhi.bean.user.infocollect.UserInfoCollectFormRes;
import com.weldemex.kuozhi.bean.certificate.Certificate;
import com.weldemex.kuozhi.bean.certificate.MyCertificate;
import com.weldemex.kuozhi.bean.order.OrderListItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserAPI {

    /**
     * Both this and getMyInfo send the same GET to "me", so either returns the signed-in user; the
     * overload below looks up a user by a path value whose kind is given in the identifyType
     * query.
     */
    @GET("me")
    Observable<User> getUser();

    @GET("users/{value}")
    Observable<User> getUser(@Path("value") String value, @Query("identifyType") String identifyType);

    @GET("me")
    Observable<User> getMyInfo();

    @GET("users/{userId}")
    Observable<User> getOtherUserInfo(@Path("userId") int userId);

    /**
     * The smsToken and smsCode come from an earlier SMS request, and the password goes in a field
     * named encrypt_password; the map overload of register posts to "User/regist" instead.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<User> register(@Field("mobile") String mobile,
                              @Field("smsToken") String smsToken,
                              @Field("smsCode") String smsCode,
                              @Field("encrypt_password") String password);

    /**
     * The mobile number is URL-encoded into the path segment, while the SMS token, code and new
     * password are sent as form fields.
     */
    @FormUrlEncoded
    @PATCH("user/{mobile}/password/mobile")
    Observable<User> resetPasswordBySMS(@Path("mobile") String mobile,
                                        @Field("smsToken") String msgToken,
                                        @Field("smsCode") String msgCode,
                                        @Field("encrypt_password") String newPassword);

    @FormUrlEncoded
    @PATCH("user/{email}/password/email")
    Observable<User> resetPasswordByMail(@Path("email") String email, @Field("dragCaptchaToken") String dragCaptchaToken);

    /**
     * login3rd, login(Map), login_v3 and the no-argument login all post to "tokens" and differ
     * only in the fields they send; in the map variants each entry becomes one form field, and
     * Retrofit rejects a null key or value when it builds the call.
     */
    @FormUrlEncoded
    @POST("tokens")
    Observable<UserResult> login3rd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("settings/nickname")
    Observable<JsonObject> updateNickname(@Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("face_sessions")
    Observable<Session> createFaceSession(@FieldMap Map<String, String> params);

    @GET("face_sessions/{sessionId}")
    Observable<Session> getFaceSession(@Path("sessionId") String sessionId, @Query("loginToken") String loginToken);

    /**
     * The int response code is sent as its decimal text, and the reply is read into a
     * LinkedHashMap, so its keys keep the server's order.
     */
    @FormUrlEncoded
    @POST("face_sessions/{sessionId}/finish_upload_results")
    Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(@Path("sessionId") String sessionId,
                                                                      @Field("response_body") String responseBody,
                                                                      @Field("response_code") int responseCode);

    @FormUrlEncoded
    @POST("User/login")
    Observable<UserResult> login(@Field("_username") String username, @Field("encrypt_password") String password);

    /**
     * This and quickLogin both post to "login" and are told apart by the loginType value, together
     * with either a token or the mobile, SMS token and SMS code.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<UserResult> loginWithToken_v3(@Field("token") String token, @Field("loginType") String loginType, @Field("client") String client);

    @FormUrlEncoded
    @POST("login")
    Observable<UserResult> quickLogin(@Field("loginType") String loginType, @Field("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("client") String client);

    @FormUrlEncoded
    @POST("User/regist")
    Observable<UserResult> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("tokens")
    Observable<UserResult> login_v3(@Field("client") String client);

    @FormUrlEncoded
    @POST("tokens")
    Observable<UserResult> login(@FieldMap Map<String, String> params);

    @DELETE("tokens/{token}")
    Observable<JsonObject> logout_v3(@Path("token") String token);

    /**
     * The token is sent in the query string rather than in a form body.
     */
    @GET("User/loginWithToken")
    Observable<UserResult> loginWithToken(@Query("version") int version, @Query("token") String token);

    @FormUrlEncoded
    @POST("User/getUserInfo")
    Observable<User> getUserInfo(@Field("userId") int userId);

    /**
     * The two sendSms overloads go to different paths: this one posts a phone number to
     * "User/smsSend", and the map one posts to "sms_codes" and returns a FindPasswordSmsCodeBean.
     */
    @FormUrlEncoded
    @POST("User/smsSend")
    Observable<MsgCode> sendSms(@Field("phoneNumber") String phoneNumber);

    /**
     * requestSms and requestRegisterSms send the same three fields but to "sms_send" and
     * "sms_center", with the reply left as raw JSON.
     */
    @FormUrlEncoded
    @POST("sms_send")
    Observable<JsonObject> requestSms(@Field("type") String type, @Field("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    @FormUrlEncoded
    @POST("sms_center")
    Observable<JsonObject> requestRegisterSms(@Field("type") String type, @Field("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    @FormUrlEncoded
    @POST("user/{mobile}/sms_reset_password")
    Observable<JsonObject> requestResetPasswordSms(@Path("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    @GET("User/logout")
    Observable<Boolean> logout();

    /**
     * There is no form annotation and no parameter, so this POST carries no fields of its own.
     */
    @POST("tokens")
    Observable<UserResult> login();

    @FormUrlEncoded
    @POST("emails")
    Observable<JsonObject> bindEmails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("users/bind_login")
    Observable<UserResult> loginWithThirdParty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sms_codes")
    Observable<FindPasswordSmsCodeBean> sendSms(@FieldMap Map<String, String> params);

    /**
     * The three "Teacher" calls share one path and are told apart by the type query. Paging is by
     * offset and limit: for example, offset 20 with limit 10 asks for the third page of ten.
     */
    @GET("Teacher")
    Observable<DataPageResult<TeachingClassroom>> getTeachingClassroom(@Query("type") String type,
                                                                       @Query("userId") int userId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("Teacher")
    Observable<DataPageResult<TeachingCourse>> getTeachingCourses(@Query("type") String type,
                                                                  @Query("userId") int userId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The userId argument is sent under the query name "toid".
     */
    @GET("Teacher")
    Observable<UserInfo> getTeacherInfo(@Query("type") String type,
                                        @Query("toid") int userId);

    /**
     * A PATCH on "me" where each map entry becomes one form field, so only the fields the caller
     * puts in the map are sent.
     */
    @FormUrlEncoded
    @PATCH("me")
    Observable<JsonObject> updateProfile(@FieldMap Map<String, String> params);

    /**
     * The old, new and confirmation values are sent separately; settingPayPassword below instead
     * posts to "me/pay_passwords" and takes the login password in place of an old pay password.
     */
    @FormUrlEncoded
    @PATCH("me/pay_passwords/android")
    Observable<JsonObject> updatePayPassword(@Field("oldPayPassword") String oldPayPassword,
                                             @Field("newPayPassword") String newPayPassword,
                                             @Field("confirmPayPassword") String confirmPayPassword);

    /**
     * 抢卷
     */
    @FormUrlEncoded
    @POST("me/coupons")
    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(@Field("token") String token);

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("me/pay_passwords")
    Observable<JsonObject> settingPayPassword(@Field("loginPassword") String loginPassword,
                                              @Field("payPassword") String payPassword,
                                              @Field("confirmPayPassword") String confirmPayPassword);

    /**
     * The course id is written into the path; the member record is read for the current user.
     */
    @GET("me/course_members/{courseId}")
    Observable<Member> getCourseMember(@Path("courseId") int courseId);

    /**
     * 我的卷包列表
     */
    @GET("Card")
    Observable<List<MineCoupon>> getCouponList(@Query("filter") String filter);

    /**
     * 我的动态、订单、证书、课程/班级可获得的证书和题库练习的成员：应用里没有写出这些路径，
     * 按相邻接口的样式（"me/..." 下是当前用户自己的资源，如 "me/course_members/{courseId}"）补上
     */
    @GET("me/dynamics")
    Observable<List<JsonObject>> getDynamics();

    /**
     * Paged by offset and limit like the "Teacher" lists, and decoded into a DataPageResult of
     * order items.
     */
    @GET("me/orders")
    Observable<DataPageResult<OrderListItem>> getMyOrders(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Takes no paging arguments, so whatever page the server returns by default is decoded.
     */
    @GET("me/certificates")
    Observable<DataPageResult<MyCertificate>> getMyCertificates();

    /**
     * Lists the certificates attached to one target, named by its type and its numeric id.
     */
    @GET("certificates")
    Observable<DataPageResult<Certificate>> getCertificates(@Query("targetType") String targetType, @Query("targetId") int targetId);

    @GET("me/item_bank_exercise_members/{exerciseId}")
    Observable<JsonObject> getItemBankExerciseMember(@Path("exerciseId") int exerciseId);

    /**
     * Asks for a new drag captcha for a limitType. Its token can then be checked with
     * validateDragCaptcha, and the same name, dragCaptchaToken, is the field the SMS and email
     * reset requests send.
     */
    @FormUrlEncoded
    @POST("drag_captcha")
    Observable<DragCaptcha> getDragCaptcha(@Field("limitType") String limitType);

    @GET("drag_captcha/{token}")
    Observable<JsonObject> validateDragCaptcha(@Path("token") String token);

    /**
     * 我的最近学习
     */
    @GET("me/footprint")
    Observable<DataPageResult<MineRecentStudyBean>> getRecentStudy(@Query("limit") int limit,
                                                                   @Query("offset") int offset,
                                                                   @Query("type") String type);

    /**
     * The type id, content and user id are sent as text fields named rtypeId, rcontent and
     * ruserId, and the reply is left as an untyped JsonElement.
     */
    @FormUrlEncoded
    @POST("Reportf")
    Observable<JsonElement> saveComplain(@Field("rtypeId") String typeId, @Field("rcontent") String content, @Field("ruserId") String userId);

    /**
     * Same "Reportf" path as saveComplain but with GET, which returns the list of reasons a
     * complaint can be filed under.
     */
    @GET("Reportf")
    Observable<JsonElement> getComplainReasons();

    /**
     * 获取用户信息收集活动id
     */
    @GET("information_collect_event/{action}")
    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(@Path("action") String action,
                                                                @Query("targetType") String targetType,
                                                                @Query("targetId") String targetId);

    /**
     * 获取需要收集的信息
     */
    @GET("information_collect_form/{eventId}")
    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(@Path("eventId") String eventId);

    /**
     * 提交用户数据收集结果
     */
    @FormUrlEncoded
    @POST("information_collect_form")
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(@Field("eventId") String eventId, @FieldMap Map<String, Object> params);

    /**
     * Sends a RequestBody the caller has already built, as is, so its content type comes from that
     * body. The form overload above sends eventId plus each map entry as a field, with the Object
     * values converted to text.
     */
    @POST("information_collect_form")
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(@Body RequestBody body);

    /**
     * 密码安全相关
     */
    @GET("account/destroy_info")
    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * Returns only a Boolean for the given password, with no token or other state to carry into
     * the destroy request.
     */
    @FormUrlEncoded
    @POST("account/validate")
    Observable<Boolean> accountPasswordValidate(@Field("password") String password);

    /**
     * The reason goes as a single form field, and the reply describes the resulting destroy
     * application.
     */
    @FormUrlEncoded
    @POST("account/apply_destroy")
    Observable<ApplyAccountDestroy> applyAccountDestroy(@Field("reason") String reason);

    /**
     * Takes no arguments and posts no fields, so it acts on the current account's pending
     * application.
     */
    @POST("account/cancel_apply")
    Observable<Boolean> cancelAccountDestroy();

    /**
     * Each map entry becomes one form field, so the caller decides which field names are sent.
     */
    @FormUrlEncoded
    @POST("users/password")
    Observable<Boolean> changePassword(@FieldMap Map<String, String> params);
}
