package com.weldemex.kuozhi.module.school.dao.file;

import android.content.Context;

import com.weldemex.kuozhi.bean.school.SchoolHistory;
import com.weldemex.kuozhi.bean.school.SchoolInfo;
import com.weldemex.kuozhi.bean.school.SiteInfo;

import java.util.List;

/**
 * Current school, school history, api token, splash state, IM flag and the discover cache, kept
 * on this device.
 */
public interface ISchoolSharedPref {

    /**
     * null until saveCurrentSiteInfo has been called.
     */
    SchoolInfo getCurrentSchool();

    void saveSchoolHistory(SchoolHistory history);

    void saveApiToken(Context context, String apiToken);

    void saveCurrentSiteInfo(SiteInfo siteInfo);

    List<SchoolHistory> getSchoolHistories();

    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    boolean isSplashExist(Context context, String version);

    void saveSplash(Context context, String version);

    boolean getEnableIMValue();

    void setEnableIMValue(boolean enable);
}
