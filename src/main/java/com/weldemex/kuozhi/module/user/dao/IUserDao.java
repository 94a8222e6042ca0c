package com.weldemex.kuozhi.module.user.dao;

import android.content.Context;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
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

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * User account, session and profile calls. Several names are overloaded across plain, _v3 and
 * Map-based forms; choose by signature, since each form takes different arguments.
 */
public interface IUserDao {
    /**
     * 用户登录
     * @param jsonParam
     * @return
     */
    Observable<UserResult> login(Map<String, String> jsonParam);

    /**
     * 删除登录状态
     */
    Observable<Boolean> logout();

    /**
     * 获取验证码
     *  @param type
     * @param mobile
     * @param dragCaptchaToken
     * @param token
     */
    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);
    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);
    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    /**
     * 用户注册
     * @param nickname
     * @param telephone
     * @param password
     * @param smsCode
     * @return
     */
    Observable<User> register(String nickname, String telephone, String password, String smsCode);

    /**
     * 重置密码
     * @param telephone
     * @param password
     * @param smsCode
     * @param redisKey
     * @return
     */
    Observable<User> resetPasswordBySMS(String telephone, String password, String smsCode, String redisKey);

    /**
     * 邮件重置密码
     * @param email
     * @param dragCaptchaToken
     * @return
     */
    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    /**
     * 根据用户名密码获取用户信息
     * @param url
     * @param value
     * @param identifyType
     * @return
     */
    Observable<User> getUser(String url, String value, String identifyType);

    /**
     * 获取 token
     * @param context
     * @return
     */
    String getToken(Context context);

    /**
     * 保存 token
     * @param userResult
     */
    void saveToken(Context context, UserResult userResult);

    /**
     * 移除 token
     * @param context
     */
    void removeToken(Context context);

    /**
     * 获取用户信息(是否登录)
     * @return
     */
    Observable<User> getLoginUser(String token);

    /**
     * 保存用户信息
     * @param user
     */
    void saveUser(User user);

    /**
     * 获取项目账号
     * @return
     */
    User getUserInfo();

    /**
     * 保存项目获取的账号
     * @param user
     */
    void saveUserInfo(User user);
    /**
     * 发送短信验证码
     * @param telephone
     */
    Observable<MsgCode> sendSms(String telephone);

    /**
     * 根据uid删除用户
     * @param uid
     */
    void clearUser(int uid);

    /**
     * 获取个人中心信息
     * @return
     */
    Observable<User> getMyInfo(String token);

    /**
     * 获取老师详情
     * @param type
     * @return
     */
    Observable<UserInfo> getTeacherInfo(String type, int userId);

    /**
     * 咨询学员个人信息
     * @param userId
     * @return
     */
    Observable<User> getOtherUserInfo(int userId);

    /**
     * 获取当前教学课程列表
     *
     * @param type
     * @param userId
     * @param offset
     * @param limit
     * @return
     */
    Observable<DataPageResult<TeachingCourse>> getTeachingCourses(String type, int userId, int offset, int limit);

    Observable<DataPageResult<MineRecentStudyBean>> getRecentStudy(int offset, int limit, String type);

    /**
     * 获取当前教学班级列表
     *
     * @param type
     * @param userId
     * @param offset
     * @param limit
     * @return
     */
    Observable<DataPageResult<TeachingClassroom>> getTeachingClassroom(String type, int userId, int offset, int limit);


    /**
     * 从服务器获取学员课程的信息
     *
     * @param courseId
     * @return
     */
    Observable<Member> getCourseMember(int courseId);

    /**
     * 获取帐号注销信息
     */
    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * 注销帐号申请(向服务器)
     *
     * @param reason
     */
    Observable applyAccountDestroy(String reason);

    /**
     * 帐号密码校验(帐号注销)
     *
     * @param password
     */
    Observable accountPasswordValidate(String password);

    /**
     * 申请注销帐号状态解除接口
     */
    Observable cancelAccountDestroy();

    /**
     * 投诉原因列表
     *
     * @return
     */
    Observable<JsonElement> getComplainReasons();

    /**
     * 保存投诉
     *
     * @param typeId
     * @param content
     * @param userId
     * @return
     */
    Observable<JsonElement> saveComplain(String typeId, String content, String userId);

    /**
     * Returns the full list at once, with no offset or limit.
     */
    Observable<List<MineCoupon>> getCouponList(String status);

    Observable<List<JsonObject>> getDynamics();

    Observable<DataPageResult<OrderListItem>> getMyOrders(int offset, int limit);

    Observable<DataPageResult<MyCertificate>> getMyCertificates();

    Observable<DataPageResult<Certificate>> getCertificates(String targetType, int targetId);

    Observable<JsonObject> getItemBankExerciseMember(int exerciseId);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode);

    Observable<Boolean> changePassword(Map<String, String> body, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    /**
     * Remote lookup by id, unlike getUserInfo(), which returns the stored account synchronously.
     */
    Observable<User> getUserInfo(int userId);

    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String token);

    /**
     * Map-based variant. sendSms(String) takes only a phone number and returns MsgCode instead.
     */
    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> body, String token);

    /**
     * Token-based logout returning the server's JSON, unlike logout(), which takes no token and
     * yields a Boolean.
     */
    Observable<JsonObject> logout_v3(String token);

    Observable<UserResult> login_v3(String authorization, String client);

    Observable<UserResult> login3rd(Map<String, String> body);

    Observable<UserResult> register(Map<String, String> body);

    Observable<UserResult> login(String username, String password);

    /**
     * Token overload; login(String, String) and login(Map) cover the other forms.
     */
    Observable<UserResult> login(String token);

    Observable<JsonObject> bindEmails(Map<String, String> body);

    /**
     * Sends a numeric API version with the token; loginWithToken_v3 takes the host plus a login
     * type and client.
     */
    Observable<UserResult> loginWithToken(int version, String token);

    Observable<JsonObject> updateNickname(String nickname);

    Observable<JsonObject> updateProfile(Map<String, String> body);

    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    Observable<UserResult> loginWithThirdParty(Map<String, String> body);

    Observable<Session> getFaceSession(String url, String sessionId, String loginToken);

    /**
     * A LinkedHashMap keeps the result entries in the order they were added.
     */
    Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String url, String sessionId, String responseBody, int responseCode);

    /**
     * The body comes back as a raw OkHttp ResponseBody, which whoever consumes it must close.
     */
    Observable<ResponseBody> uploadFaceImage(String url, Session.Upload.Form form, File oldFaceFile);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId);

    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId);

    /**
     * Values are Objects, so form answers need not be strings.
     */
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> body);

    Observable<Session> createFaceSession(String url, Map<String, String> body);

    Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client);
}
