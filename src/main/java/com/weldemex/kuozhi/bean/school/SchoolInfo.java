package com.weldemex.kuozhi.bean.school;

import java.util.List;

/**
 * School settings of the "site" and "mobile" types. Both parts are null in an instance made with
 * new, which callers use as the empty result.
 */
public class SchoolInfo {

    private Site site;
    private Mobile mobile;

    public Site getSite() {
        return site;
    }

    public Mobile getMobile() {
        return mobile;
    }

    public static class Site {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Mobile {

        private String logo;
        private List<String> splashs;
        private String appDiscoveryVersion;
        /**
         * Kept as received; its shape is not fixed here.
         */
        public Object studyCenter;

        public String getLogo() {
            return logo;
        }

        public List<String> getSplashs() {
            return splashs;
        }

        public String getAppDiscoveryVersion() {
            return appDiscoveryVersion;
        }
    }
}
