package com.weldemex.kuozhi.bean.setting;

/**
 * Face login setting. enabled is 1 or 0, the same form that is stored when no setting exists.
 */
public class FaceSetting {

    private int enabled;

    public int isEnabled() {
        return enabled;
    }
}
