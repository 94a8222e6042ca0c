package com.weldemex.kuozhi.bean.setting;

/**
 * User settings, stored as JSON as received.
 */
public class UserSettingBean {

    /**
     * Prepares the default bean stored when the school sends none. It has no field to fill.
     */
    public void init() {
    }
}
