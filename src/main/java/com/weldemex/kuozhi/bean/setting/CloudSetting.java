package com.weldemex.kuozhi.bean.setting;

/**
 * Cloud service settings.
 */
public class CloudSetting {
    public boolean smsEnabled;
}
