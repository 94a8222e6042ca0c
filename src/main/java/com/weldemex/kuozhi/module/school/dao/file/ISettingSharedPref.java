/*
 * Declares the on-device store for school-site settings, where save methods write setting beans
 * and the isShow, get and getSetting methods read stored values back. Integer flags, the
 * policy-agreement flag, per-permission declined flags and the player configuration each come as a
 * getter and setter pair over the same stored value.
 */
package com.weldemex.kuozhi.module.school.dao.file;

import com.weldemex.kuozhi.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.bean.setting.CloudSetting;
import com.weldemex.kuozhi.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.FaceSetting;
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.bean.setting.UserSettingBean_v3;
import com.weldemex.kuozhi.bean.setting.VIPSetting;

import java.lang.reflect.Type;

public interface ISettingSharedPref {

    PaymentSetting getPaymentSetting();


    /**
     * Uses int rather than boolean; the implementation returns 1 when nothing has been stored yet.
     */
    int getShowNewQuestionValue();

    void setShowNewQuestionValue(int newQuestionValue);

    int getFirstLaunchPostThread();

    void setFirstLaunchPostThread(int value);

    void saveCourseSetting(CourseSetting courseSetting);

    void saveClassroomSetting(ClassroomSetting classroomSetting);

    void saveUserSetting(UserSettingBean userSetting);

    /**
     * The implementation keeps only the user-terms flag from the bean's auth section.
     */
    void saveUserSettingBean_v3(UserSettingBean_v3 userSetting);

    void saveCloudVideoSetting(CloudVideoSetting setting);

    void savePaymentSetting(PaymentSetting paymentSetting);

    void saveVipSetting(VIPSetting vipSetting);

    void saveFaceSetting(FaceSetting faceSetting);

    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean value);

    /**
     * The permission string itself becomes the storage key, so it shares a key space with the
     * other flags stored alongside it.
     */
    void setPermissionDeclined(String permission, boolean declined);

    boolean isPermissionDeclined(String permission);

    void saveCloudSetting(CloudSetting cloudSetting);

    boolean isShowClassroomStudentNum();

    boolean isShowCourseStudentNum();

    boolean isShowCourseQuestion();

    boolean isShowCourseDiscussion();

    boolean isShowCourseReview();

    boolean isShowClassroomReview();

    /*班级话题*/
    boolean isShowClassroomThread();

    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig config);

    <T> T getSetting(String key, Type type);

    /**
     * Like the other isShow getters, this reports true until a saved setting says otherwise.
     */
    boolean isShowAllowAnonymousPreview();
}
