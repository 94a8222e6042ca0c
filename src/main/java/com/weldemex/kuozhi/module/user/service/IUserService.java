/*
 * Contract for user account work: login and logout, registration, SMS and captcha requests,
 * password and profile changes, face checks, coupons, orders, certificates and study records.
 * Calls that reach the server return RxJava 1 Observables. saveToken, getToken, removeToken,
 * getUserInfo(), clearUserDB, saveUserDB and saveUserInfo return plain values and work on locally
 * stored state. UserServiceImpl fulfils the contract mostly by forwarding to a user DAO. It
 * chooses between older and newer endpoints with CompatibleUtils.isSupportVersion(6).
 */
package com.weldemex.kuozhi.module.user.service;

import android.content.Context;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.StudyTargetType;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.school.SystemInfo;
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

public interface IUserService {

    /**
     * This overload takes only a mobile number. sendSms(Map, String) further down takes a
     * parameter map plus a token and yields a different result type.
     */
    Observable<MsgCode> sendSms(String mobile);

    Observable<UserInfo> getTeacherInfo(String type, int userId);

    /**
     * Offset and limit page through the results, and each page comes back wrapped in a
     * DataPageResult. The same holds for getTeachingClassroom.
     */
    Observable<DataPageResult<TeachingCourse>> getTeachingCourses(String type, int userId, int offset, int limit);

    Observable<DataPageResult<TeachingClassroom>> getTeachingClassroom(String type, int userId, int offset, int limit);

    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token);

    Observable<UserResult> register(Map<String, String> params);

    /**
     * Second register form: it takes explicit fields instead of a parameter map, and it yields a
     * User rather than a UserResult.
     */
    Observable<User> register(String nickname, String password, String mobile, String smsCode);

    /**
     * In UserServiceImpl the endpoint depends on CompatibleUtils.isSupportVersion(6). Compare
     * getUserInfo() below, which returns a User directly rather than an Observable.
     */
    Observable<User> getUserInfo(int userId);

    Observable<User> getLoginUser(String token);

    /**
     *
     * @param host 域名
     */
    Observable<UserResult> getMyAndSchoolInfo(String host);

    /**
     * Three login overloads follow: by token, by user name and password, and by parameter map. The
     * name-and-password form encodes the credentials differently per server version in
     * UserServiceImpl.
     */
    Observable<UserResult> login(String token);

    Observable<UserResult> login(String userName, String password);

    Observable<UserResult> login(Map<String, String> params);

    Observable<UserResult> login3rd(Map<String, String> params);

    Observable<User> getUser(String url, String value, String identifyType);

    /**
     * Emits a Boolean for the server outcome. Clearing the locally stored token is the separate
     * removeToken call.
     */
    Observable<Boolean> logout();

    Observable<UserResult> loginWithThirdParty(Map<String, String> params);

    /**
     * In UserServiceImpl, on newer servers this also fetches site info in parallel, and a login
     * error is replaced by an empty UserResult instead of failing.
     */
    Observable<UserResult> loginWithToken(String token);

    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    /**
     * UserServiceImpl writes the result both to the Flutter service and to the user DAO.
     * removeToken clears both.
     */
    void saveToken(Context context, UserResult userResult);

    Observable<Boolean> changePassword(Map<String, String> params, String token);

    Observable<JsonObject> updateProfile(Map<String, String> params);

    Observable<JsonObject> updateNickname(String nickname);

    Observable<JsonObject> bindEmails(Map<String, String> params);

    Observable<ResponseBody> uploadAvatar(String url, File file, String token);

    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<List<MineCoupon>> getCouponList(String status);

    Observable<List<JsonObject>> getDynamics();

    Observable<DataPageResult<OrderListItem>> getMyOrders(int offset, int limit);

    Observable<DataPageResult<MyCertificate>> getMyCertificates();

    Observable<DataPageResult<Certificate>> getCertificates(String targetType, int targetId);

    Observable<JsonObject> getItemBankExerciseMember(int exerciseId);

    Observable<DataPageResult<MineRecentStudyBean>> getRecentStudy(int offset, int limit, String type);

    /**
     * Takes a Context and reads the token synchronously, unlike the calls that use the app-wide
     * token.
     */
    String getToken(Context context);

    void removeToken(Context context);

    User getUserInfo();

    /**
     * clearUserDB and saveUserDB map to the DAO's clearUser and saveUser in UserServiceImpl.
     */
    void clearUserDB(int userId);

    void saveUserDB(User user);

    Observable<User> resetPasswordBySMS(String mobile, String password, String newPassword, String smsCode);

    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * These three return a raw Observable, so callers get no typed result and must cast whatever
     * is emitted.
     */
    Observable applyAccountDestroy(String reason);

    Observable cancelAccountDestroy();

    Observable accountPasswordValidate(String password);

    /**
     * getDragCaptcha and validateDragCaptcha are the captcha calls. Several SMS and reset calls
     * below take a dragCaptchaToken argument.
     */
    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String token);

    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<Member> getCourseMember(int courseId);

    /**
     * UserServiceImpl answers through getMyAndSchoolInfo on newer servers and through
     * loginWithToken otherwise. Both use the app-wide host and token.
     */
    Observable<UserResult> checkSchoolAndUserInfo(SystemInfo systemInfo);

    Observable<UserResult> loginWithToken_v3(String host, String token);

    /**
     * The face-check calls each take an explicit url rather than the app's base address. Results
     * are reported with the raw response body and its code.
     */
    Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String url, String sessionId, String responseBody, int responseCode);

    Observable<ResponseBody> uploadFaceImage(String url, Session.Upload.Form bodyForm, File picture);

    Observable<Session> createFaceSession(String url, Map<String, String> body);

    Observable<Session> getFaceSession(String url, String sessionId, String loginToken);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode);

    /**
     * Differs from saveUserDB only in the DAO method it reaches: saveUserInfo instead of saveUser.
     */
    void saveUserInfo(User user);

    /**
     * UserServiceImpl supplies the app-wide token and sends an empty string for a null action or
     * target type.
     */
    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(UserInfoCollectEventRes.Action action, StudyTargetType targetType, String targetId);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String eventId);

    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, Map<String, Object> formData);

    /**
     * Both complaint calls return raw JSON elements for the caller to read.
     */
    Observable<JsonElement> getComplainReasons();

    Observable<JsonElement> saveComplain(String typeId, String content, String userId);
}
