package com.weldemex.kuozhi.bean.school;

import java.util.List;

/**
 * The current school as the app keeps it. url is the API base and host the bare site url.
 */
public class SiteInfo {
    public String name;
    public String url;
    public String host;
    public String logo;
    public List<String> splashs;
    public String appDiscoveryVersion;
    public Object studyCenter;
}
