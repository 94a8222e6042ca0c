/*
 * Gives the user module one object that routes each call to one of three backends: remote requests
 * go to the API implementation and come back as rx Observables unchanged, the saved login token
 * and the cached current user go to shared preferences, and stored user records go to the database
 * layer. Only requestRegisterSms alters an argument on the way through; every other method
 * forwards its arguments as received. Each instance builds its own three backends at construction.
 * Observable-returning methods add no threading or error handling, so callers handle subscription
 * and scheduling.
 */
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
import com.weldemex.kuozhi.module.user.dao.api.IUserAPI;
import com.weldemex.kuozhi.module.user.dao.api.UserAPIImpl;
import com.weldemex.kuozhi.module.user.dao.database.IUserDataBase;
import com.weldemex.kuozhi.module.user.dao.database.UserDataBaseImpl;
import com.weldemex.kuozhi.module.user.dao.file.IUserSharedPref;
import com.weldemex.kuozhi.module.user.dao.file.UserSharedPrefImpl;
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
 * Implements IUserDao purely by delegation; to swap a backend, change the matching field
 * initializer, since each method reads its field at call time.
 */
public class UserDaoImpl implements IUserDao {

    /**
     * Remote endpoints; every Observable-returning method in this class forwards to this field.
     */
    IUserAPI userApi = new UserAPIImpl();
    /**
     * Shared-preferences store, used by the token methods, which take a Context, and by the
     * no-argument getUserInfo and saveUserInfo, which do not.
     */
    IUserSharedPref userSp = new UserSharedPrefImpl();
    /**
     * Database store, used only by clearUser and saveUser.
     */
    IUserDataBase userDb = new UserDataBaseImpl();

    /**
     * One-argument form returning MsgCode; the map-and-token overload further down returns a
     * FindPasswordSmsCodeBean, so the overload chosen decides the result type.
     */
    @Override
    public Observable<MsgCode> sendSms(String phone) {
        return userApi.sendSms(phone);
    }

    /**
     * register has two overloads: this map form yields a UserResult, while the four-String form
     * further down yields a User.
     */
    @Override
    public Observable<UserResult> register(Map<String, String> mapData) {
        return userApi.register(mapData);
    }

    /**
     * Network lookup by id; the no-argument getUserInfo further down reads the locally cached user
     * instead and makes no request.
     */
    @Override
    public Observable<User> getUserInfo(int userId) {
        return userApi.getUserInfo(userId);
    }

    @Override
    public Observable<User> getOtherUserInfo(int userId) {
        return userApi.getOtherUserInfo(userId);
    }

    @Override
    public Observable<User> getMyInfo(String token) {
        return userApi.getMyInfo(token);
    }

    /**
     * Three login overloads exist and Java picks among them by argument types alone, so any single
     * String argument reaches this token form whatever the value holds.
     */
    @Override
    public Observable<UserResult> login(String token) {
        return userApi.login(token);
    }
    @Override
    public Observable<UserResult> login(Map<String, String> mapData) {
        return userApi.login(mapData);
    }

    @Override
    public Observable<UserResult> login3rd(Map<String, String> params) {
        return userApi.login3rd(params);
    }

    @Override
    public Observable<UserResult> login(String username, String password) {
        return userApi.login(username, password);
    }

    @Override
    public Observable<UserResult> login_v3(String authorization, String client) {
        return userApi.login_v3(authorization, client);
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> param) {
        return userApi.loginWithThirdParty(param);
    }

    @Override
    public Observable<Boolean> changePassword(Map<String, String> mapData, String token) {
        return userApi.changePassword(mapData, token);
    }

    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> mapData, String token) {
        return userApi.sendSms(mapData, token);
    }

    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> data) {
        return userApi.bindEmails(data);
    }

    /**
     * version is an int forwarded as is; loginWithToken_v3 below takes host, token, loginType and
     * client instead of a version.
     */
    @Override
    public Observable<UserResult> loginWithToken(int version, String token) {
        return userApi.loginWithToken(version, token);
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client) {
        return userApi.loginWithToken_v3(host, token, loginType, client);
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        return userApi.getLoginUser(token);
    }

    @Override
    public Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client) {
        return userApi.quickLogin(loginType, mobile, smsToken, smsCode, client);
    }

    /**
     * All four parameters are Strings, so reordering either side still compiles but changes which
     * value goes where.
     */
    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword,
                                                     String payPassword,
                                                     String confirmPayPassword,
                                                     String token) {
        return userApi.settingPayPassword(loginPassword, payPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword,
                                                    String newPayPassword,
                                                    String confirmPayPassword,
                                                    String token) {
        return userApi.updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword, token);
    }

    /**
     * logout and logout_v3 return different types: a Boolean here, a JsonObject from the token
     * form.
     */
    @Override
    public Observable<Boolean> logout() {
        return userApi.logout();
    }

    @Override
    public Observable<JsonObject> logout_v3(String token) {
        return userApi.logout_v3(token);
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        return userApi.getUserAccountDestroyInfo();
    }

    /**
     * applyAccountDestroy, cancelAccountDestroy and accountPasswordValidate return a raw
     * Observable with no element type, so subscribers receive Object and must cast.
     */
    @Override
    public Observable applyAccountDestroy(String reason) {
        return userApi.applyAccountDestroy(reason);
    }

    @Override
    public Observable cancelAccountDestroy() {
        return userApi.cancelAccountDestroy();
    }

    @Override
    public Observable accountPasswordValidate(String password) {
        return userApi.accountPasswordValidate(password);
    }

    @Override
    public Observable<Member> getCourseMember(int courseId) {
        return userApi.getCourseMember(courseId);
    }

    /**
     * The caller supplies url together with value and identifyType, and all three are passed
     * through as given.
     */
    @Override
    public Observable<User> getUser(String url,String value,String identifyType) {
        return userApi.getUser(url,value,identifyType);
    }

    /**
     * Token persistence lives in shared preferences and needs a Context; removeToken clears only
     * that store, not the database rows that clearUser removes.
     */
    @Override
    public void saveToken(Context context, UserResult user) {
        userSp.saveToken(context, user);
    }

    @Override
    public String getToken(Context context) {
        return userSp.getToken(context);
    }

    @Override
    public void removeToken(Context context) {
        userSp.removeToken(context);
    }

    /**
     * Reads the cached user from shared preferences with no Context and no network call;
     * saveUserInfo writes that same store, whereas saveUser writes the database.
     */
    @Override
    public User getUserInfo() {
        return userSp.getUserInfo();
    }

    @Override
    public void saveUserInfo(User user) {
        userSp.saveUserInfo(user);
    }

    /**
     * Removes by id from the database only; the shared-preference token and cached user stay in
     * place, so clearing both also needs removeToken.
     */
    @Override
    public void clearUser(int id) {
        userDb.clearUser(id);
    }

    @Override
    public void saveUser(User user) {
        userDb.saveUser(user);
    }

    @Override
    public Observable<JsonObject> updateProfile(Map<String, String> data) {
        return userApi.updateProfile(data);
    }

    @Override
    public Observable<JsonObject> updateNickname(String nickName) {
        return userApi.updateNickname(nickName);
    }

    @Override
    public Observable<User> register(String mobile, String nickname, String password, String smsToken) {
        return userApi.register(mobile, nickname, password, smsToken);
    }

    @Override
    public Observable<User> resetPasswordBySMS(String sms, String password, String passwordConfirm, String nationCode) {
        return userApi.resetPasswordBySMS(sms, password, passwordConfirm, nationCode);
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return userApi.resetPasswordByMail(email, dragCaptchaToken);
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        return userApi.getDragCaptcha(limitType);
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String token) {
        return userApi.validateDragCaptcha(token);
    }

    /**
     * The type argument is not forwarded: the API always receives the literal "register", whatever
     * the caller passes, while requestSms below does forward its type.
     */
    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        return userApi.requestRegisterSms("register", mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return userApi.requestResetPasswordSms(mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        return userApi.requestSms(type, mobile, dragCaptchaToken, token);
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        return userApi.collectCoupon(couponCode);
    }

    /**
     * The face-verification calls all take an explicit url; getFaceSession and createFaceSession
     * both yield a Session, whose nested Upload.Form type is what uploadFaceImage expects for
     * verifyParams.
     */
    @Override
    public Observable<Session> getFaceSession(String url, String sessionId, String loginToken) {
        return userApi.getFaceSession(url, sessionId, loginToken);
    }

    /**
     * Sends the raw responseBody string with its int responseCode; the result is a LinkedHashMap,
     * so iterating it follows insertion order.
     */
    @Override
    public Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String url, String sessionId, String responseBody, int responseCode) {
        return userApi.uploadFaceFinishResults(url, sessionId, responseBody, responseCode);
    }

    @Override
    public Observable<ResponseBody> uploadFaceImage(String url, Session.Upload.Form verifyParams, File faceImageFile) {
        return userApi.uploadFaceImage(url, verifyParams, faceImageFile);
    }

    @Override
    public Observable<Session> createFaceSession(String url, Map<String, String> data) {
        return userApi.createFaceSession(url, data);
    }

    /**
     * The info-collect calls share a token and an eventId; targetId is a String here, unlike the
     * int targetId of getCertificates.
     */
    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId) {
        return userApi.getUserInfoCollectEvent(token, action, targetType, targetId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId) {
        return userApi.getUserInfoCollectForm(token, eventId);
    }

    /**
     * The data map has Object values, not the String values of the other map-taking methods, so
     * non-string answers reach the API without conversion here.
     */
    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> data) {
        return userApi.submitUserInfoCollectForm(token, eventId, data);
    }

    /**
     * offset and limit are forwarded unchanged for paging, with no bounds checked here.
     */
    @Override
    public Observable<DataPageResult<MineRecentStudyBean>> getRecentStudy(int offset, int limit, String type) {
        return userApi.getRecentStudy(offset, limit, type);
    }

    @Override
    public Observable<List<MineCoupon>> getCouponList(String status) {
        return userApi.getCouponList(status);
    }

    @Override
    public Observable<List<JsonObject>> getDynamics() {
        return userApi.getDynamics();
    }

    /**
     * Paged with offset and limit like getRecentStudy, but with no type filter.
     */
    @Override
    public Observable<DataPageResult<OrderListItem>> getMyOrders(int offset, int limit) {
        return userApi.getMyOrders(offset, limit);
    }

    /**
     * Takes no paging arguments yet still returns a DataPageResult.
     */
    @Override
    public Observable<DataPageResult<MyCertificate>> getMyCertificates() {
        return userApi.getMyCertificates();
    }

    @Override
    public Observable<DataPageResult<Certificate>> getCertificates(String targetType, int targetId) {
        return userApi.getCertificates(targetType, targetId);
    }

    @Override
    public Observable<JsonObject> getItemBankExerciseMember(int exerciseId) {
        return userApi.getItemBankExerciseMember(exerciseId);
    }

    @Override
    public Observable<UserInfo> getTeacherInfo(String type, int userId) {
        return userApi.getTeacherInfo(type, userId);
    }

    /**
     * userId, offset and limit are all ints in a row, so swapping two of them compiles silently;
     * getTeachingClassroom below uses the same argument order.
     */
    @Override
    public Observable<DataPageResult<TeachingCourse>> getTeachingCourses(String type, int userId, int offset, int limit) {
        return userApi.getTeachingCourses(type, userId, offset, limit);
    }

    @Override
    public Observable<DataPageResult<TeachingClassroom>> getTeachingClassroom(String type, int userId, int offset, int limit) {
        return userApi.getTeachingClassroom(type, userId, offset, limit);
    }

    @Override
    public Observable<JsonElement> getComplainReasons() {
        return userApi.getComplainReasons();
    }

    /**
     * userId is a String here, while the other methods in this class take user ids as int.
     */
    @Override
    public Observable<JsonElement> saveComplain(String typeId, String content, String userId) {
        return userApi.saveComplain(typeId, content, userId);
    }
}
