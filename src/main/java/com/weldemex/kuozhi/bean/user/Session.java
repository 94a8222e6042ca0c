package com.weldemex.kuozhi.bean.user;

import java.util.Map;

/**
 * A face verification session.
 */
public class Session {

    public static class Upload {

        /**
         * Where the face image goes (action) and the form fields sent with it.
         */
        public static class Form {

            private String action;
            private Map<String, String> params;

            public String getAction() {
                return action;
            }

            public Map<String, String> getParams() {
                return params;
            }
        }
    }
}
