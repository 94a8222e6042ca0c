/*
 * Implements the user service, mostly by forwarding each call to a user DAO with its arguments
 * unchanged. A few methods do more. On newer servers, detected by
 * CompatibleUtils.isSupportVersion(6), name-and-password login sends HTTP Basic credentials and
 * logout unwraps a JSON success flag. Site data and user data are fetched in parallel on the io
 * scheduler and merged into one UserResult. Session state comes from the app-wide WeldemexApp.app
 * token, host and domain, and tokens are saved to and removed from both the Flutter service and
 * the user DAO.
 */
package com.weldemex.kuozhi.module.user.service;

import android.content.Context;
import android.util.Base64;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.StudyTargetType;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.school.SchoolInfo;
import com.weldemex.kuozhi.bean.school.SiteInfo;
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
import com.weldemex.kuozhi.module.common.dao.CommonDaoImpl;
import com.weldemex.kuozhi.module.common.dao.ICommonDao;
import com.weldemex.kuozhi.module.school.dao.ISchoolDao;
import com.weldemex.kuozhi.module.school.dao.SchoolDaoImpl;
import com.weldemex.kuozhi.module.study.flutter.service.FlutterServiceImpl;
import com.weldemex.kuozhi.module.study.flutter.service.IFlutterService;
import com.weldemex.kuozhi.module.user.dao.IUserDao;
import com.weldemex.kuozhi.module.user.dao.UserDaoImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.weldemex.kuozhi.util.encrypt.XXTEA;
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
import rx.schedulers.Schedulers;

public class UserServiceImpl implements IUserService {
    /**
     * Each UserServiceImpl builds its own four delegates when it is created. None is injected, so
     * swapping one means changing these lines. This delegate is written by saveToken and cleared
     * by removeToken.
     */
    private IFlutterService mFlutterService = new FlutterServiceImpl();
    /**
     * The target of most methods below.
     */
    private IUserDao mUserDao = new UserDaoImpl();
    /**
     * Used only for the site lookups in getMyAndSchoolInfo and loginWithToken.
     */
    private ISchoolDao mSchoolDao = new SchoolDaoImpl();
    /**
     * Used only by uploadAvatar.
     */
    private ICommonDao mCommonDao = new CommonDaoImpl();

    @Override
    public Observable<MsgCode> sendSms(String mobile) {
        // The map-and-token overload further down reaches a different DAO method and yields
        // FindPasswordSmsCodeBean.
        return this.mUserDao.sendSms(mobile);
    }

    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        return mUserDao.register(params);
    }

    @Override
    public Observable<User> getUserInfo(int userId) {
        // Newer servers use the DAO's getOtherUserInfo endpoint. Older ones use getUserInfo with
        // the same id.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mUserDao.getOtherUserInfo(userId);
        }
        return mUserDao.getUserInfo(userId);
    }

    @Override
    public Observable<UserResult> getMyAndSchoolInfo(String host) {
        // Subscribing each source on the io scheduler lets the two requests run in parallel under
        // zip. onErrorReturn turns a failed site lookup into a new SchoolInfo so that zip can
        // still emit.
        Observable<SchoolInfo> schoolInfoObservable = mSchoolDao.getSchoolSite_v3(host)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> new SchoolInfo());
        // The token is read here, when the chain is built. A failed user request emits null, so
        // userResult.user may be null even though the call as a whole succeeds.
        Observable<User> userObservable = mUserDao.getMyInfo(WeldemexApp.app.token)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> null);

        // zip waits for one item from each source before combining them. Without the onErrorReturn
        // guards above, an error from either source would fail the whole result.
        return Observable.zip(schoolInfoObservable, userObservable, (schoolInfo, user) -> {
            UserResult userResult = new UserResult();
            // Read again when zip fires, so this is the token current at that moment rather than
            // the one used for the request.
            userResult.token = WeldemexApp.app.token;
            userResult.user = user;
            // Site fields are copied only when a site came back. Otherwise userResult.site is left
            // unset.
            if (schoolInfo.getSite() != null) {
                SiteInfo siteInfo = new SiteInfo();
                siteInfo.name = schoolInfo.getSite().getName();
                // The API base is the site URL with /mapi_v2 appended, while host keeps the bare
                // URL. For a site URL U, url becomes U/mapi_v2 and host stays U.
                siteInfo.url = schoolInfo.getSite().getUrl() + "/mapi_v2";
                siteInfo.host = schoolInfo.getSite().getUrl();
                // When a site is present, the mobile section is read too, for the logo, splash
                // images, discovery version and study center.
                siteInfo.logo = schoolInfo.getMobile().getLogo();
                siteInfo.splashs = schoolInfo.getMobile().getSplashs();
                siteInfo.appDiscoveryVersion = schoolInfo.getMobile().getAppDiscoveryVersion();
                siteInfo.studyCenter = schoolInfo.getMobile().studyCenter;
                userResult.site = siteInfo;
            }
            return userResult;
        });
    }

    @Override
    public Observable<UserResult> login(String token) {
        return mUserDao.login(token);
    }

    @Override
    public Observable<UserResult> login(Map<String, String> params) {
        return mUserDao.login(params);
    }

    @Override
    public Observable<UserResult> login3rd(Map<String, String> params) {
        return mUserDao.login3rd(params);
    }

    @Override
    public Observable<UserResult> login(String userName, String password) {
        // Newer servers get an HTTP Basic header: "name:password" in the platform default charset,
        // Base64 encoded without line breaks, prefixed by "Basic ". For example, user a with
        // password b becomes "Basic YTpi".
        if (CompatibleUtils.isSupportVersion(6)) {
            byte[] credentialsBytes = String.format("%s:%s", userName, password).getBytes();
            String credentials = String.format("Basic %s", Base64.encodeToString(credentialsBytes, 0, credentialsBytes.length, Base64.NO_WRAP));
            return mUserDao.login_v3(credentials, "app");
        }
        // Older servers get the plain user name and the password passed through
        // XXTEA.encryptToBase64String, with the app domain as the second argument.
        return mUserDao.login(userName, XXTEA.encryptToBase64String(password, WeldemexApp.app.domain));
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> params) {
        return mUserDao.loginWithThirdParty(params);
    }

    @Override
    public Observable<Boolean> changePassword(Map<String, String> params, String token) {
        return mUserDao.changePassword(params, token);
    }

    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token) {
        return mUserDao.sendSms(params, token);
    }

    @Override
    public Observable<JsonObject> updateProfile(Map<String, String> params) {
        return mUserDao.updateProfile(params);
    }

    @Override
    public Observable<JsonObject> updateNickname(String nickname) {
        return mUserDao.updateNickname(nickname);
    }

    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> params) {
        return mUserDao.bindEmails(params);
    }

    @Override
    public Observable<ResponseBody> uploadAvatar(String url, File file, String token) {

        // Uses the common DAO's generic upload with the given url and token, not the user DAO.
        return mCommonDao.upload(url, file, token);
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        return mUserDao.getLoginUser(token);
    }

    @Override
    public Observable<UserResult> loginWithToken(String token) {
        // Newer servers combine a site lookup and a v3 token login in parallel, as
        // getMyAndSchoolInfo does. Older servers make one DAO call.
        if (CompatibleUtils.isSupportVersion(6)) {
            Observable<SchoolInfo> schoolInfoObservable = mSchoolDao.getSchoolSite_v3(WeldemexApp.app.host)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(throwable -> new SchoolInfo());
            // A failed login becomes an empty UserResult rather than an error, so subscribers must
            // inspect its fields to tell success from failure.
            Observable<UserResult> userResultObservable = mUserDao.loginWithToken_v3(WeldemexApp.app.host, token, "token", "app")
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(throwable -> new UserResult());
            return Observable.zip(schoolInfoObservable, userResultObservable, (schoolInfo, userResult) -> {
                // Same site mapping as getMyAndSchoolInfo, attached to the login result, except
                // that studyCenter is not copied on this path.
                if (schoolInfo.getSite() != null) {
                    SiteInfo siteInfo = new SiteInfo();
                    siteInfo.name = schoolInfo.getSite().getName();
                    siteInfo.url = schoolInfo.getSite().getUrl() + "/mapi_v2";
                    siteInfo.host = schoolInfo.getSite().getUrl();
                    siteInfo.logo = schoolInfo.getMobile().getLogo();
                    siteInfo.splashs = schoolInfo.getMobile().getSplashs();
                    siteInfo.appDiscoveryVersion = schoolInfo.getMobile().getAppDiscoveryVersion();
                    userResult.site = siteInfo;
                }
                return userResult;
            });
        }
        return mUserDao.loginWithToken(2, token);
    }

    @Override
    public Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client) {
        return mUserDao.quickLogin(loginType, mobile, smsToken, smsCode, client);
    }

    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token) {
        return mUserDao.settingPayPassword(loginPassword, payPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token) {
        return mUserDao.updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<Boolean> logout() {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The v3 logout uses the app-wide token and returns a JSON object. flatMap re-emits
            // its "success" member as a Boolean, so both branches share one result type.
            return mUserDao.logout_v3(WeldemexApp.app.token).flatMap(object -> Observable.just(object.get("success").getAsBoolean()));
        }
        return mUserDao.logout();
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        return mUserDao.getUserAccountDestroyInfo();
    }

    @Override
    public Observable applyAccountDestroy(String reason) {
        return mUserDao.applyAccountDestroy(reason);
    }

    @Override
    public Observable cancelAccountDestroy() {
        return mUserDao.cancelAccountDestroy();
    }

    @Override
    public Observable accountPasswordValidate(String pwd) {
        return mUserDao.accountPasswordValidate(pwd);
    }

    @Override
    public Observable<Member> getCourseMember(int courseId) {
        return mUserDao.getCourseMember(courseId);
    }

    @Override
    public Observable<User> getUser(String url, String value, String identifyType) {
        return mUserDao.getUser(url, value, identifyType);
    }

    @Override
    public void saveToken(Context context, UserResult userResult) {
        // The Flutter side is written first, then the DAO's token store, both from the same
        // UserResult.
        mFlutterService.saveUser(userResult);
        mUserDao.saveToken(context, userResult);
    }

    @Override
    public String getToken(Context context) {
        return mUserDao.getToken(context);
    }

    @Override
    public void removeToken(Context context) {
        // Reverse order of saveToken: the DAO token goes first, then the Flutter copy.
        mUserDao.removeToken(context);
        mFlutterService.deleteUser();
    }

    @Override
    public User getUserInfo() {
        return mUserDao.getUserInfo();
    }

    @Override
    public void clearUserDB(int userId) {
        // Only the stored user record for this id is cleared. The token is left to removeToken.
        mUserDao.clearUser(userId);
    }

    @Override
    public void saveUserDB(User user) {
        mUserDao.saveUser(user);
    }

    @Override
    public Observable<User> register(String nickname, String password, String mobile, String smsCode) {
        return mUserDao.register(nickname, password, mobile, smsCode);
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String password, String newPassword, String smsCode) {
        return mUserDao.resetPasswordBySMS(mobile, password, newPassword, smsCode);
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return mUserDao.resetPasswordByMail(email, dragCaptchaToken);
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        return mUserDao.getDragCaptcha(limitType);
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String token) {
        return mUserDao.validateDragCaptcha(token);
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        return mUserDao.requestRegisterSms(type, mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return mUserDao.requestResetPasswordSms(mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        return mUserDao.requestSms(type, mobile, dragCaptchaToken, token);
    }

    @Override
    public Observable<UserResult> checkSchoolAndUserInfo(SystemInfo systemInfo) {
        // The branch depends only on CompatibleUtils.isSupportVersion(6). Newer servers fetch the
        // user and the site together from the app-wide host. Older servers log in again with the
        // app-wide token.
        if (CompatibleUtils.isSupportVersion(6)) {
            return getMyAndSchoolInfo(WeldemexApp.app.host);
        }

        return loginWithToken(WeldemexApp.app.token);
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String host, String token) {
        // The fixed values "token" and "app" go with the host and token, the same as inside
        // loginWithToken.
        return mUserDao.loginWithToken_v3(host, token, "token", "app");
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        return mUserDao.collectCoupon(couponCode);
    }

    @Override
    public Observable<Session> getFaceSession(String url, String sessionId, String loginToken) {
        return mUserDao.getFaceSession(url, sessionId, loginToken);
    }

    @Override
    public Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String url, String sessionId, String responseBody, int responseCode) {
        return mUserDao.uploadFaceFinishResults(url, sessionId, responseBody, responseCode);
    }

    @Override
    public Observable<ResponseBody> uploadFaceImage(String url, Session.Upload.Form bodyForm, File picture) {
        return mUserDao.uploadFaceImage(url, bodyForm, picture);
    }

    @Override
    public Observable<Session> createFaceSession(String url, Map<String, String> body) {
        return mUserDao.createFaceSession(url, body);
    }

    @Override
    public void saveUserInfo(User user) {
        mUserDao.saveUserInfo(user);
    }

    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(UserInfoCollectEventRes.Action action, StudyTargetType targetType, String targetId) {
        // The token always comes from the app. A null action or target type is sent as an empty
        // string, while targetId is passed exactly as given.
        return mUserDao.getUserInfoCollectEvent(WeldemexApp.app.token, action == null ? "" : action.toString(), targetType != null ? targetType.toString() : "", targetId);
    }
    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String eventId) {
        // Uses the same app-wide token as getUserInfoCollectEvent and looks the form up by event
        // id.
        return mUserDao.getUserInfoCollectForm(WeldemexApp.app.token, eventId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, Map<String, Object> formData) {
        // The form map is forwarded unchanged together with the app-wide token and the event id.
        return mUserDao.submitUserInfoCollectForm(WeldemexApp.app.token, eventId, formData);
    }

    @Override
    public Observable<DataPageResult<MineRecentStudyBean>> getRecentStudy(int offset, int limit, String type) {
        // Offset, limit and type go to the DAO unchanged, with no bounds checked here.
        return mUserDao.getRecentStudy(offset, limit, type);
    }

    @Override
    public Observable<List<MineCoupon>> getCouponList(String status) {
        return mUserDao.getCouponList(status);
    }

    @Override
    public Observable<List<JsonObject>> getDynamics() {
        return mUserDao.getDynamics();
    }

    @Override
    public Observable<DataPageResult<OrderListItem>> getMyOrders(int offset, int limit) {
        // Paging values are forwarded as given. The same holds for the teaching course and
        // classroom lists below.
        return mUserDao.getMyOrders(offset, limit);
    }

    @Override
    public Observable<DataPageResult<MyCertificate>> getMyCertificates() {
        return mUserDao.getMyCertificates();
    }

    @Override
    public Observable<DataPageResult<Certificate>> getCertificates(String targetType, int targetId) {
        // targetType is a plain String here, not a StudyTargetType, and is forwarded unchanged.
        return mUserDao.getCertificates(targetType, targetId);
    }

    @Override
    public Observable<JsonObject> getItemBankExerciseMember(int exerciseId) {
        return mUserDao.getItemBankExerciseMember(exerciseId);
    }

    @Override
    public Observable<UserInfo> getTeacherInfo(String type, int userId) {
        return mUserDao.getTeacherInfo(type, userId);
    }

    @Override
    public Observable<DataPageResult<TeachingCourse>> getTeachingCourses(String type, int userId, int offset, int limit) {
        return mUserDao.getTeachingCourses(type, userId, offset, limit);
    }

    @Override
    public Observable<DataPageResult<TeachingClassroom>> getTeachingClassroom(String type, int userId, int offset, int limit) {
        return mUserDao.getTeachingClassroom(type, userId, offset, limit);
    }

    @Override
    public Observable<JsonElement> getComplainReasons() {
        return mUserDao.getComplainReasons();
    }

    @Override
    public Observable<JsonElement> saveComplain(String typeId, String content, String userId) {
        // userId is a String here, unlike the int ids elsewhere, and is forwarded with typeId and
        // content as given.
        return mUserDao.saveComplain(typeId, content, userId);
    }
}
