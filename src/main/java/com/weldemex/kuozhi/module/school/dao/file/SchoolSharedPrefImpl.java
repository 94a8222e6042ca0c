/*
 * Persists school state on the device. The current site and the history list are stored as JSON
 * strings and rebuilt on each read. getCurrentSchool reshapes the stored SiteInfo into a
 * SchoolInfo. Splash flags are booleans keyed by version, and the IM flag reads false until set.
 */
package com.weldemex.kuozhi.module.school.dao.file;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.bean.school.SchoolHistory;
import com.weldemex.kuozhi.bean.school.SchoolInfo;
import com.weldemex.kuozhi.bean.school.SiteInfo;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.weldemex.kuozhi.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

import utils.GsonUtils;
import utils.SharedPreferencesUtils;

/**
 * Everything lives in the preference file "school" except the api token, which goes where
 * ApiTokenUtils keeps it, and the discover cache, which SharedPrefsHelper keeps. The current site
 * is stored as SiteInfo JSON, which CompatibleUtils reads too.
 */
public class SchoolSharedPrefImpl implements ISchoolSharedPref {

    private static final String SCHOOL_HISTORY = "school_history";
    private static final String ENABLE_IM = "enable_im";

    /**
     * Opens CompatibleUtils.SCHOOL_XML through SharedPreferencesUtils on every call; the history,
     * current site and IM flag all go through it.
     */
    private SharedPreferencesUtils.Prefs school() {
        return SharedPreferencesUtils.getInstance(WeldemexApp.app).open(CompatibleUtils.SCHOOL_XML);
    }

    @Override
    public SchoolInfo getCurrentSchool() {
        SiteInfo siteInfo = GsonUtils.parseJson(school().getString(CompatibleUtils.CURRENT_SITE), SiteInfo.class);
        if (siteInfo == null) {
            return null;
        }
        // SchoolInfo keeps the bare site url under site, the app settings under mobile.
        Gson gson = new Gson();
        // Example: a SiteInfo with name N and host H becomes {site:{name:N,url:H},mobile:{every
        // SiteInfo field}} before Gson reads it as SchoolInfo.
        JsonObject site = new JsonObject();
        site.addProperty("name", siteInfo.name);
        site.addProperty("url", siteInfo.host);
        JsonObject schoolInfo = new JsonObject();
        schoolInfo.add("site", site);
        schoolInfo.add("mobile", gson.toJsonTree(siteInfo));
        return gson.fromJson(schoolInfo, SchoolInfo.class);
    }

    @Override
    public void saveSchoolHistory(SchoolHistory history) {
        // Newest first, one entry per site.
        List<SchoolHistory> histories = getSchoolHistories();
        // The loop walks backwards so that removing index i never shifts an entry not yet checked.
        // Every entry with the same host is removed, not just the first. TextUtils.equals treats
        // two null hosts as equal. Example: [A, B, C] saved with B gives [B, A, C].
        for (int i = histories.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(history.site.host, histories.get(i).site.host)) {
                histories.remove(i);
            }
        }
        histories.add(0, history);
        school().putString(SCHOOL_HISTORY, GsonUtils.parseString(histories));
    }

    @Override
    public void saveApiToken(Context context, String apiToken) {
        // apply makes the value visible in memory at once but writes it to disk asynchronously.
        context.getSharedPreferences("api_token", Context.MODE_PRIVATE).edit().putString("apiToken", apiToken).apply();
    }

    @Override
    public void saveCurrentSiteInfo(SiteInfo siteInfo) {
        school().putString(CompatibleUtils.CURRENT_SITE, GsonUtils.parseString(siteInfo));
    }

    @Override
    public List<SchoolHistory> getSchoolHistories() {
        List<SchoolHistory> histories = GsonUtils.parseJson(school().getString(SCHOOL_HISTORY),
                new TypeToken<List<SchoolHistory>>() {
                }.getType());
        // Returns a new empty ArrayList when nothing is stored, so saveSchoolHistory can remove
        // and insert without a null check.
        return histories == null ? new ArrayList<>() : histories;
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        SharedPrefsHelper.saveDiscoverDataToCache(data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return SharedPrefsHelper.getDiscoverDataToCache();
    }

    @Override
    public boolean isSplashExist(Context context, String version) {
        // A version never saved reads false; saveSplash is the only writer in this class, and it
        // always writes true.
        return context.getSharedPreferences("splash", Context.MODE_PRIVATE).getBoolean(version, false);
    }

    @Override
    public void saveSplash(Context context, String version) {
        context.getSharedPreferences("splash", Context.MODE_PRIVATE).edit().putBoolean(version, true).apply();
    }

    @Override
    public boolean getEnableIMValue() {
        return school().getBoolean(ENABLE_IM, false);
    }

    @Override
    public void setEnableIMValue(boolean enable) {
        // Written with edit().apply(), so the change reaches disk asynchronously.
        school().edit().putBoolean(ENABLE_IM, enable).apply();
    }
}
