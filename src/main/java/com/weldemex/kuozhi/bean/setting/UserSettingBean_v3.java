package com.weldemex.kuozhi.bean.setting;

/**
 * User settings of the newer API. Only the auth part is read.
 */
public class UserSettingBean_v3 {

    public Auth auth;

    public static class Auth {

        private boolean user_terms_enabled;

        public boolean isUser_terms_enabled() {
            return user_terms_enabled;
        }
    }
}
