package com.weldemex.kuozhi.bean.setting;

/**
 * VIP settings, stored as JSON as received.
 */
public class VIPSetting {
}
