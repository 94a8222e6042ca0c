package com.weldemex.kuozhi.bean.setting;

/**
 * Cloud video settings, stored as JSON as received.
 */
public class CloudVideoSetting {
}
