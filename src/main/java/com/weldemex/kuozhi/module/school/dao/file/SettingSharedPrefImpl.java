/*
 * Persists school settings in two kinds of storage: Android SharedPreferences files
 * ("course_setting", "classroom_setting", "School_Setting" and two single-value files) and the
 * MMKV store with ID "Config". Course and classroom visibility flags are written as strings by the
 * save methods and read back by the isShow methods, which count only the exact string "1" as true
 * and treat a missing key as "1". Whole setting beans are serialised to JSON with GsonUtils under
 * "School_Setting" keys and parsed back by getSetting or getPaymentSetting. Player configuration,
 * policy agreement and permission flags go through MMKV. SharedPreferences writes use apply(),
 * which updates the in-memory values at once and writes to disk in the background.
 */
package com.weldemex.kuozhi.module.school.dao.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.StringUtils;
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
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

import utils.GsonUtils;
import utils.SharedPreferencesUtils;
import utils.Utils;

public class SettingSharedPrefImpl implements ISettingSharedPref {

    /**
     * Each pair is a preferences file name followed by the single int key stored in that file.
     */
    private static final String FUNCTION_NEW_QUESTION_CLICK = "function_new_question_click";
    private static final String NEW_QUESTION_VALUE = "new_question_value";
    private final static String FIRST_LAUNCH_POST_THREAD = "first_launch_post_thread";
    private final static String FIRST_LAUNCH_POST_THREAD_VALUE = "first_launch_post_thread_value";

    /**
     * A null setting is ignored, so earlier stored values stay. Fields are stored as given and the
     * readers compare them with "1", so any other value reads as hidden. A null field removes its
     * key through putString, and the reader then falls back to showing.
     */
    @Override
    public void saveCourseSetting(CourseSetting courseSetting) {
        if (courseSetting == null) {
            return;
        }
        SharedPreferences sp = WeldemexApp.app.getSharedPreferences("course_setting", Context.MODE_PRIVATE);
        sp.edit().putString("show_student_num_enabled_key", courseSetting.showStudentNumEnabled)
                .putString("chapter_name_key", courseSetting.chapterName)
                .putString("part_name_key", courseSetting.partName)
                .putString("show_question", courseSetting.showQuestion)
                .putString("show_discussion", courseSetting.showDiscussion)
                .putString("show_review", courseSetting.showReview)
                .putString("allow_anonymous_preview", courseSetting.allowAnonymousPreview)
                .apply();
    }

    /**
     * Booleans are encoded as "1" or "0" so the classroom readers can use the same string
     * comparison as the course readers. "show_review" here is a separate key from the course one
     * because it lives in a different file.
     */
    @Override
    public void saveClassroomSetting(ClassroomSetting classroomSetting) {
        if (classroomSetting != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("classroom_setting", Context.MODE_PRIVATE);
            sp.edit().putString("show_class_student_num_enabled_key", classroomSetting.isShowStudentNumEnabled() ? "1" : "0")
                    .putString("show_review", classroomSetting.isShowReview() ? "1" : "0")
                    .putString("show_thread", classroomSetting.isShowThread() ? "1" : "0")
                    .apply();
        }
    }

    /**
     * A null argument does not clear the key; a fresh bean prepared by init() is serialised
     * instead, so after any call "user_setting" holds JSON.
     */
    @Override
    public void saveUserSetting(UserSettingBean userSetting) {
        if (userSetting != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putString("user_setting", GsonUtils.parseString(userSetting)).apply();
        } else {
            UserSettingBean bean = new UserSettingBean();
            bean.init();
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putString("user_setting", GsonUtils.parseString(bean)).apply();
        }
    }

    @Override
    public void saveCloudVideoSetting(CloudVideoSetting setting) {
        if (setting != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putString("cloud_video_setting", GsonUtils.parseString(setting)).apply();
        }
    }

    /**
     * Unlike most save methods, null removes "payment_setting", so a later getPaymentSetting no
     * longer sees the old value.
     */
    @Override
    public void savePaymentSetting(PaymentSetting paymentSetting) {
        if (paymentSetting != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putString("payment_setting", GsonUtils.parseString(paymentSetting)).apply();
        } else {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().remove("payment_setting").apply();
        }
    }

    @Override
    public void saveVipSetting(VIPSetting vipSetting) {
        if (vipSetting != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putString("vip_setting", GsonUtils.parseString(vipSetting)).apply();
        }
    }

    /**
     * Stores the string form of isEnabled(); a null argument stores "0" instead.
     */
    @Override
    public void saveFaceSetting(FaceSetting data) {
        if (data != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putString("face_setting", data.isEnabled() + "").apply();
        } else {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putString("face_setting", "0").apply();

        }
    }

    /**
     * Reads userSettingBean.auth without a check, so a bean whose auth is null throws
     * NullPointerException. The value is kept as a real boolean, not a string.
     */
    @Override
    public void saveUserSettingBean_v3(UserSettingBean_v3 userSettingBean) {
        if (userSettingBean != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putBoolean("user_protocol_setting", userSettingBean.auth.isUser_terms_enabled()).apply();
        }
    }

    /**
     * Only the SMS flag is kept from the cloud setting; a null argument leaves the stored flag
     * unchanged.
     */
    @Override
    public void saveCloudSetting(CloudSetting cloudSetting) {
        if (cloudSetting != null) {
            SharedPreferences sp = WeldemexApp.app.getSharedPreferences("School_Setting", Context.MODE_PRIVATE);
            sp.edit().putBoolean("cloud_sms", cloudSetting.smsEnabled).apply();
        }
    }

    /**
     * Parses the JSON stored under key into the given Type. T is unchecked, so a Type that does
     * not match the caller's variable fails with ClassCastException at the caller. Example:
     * getSetting("vip_setting", VIPSetting.class) returns the bean written by saveVipSetting.
     */
    @Override
    public <T> T getSetting(String key, Type type) {
        return GsonUtils.parseJson(SharedPreferencesUtils.getInstance(WeldemexApp.app).open("School_Setting")
                .getString(key), type);
    }

    @Override
    public PaymentSetting getPaymentSetting() {
        return GsonUtils.parseJson(SharedPreferencesUtils.getInstance(WeldemexApp.app).open("School_Setting")
                .getString("payment_setting"), PaymentSetting.class);
    }

    /**
     * Returns 1 until setShowNewQuestionValue stores something else.
     */
    @Override
    public int getShowNewQuestionValue() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(FUNCTION_NEW_QUESTION_CLICK, Context.MODE_PRIVATE);
        return sp.getInt(NEW_QUESTION_VALUE, 1);
    }

    @Override
    public void setShowNewQuestionValue(int newQuestionValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(FUNCTION_NEW_QUESTION_CLICK, Context.MODE_PRIVATE);
        sp.edit().putInt(NEW_QUESTION_VALUE, newQuestionValue).apply();
    }

    /**
     * Returns 1 until setFirstLaunchPostThread stores something else.
     */
    @Override
    public int getFirstLaunchPostThread() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(FIRST_LAUNCH_POST_THREAD, Context.MODE_PRIVATE);
        return sp.getInt(FIRST_LAUNCH_POST_THREAD_VALUE, 1);
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(FIRST_LAUNCH_POST_THREAD, Context.MODE_PRIVATE);
        sp.edit().putInt(FIRST_LAUNCH_POST_THREAD_VALUE, value).apply();
    }

    /**
     * Decodes the Parcelable stored under "Player", falling back to new PlayerConfig(2, 1.0F) when
     * none is stored.
     */
    @Override
    public PlayerConfig getPlayerConfig() {
        MMKV mmkv = MMKV.mmkvWithID("Config");
        return mmkv.decodeParcelable("Player", PlayerConfig.class, new PlayerConfig(2, 1.0F));
    }

    /**
     * Overwrites the "Player" entry read by getPlayerConfig in the same "Config" store.
     */
    @Override
    public void setPlayerConfig(PlayerConfig config) {
        MMKV.mmkvWithID("Config").encode("Player", config);
    }

    /**
     * Reads false until setAgreeShowPolicyValue(true) has run.
     */
    @Override
    public boolean isAgreeShowPolicy() {
        return MMKV.mmkvWithID("Config").decodeBool("AgreeShowPolicy", false);
    }

    @Override
    public void setAgreeShowPolicyValue(boolean value) {
        MMKV.mmkvWithID("Config").encode("AgreeShowPolicy", value);
    }

    /**
     * The raw permission string is the key, in the same "Config" store as "Player" and
     * "AgreeShowPolicy".
     */
    @Override
    public void setPermissionDeclined(String permission, boolean declined) {
        MMKV.mmkvWithID("Config").encode(permission, declined);
    }

    /**
     * An unrecorded permission reads as not declined.
     */
    @Override
    public boolean isPermissionDeclined(String permission) {
        return MMKV.mmkvWithID("Config").decodeBool(permission, false);
    }

    /**
     * Default "1" means shown until a classroom setting saves "0". StringUtils.equals also handles
     * a null stored value without throwing.
     */
    @Override
    public boolean isShowClassroomStudentNum() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("classroom_setting");
        return StringUtils.equals("1", sharedPreferences.getString("show_class_student_num_enabled_key", "1"));
    }

    /**
     * Reads the course file, not the classroom one, even though the method name is similar to
     * isShowClassroomStudentNum.
     */
    @Override
    public boolean isShowCourseStudentNum() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting");
        return StringUtils.equals("1", sharedPreferences.getString("show_student_num_enabled_key", "1"));
    }

    @Override
    public boolean isShowCourseQuestion() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting");
        return StringUtils.equals("1", sharedPreferences.getString("show_question", "1"));
    }

    @Override
    public boolean isShowCourseDiscussion() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting");
        return StringUtils.equals("1", sharedPreferences.getString("show_discussion", "1"));
    }

    @Override
    public boolean isShowCourseReview() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting");
        return StringUtils.equals("1", sharedPreferences.getString("show_review", "1"));
    }

    @Override
    public boolean isShowClassroomReview() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("classroom_setting");
        return StringUtils.equals("1", sharedPreferences.getString("show_review", "1"));
    }

    /**
     * Reads the key written from isShowThread() in saveClassroomSetting.
     */
    @Override
    public boolean isShowClassroomThread() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("classroom_setting");
        return StringUtils.equals("1", sharedPreferences.getString("show_thread", "1"));
    }

    /**
     * The key is written from allowAnonymousPreview in saveCourseSetting; when absent, preview is
     * reported as allowed.
     */
    @Override
    public boolean isShowAllowAnonymousPreview() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting");
        return StringUtils.equals("1", sharedPreferences.getString("allow_anonymous_preview", "1"));

    }
}
