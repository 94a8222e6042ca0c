/*
 * Wraps the user-related HTTP endpoints behind IUserAPI, one network call per method and no fields
 * of its own. Each method gets a client from HttpUtils.getInstance(), or from
 * HttpHelper.createHttpInstance(url) for the face-verification calls and getUser(url, ...). It
 * then optionally picks a base (mapi v2, api, or an explicit host) and attaches headers. Only
 * after that does it call createApi to get a UserAPI or CommonAPI proxy and make the request.
 * Every returned Observable is composed with RxUtils.switch2Main(). The only shared state is
 * WeldemexApp.app.token, which many methods read at call time.
 */
package com.weldemex.kuozhi.module.user.dao.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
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
import com.weldemex.kuozhi.module.common.dao.api.CommonAPI;
import com.weldemex.kuozhi.module.user.dao.helper.HttpHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.weldemex.kuozhi.bean.certificate.Certificate;
import com.weldemex.kuozhi.bean.certificate.MyCertificate;
import com.weldemex.kuozhi.bean.order.OrderListItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * <p>
 * <br/> 用户相关接口
 */
public class UserAPIImpl implements IUserAPI {

    /**
     * Sends the mobile number to the SMS endpoint on the mapi v2 base with no token header; the
     * reply is read as a MsgCode.
     */
    @Override
    public Observable<MsgCode> sendSms(String mobile) {
        return HttpUtils.getInstance().baseOnMapiV2().createApi(UserAPI.class).sendSms(mobile)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Forwards the caller's map unchanged as the registration parameters, on the mapi v2 base and
     * without any token.
     */
    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        return HttpUtils.getInstance().baseOnMapiV2().createApi(UserAPI.class)
                .register(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Looks up a user by numeric id on the mapi v2 base without a token header.
     */
    @Override
    public Observable<User> getUserInfo(int userId) {
        return HttpUtils.getInstance().baseOnMapiV2().createApi(UserAPI.class)
                .getUserInfo(userId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * No base method is called before createApi, unlike getUserInfo, so the request goes out on
     * the instance's base as it stands.
     */
    @Override
    public Observable<User> getOtherUserInfo(int userId) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .getOtherUserInfo(userId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The caller supplies the token explicitly and it goes through the one-argument
     * addTokenHeader, the same form the account calls below use with WeldemexApp.app.token.
     */
    @Override
    public Observable<User> getMyInfo(String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(UserAPI.class)
                .getMyInfo()
                .compose(RxUtils.switch2Main());
    }

    /**
     * Token-only login: the token is sent under the header name "Authorization" and
     * UserAPI.login() takes no arguments. Overloads are chosen by argument types, so a single
     * String selects this one and two Strings select login(account, pwd).
     */
    @Override
    public Observable<UserResult> login(String token) {
        return HttpUtils.getInstance().addTokenHeader("Authorization", token).createApi(UserAPI.class).login()
                .compose(RxUtils.switch2Main());
    }

    /**
     * Map-based login with no header and no base selection; the map is passed through as-is.
     */
    @Override
    public Observable<UserResult> login(Map<String, String> params) {
        return HttpUtils.getInstance().createApi(UserAPI.class).login(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Sends the third-party map without a base call; loginWithThirdParty below takes the same map
     * type but selects the api base first.
     */
    @Override
    public Observable<UserResult> login3rd(Map<String, String> params) {
        return HttpUtils.getInstance().createApi(UserAPI.class).login3rd(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Account-and-password login on the mapi v2 base; both strings reach UserAPI.login unchanged
     * and no token header is added.
     */
    @Override
    public Observable<UserResult> login(String account, String pwd) {
        return HttpUtils.getInstance().baseOnMapiV2().createApi(UserAPI.class).login(account, pwd)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login_v3(String authorization, String client) {
        // Uses the same Authorization header as login(String); client is sent as a request
        // argument.
        return HttpUtils.getInstance().addTokenHeader("Authorization", authorization).createApi(UserAPI.class)
                .login_v3(client)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Same map shape as login3rd, but sent after baseOnApi().
     */
    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> params) {
        return HttpUtils.getInstance().baseOnApi().createApi(UserAPI.class).loginWithThirdParty(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Needs both the api base and the caller's token; the emitted Boolean is whatever
     * UserAPI.changePassword produces from the response.
     */
    @Override
    public Observable<Boolean> changePassword(Map<String, String> params, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(UserAPI.class).changePassword(params)
                .compose(RxUtils.switch2Main());
    }


    /**
     * Overload of sendSms(String) that takes a parameter map plus token on the api base and emits
     * FindPasswordSmsCodeBean instead of MsgCode.
     */
    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(UserAPI.class).sendSms(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Sends the email-binding map on the api base with no token header and hands back the raw
     * JsonObject for the caller to read.
     */
    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> params) {
        return HttpUtils.getInstance().baseOnApi().createApi(UserAPI.class)
                .bindEmails(params).compose(RxUtils.switch2Main());
    }
    
    /**
     * Version and token are both call arguments on the mapi v2 base; no header is added, unlike
     * loginWithToken_v3 below.
     */
    @Override
    public Observable<UserResult> loginWithToken(int version, String token) {
        return HttpUtils.getInstance().baseOnMapiV2().createApi(UserAPI.class)
                .loginWithToken(version, token).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client) {
        // host is expected without a trailing slash, so "S" becomes "S/api/". The two-argument
        // addTokenHeader here sets the Accept header to the v2 media type. The token itself
        // travels as a request argument, not a header.
        return HttpUtils.getInstance().setUrl(host + "/api/")
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json").createApi(UserAPI.class)
                .loginWithToken_v3(token, loginType, client).compose(RxUtils.switch2Main());
    }

    /**
     * Same header setup as getMyInfo, but calls the argument-free UserAPI.getUser().
     */
    @Override
    public Observable<User> getLoginUser(String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(UserAPI.class)
                .getUser()
                .compose(RxUtils.switch2Main());
    }

    /**
     * All five strings go straight to UserAPI.quickLogin; neither a token header nor a base is
     * set.
     */
    @Override
    public Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client) {
        return HttpUtils.getInstance().createApi(UserAPI.class).quickLogin(loginType, mobile, smsToken, smsCode, client)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The three passwords are sent exactly as given; nothing here checks that payPassword and
     * confirmPayPassword match.
     */
    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class).settingPayPassword(loginPassword, payPassword, confirmPayPassword).compose(RxUtils.switch2Main());
    }

    /**
     * Same shape as settingPayPassword, with the old pay password in place of the login password.
     */
    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class).updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> logout() {
        // The token is read from WeldemexApp.app at call time and sent under the header name
        // "token", against the mapi v2 base.
        return HttpUtils.getInstance().addTokenHeader("token", WeldemexApp.app.token).baseOnMapiV2().createApi(UserAPI.class).logout()
                .compose(RxUtils.switch2Main());
    }

    /**
     * The token is used twice: as a header through addTokenHeader(token) and as the argument to
     * UserAPI.logout_v3.
     */
    @Override
    public Observable<JsonObject> logout_v3(String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(UserAPI.class).logout_v3(token)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        // The token is read from WeldemexApp.app when this method is called, so a session token
        // must already be stored there. The account and course calls below follow the same rule.
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(UserAPI.class)
                .getUserAccountDestroyInfo().compose(RxUtils.switch2Main());
    }

    /**
     * Returns a raw Observable, so subscribers get untyped items; the same holds for
     * cancelAccountDestroy and accountPasswordValidate. The reason string is passed unchanged.
     */
    @Override
    public Observable applyAccountDestroy(String destroyReason) {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(UserAPI.class)
                .applyAccountDestroy(destroyReason).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable cancelAccountDestroy() {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(UserAPI.class)
                .cancelAccountDestroy().compose(RxUtils.switch2Main());
    }

    /**
     * The password goes out as a plain call argument alongside the stored session token.
     */
    @Override
    public Observable accountPasswordValidate(String password) {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(UserAPI.class)
                .accountPasswordValidate(password).compose(RxUtils.switch2Main());
    }

    /**
     * Fetches membership for the one course given by courseId, using the stored session token.
     */
    @Override
    public Observable<Member> getCourseMember(int courseId) {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(UserAPI.class)
                .getCourseMember(courseId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getUser(String url, String value, String identifyType) {
        // The client is built by HttpHelper for the given url, so this request goes to that
        // host instead of the shared HttpUtils instance.
        return HttpHelper.createHttpInstance(url).createApi(UserAPI.class)
                .getUser(value, identifyType).compose(RxUtils.switch2Main());
    }

    /**
     * Four-string registration on the instance's base with no token; it emits a User, whereas
     * register(Map) emits a UserResult.
     */
    @Override
    public Observable<User> register(String mobile, String password, String smsToken, String nickname) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .register(mobile, password, smsToken, nickname)
                .compose(RxUtils.switch2Main());
    }

    /**
     * All four strings are passed through as given, with no token header and no base selection.
     */
    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String smsCode, String password, String smsToken) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .resetPasswordBySMS(mobile, smsCode, password, smsToken)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Mail reset sends only the address and a drag-captcha token, without any session token.
     */
    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .resetPasswordByMail(email, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Fetches a drag captcha for the given limitType; the dragCaptchaToken taken by the SMS and
     * mail methods is a separate argument that the caller supplies.
     */
    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .getDragCaptcha(limitType)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The token here is a call argument, not a header; nothing is added to the client before
     * createApi.
     */
    @Override
    public Observable<JsonObject> validateDragCaptcha(String token) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .validateDragCaptcha(token)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The request type sent is always the literal "register", whatever the caller passes as type.
     */
    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .requestRegisterSms("register", mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Unlike requestSms, no token header is attached.
     */
    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return HttpUtils.getInstance().createApi(UserAPI.class)
                .requestResetPasswordSms(mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Forwards type as given and attaches the caller's token as a header, so one method covers
     * several SMS kinds.
     */
    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(UserAPI.class)
                .requestSms(type, mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }


    /**
     * Claims a coupon by its code using the stored session token; the reply is read as a single
     * DiscoverItemRes.Coupon.ItemsBean.
     */
    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).collectCoupon(couponCode).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Session> getFaceSession(String url, String sessionId, String loginToken) {
        // Null and empty both become "", so the loginToken query is always sent as an empty string
        // and never left out or sent as null.
        loginToken = TextUtils.isEmpty(loginToken) ? "" : loginToken;
        return HttpHelper.createHttpInstance(url).createApi(UserAPI.class)
                .getFaceSession(sessionId, loginToken)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Reports the face result to the host in url. responseBody and responseCode go as separate
     * arguments, and the reply is read as an insertion-ordered LinkedHashMap of strings.
     */
    @Override
    public Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String url, String sessionId, String responseBody, int responseCode) {
        return HttpHelper.createHttpInstance(url).createApi(UserAPI.class)
                .uploadFaceFinishResults(sessionId, responseBody, responseCode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> uploadFaceImage(String url, Session.Upload.Form form, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // Each entry is appended as its own text part. MultipartBody.Builder never replaces parts,
        // so a key named "file" adds a second part with that name instead of overwriting the
        // image.
        for (Map.Entry<String, String> entry : form.getParams().entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MultipartBody requestBody = builder.build();
        // The client is created from url, but the path passed to upload comes from
        // form.getAction(). This call goes through the shared CommonAPI upload endpoint, not
        // UserAPI.
        return HttpHelper.createHttpInstance(url).createApi(CommonAPI.class)
                .upload(form.getAction(), requestBody)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Creates the face session on the host in url, with the caller's vars map sent as the
     * parameters.
     */
    @Override
    public Observable<Session> createFaceSession(String url, Map<String, String> vars) {
        return HttpHelper.createHttpInstance(url).createApi(UserAPI.class)
                .createFaceSession(vars)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Asks for the info-collection event that matches an action on a target; all three identifiers
     * are strings and the caller's token is the header.
     */
    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class).getUserInfoCollectEvent(action, targetType, targetId).compose(RxUtils.switch2Main());
    }

    /**
     * Fetches the form for one event id, with the caller's token rather than the stored one.
     */
    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class).getUserInfoCollectForm(eventId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> result) {
        // The event id is written into the caller's map under "eventId", replacing any value
        // already there. It has to happen before serialization on the next line so that the id
        // becomes part of the JSON body. The caller's map itself is changed, so a map reused for
        // another submit keeps this entry.
        result.put("eventId", eventId);
        // Every map value, whatever its type, is serialized by GsonUtils.toJson into a UTF-8 JSON
        // body. For example, name="x" and eventId "7" give a body holding "name":"x" and
        // "eventId":"7", in the map's own key order.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(result));
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class).submitUserInfoCollectForm(requestBody).compose(RxUtils.switch2Main());
    }

    /**
     * The two-argument addTokenHeader puts the v2 media type in Accept, and the one-argument form
     * then adds the stored session token. The listing calls below repeat this Accept-plus-token
     * setup.
     */
    @Override
    public Observable<DataPageResult<MineRecentStudyBean>> getRecentStudy(int offset, int limit, String type) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getRecentStudy(limit, offset, type).compose(RxUtils.switch2Main());
    }

    /**
     * Coupon list filtered by the status string, with the same v2 Accept and stored-token headers.
     */
    @Override
    public Observable<List<MineCoupon>> getCouponList(String status) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getCouponList(status).compose(RxUtils.switch2Main());
    }

    /**
     * Dynamics come back as a list of raw JsonObject items that the caller must parse.
     */
    @Override
    public Observable<List<JsonObject>> getDynamics() {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getDynamics().compose(RxUtils.switch2Main());
    }

    /**
     * Paged orders with offset and limit passed in that order. If the server treats offset as
     * items skipped, offset 20 with limit 10 returns items 21 to 30.
     */
    @Override
    public Observable<DataPageResult<OrderListItem>> getMyOrders(int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getMyOrders(offset, limit).compose(RxUtils.switch2Main());
    }

    /**
     * Takes no paging arguments, so the DataPageResult holds whatever the server returns for a
     * single call.
     */
    @Override
    public Observable<DataPageResult<MyCertificate>> getMyCertificates() {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getMyCertificates().compose(RxUtils.switch2Main());
    }

    /**
     * Certificates for one target, identified by a type string and a numeric id.
     */
    @Override
    public Observable<DataPageResult<Certificate>> getCertificates(String targetType, int targetId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getCertificates(targetType, targetId).compose(RxUtils.switch2Main());
    }

    /**
     * Sends only the stored session token, without the v2 Accept header that most calls around it
     * add.
     */
    @Override
    public Observable<JsonObject> getItemBankExerciseMember(int exerciseId) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getItemBankExerciseMember(exerciseId).compose(RxUtils.switch2Main());
    }

    /**
     * Teacher info for userId; type is passed through as a string.
     */
    @Override
    public Observable<UserInfo> getTeacherInfo(String type, int userId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getTeacherInfo(type, userId).compose(RxUtils.switch2Main());
    }

    /**
     * Same headers as getTeacherInfo, with offset and limit added for paging.
     */
    @Override
    public Observable<DataPageResult<TeachingCourse>> getTeachingCourses(String type, int userId, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getTeachingCourses(type, userId, offset, limit).compose(RxUtils.switch2Main());
    }

    /**
     * Classroom counterpart of getTeachingCourses, with the same arguments in the same order.
     */
    @Override
    public Observable<DataPageResult<TeachingClassroom>> getTeachingClassroom(String type, int userId, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class).getTeachingClassroom(type, userId, offset, limit).compose(RxUtils.switch2Main());
    }

    /**
     * The stored token is sent twice, once through the one-argument addTokenHeader and once under
     * the explicit header name "token". The three calls below use the same three-header setup.
     */
    @Override
    public Observable<JsonElement> getComplainReasons() {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .addTokenHeader("token", WeldemexApp.app.token)
                .createApi(UserAPI.class).getComplainReasons().compose(RxUtils.switch2Main());
    }

    /**
     * typeId, content and userId are all sent as strings, with no conversion here.
     */
    @Override
    public Observable<JsonElement> saveComplain(String typeId, String content, String userId) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .addTokenHeader("token", WeldemexApp.app.token)
                .createApi(UserAPI.class).saveComplain(typeId, content, userId).compose(RxUtils.switch2Main());
    }

    /**
     * Forwards the profile map unchanged, with the three-header setup.
     */
    @Override
    public Observable<JsonObject> updateProfile(Map<String, String> params) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .addTokenHeader("token", WeldemexApp.app.token)
                .createApi(UserAPI.class).updateProfile(params).compose(RxUtils.switch2Main());
    }

    /**
     * Sends only the nickname, with the same headers as updateProfile.
     */
    @Override
    public Observable<JsonObject> updateNickname(String nickname) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .addTokenHeader("token", WeldemexApp.app.token)
                .createApi(UserAPI.class).updateNickname(nickname).compose(RxUtils.switch2Main());
    }
}
