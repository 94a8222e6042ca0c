/*
 * Declares the remote operations of the user module as methods that each return an rx Observable;
 * nothing here stores state or orders calls. UserAPIImpl is the implementation the user DAO
 * builds, and the DAO forwards its methods to these by the same names, so a signature change here
 * must be matched in the implementation and in the DAO. Several names are overloaded, namely
 * sendSms, register and login, and Java chooses among them by parameter types alone, so adding an
 * overload with the same String shapes would make calls ambiguous or reroute them.
 */
package com.weldemex.kuozhi.module.user.dao.api;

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
 * Remote user endpoints, each returning an rx Observable that the DAO hands straight to its
 * callers.
 */
public interface IUserAPI {
    /**
     * Phone-only form returns MsgCode; the map-and-token overload below returns
     * FindPasswordSmsCodeBean.
     */
    Observable<MsgCode> sendSms(String phone);

    Observable<UserResult> register(Map<String, String> data);

    Observable<User> getUserInfo(int userId);

    Observable<User> getOtherUserInfo(int userId);

    Observable<User> getMyInfo(String token);

    /**
     * The String overloads differ only in arity: one String selects this form, two select the
     * username and password form below.
     */
    Observable<UserResult> login(String token);

    Observable<UserResult> login(Map<String, String> data);

    Observable<UserResult> login(String username,String password);

    Observable<UserResult> login3rd(Map<String, String> params);

    Observable<UserResult> login_v3(String authorization,String client);

    Observable<UserResult> loginWithThirdParty(Map<String, String> data);

    Observable<Boolean> changePassword(Map<String, String> mapData, String token);

    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> data, String token);

    Observable<JsonObject> bindEmails(Map<String, String> data);

    /**
     * version is an int; the _v3 variant instead takes host, token, loginType and client, in that
     * order.
     */
    Observable<UserResult> loginWithToken(int version, String token);

    Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client);

    Observable<User> getLoginUser(String token);

    /**
     * Five String parameters in a fixed order; mixing up smsToken and smsCode, or mobile and
     * client, still compiles.
     */
    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    Observable<JsonObject> settingPayPassword(String loginPassword,
                                              String payPassword,
                                              String confirmPayPassword,
                                              String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword,
                                             String newPayPassword,
                                             String confirmPayPassword,
                                             String token);

    Observable<Boolean> logout();

    Observable<JsonObject> logout_v3(String token);

    Observable<JsonObject> updateProfile(Map<String, String> data);

    Observable<JsonObject> updateNickname(String nickName);

    Observable<User> register(String mobile, String nickname, String password, String smsToken);

    Observable<User> resetPasswordBySMS(String sms, String password, String passwordConfirm, String nationCode);

    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String token);

    /**
     * Declares a type parameter, though the DAO always passes the fixed value "register" into it.
     */
    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode);

    Observable<Session> getFaceSession(String url, String sessionId, String loginToken);

    /**
     * responseCode is the only non-String argument; the declared result is LinkedHashMap rather
     * than Map, so implementations must emit that class.
     */
    Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String url,String sessionId,String responseBody,int responseCode);

    Observable<ResponseBody> uploadFaceImage(String url, Session.Upload.Form verifyParams, File faceImageFile);

    Observable<Session> createFaceSession(String url, Map<String, String> data);

    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token,String action,String targetType,String targetId);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token,String eventId);

    /**
     * The map is named question here but data in the DAO; its values are Objects, unlike the
     * String-valued maps elsewhere in this interface.
     */
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token,String eventId,Map<String, Object> question);

    /**
     * offset and limit are plain ints with no range enforced by the type. DataPageResult carries
     * the page back.
     */
    Observable<DataPageResult<MineRecentStudyBean>> getRecentStudy(int offset, int limit, String type);

    /**
     * status is a free-form String; the result is a plain List, not a paged DataPageResult.
     */
    Observable<List<MineCoupon>> getCouponList(String status);

    Observable<List<JsonObject>> getDynamics();

    Observable<DataPageResult<OrderListItem>> getMyOrders(int offset, int limit);

    /**
     * No offset or limit, yet the result is a DataPageResult like the paged calls.
     */
    Observable<DataPageResult<MyCertificate>> getMyCertificates();

    Observable<DataPageResult<Certificate>> getCertificates(String targetType, int targetId);

    Observable<JsonObject> getItemBankExerciseMember(int exerciseId);

    Observable<UserInfo> getTeacherInfo(String type, int userId);

    /**
     * The caller supplies url together with value and identifyType.
     */
    Observable<User> getUser(String url,String value,String identifyType);


    /**
     * userId, offset and limit are adjacent ints, so a swap compiles silently;
     * getTeachingClassroom shares this order.
     */
    Observable<DataPageResult<TeachingCourse>> getTeachingCourses(String type, int userId, int offset, int limit);

    Observable<DataPageResult<TeachingClassroom>> getTeachingClassroom(String type, int userId, int offset, int limit);

    Observable<JsonElement> getComplainReasons();

    /**
     * userId is a String here, unlike the int userId of getTeacherInfo and getTeachingCourses.
     */
    Observable<JsonElement> saveComplain(String typeId,String content,String userId);

    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * Raw Observable: no element type is declared, so subscribers receive Object;
     * cancelAccountDestroy and accountPasswordValidate are declared the same way.
     */
    Observable applyAccountDestroy(String reason);

    Observable cancelAccountDestroy();

    Observable accountPasswordValidate(String password);

    Observable<Member> getCourseMember(int courseId);

}
