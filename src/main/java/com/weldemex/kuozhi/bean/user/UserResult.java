package com.weldemex.kuozhi.bean.user;

import com.weldemex.kuozhi.bean.school.SiteInfo;

/**
 * Result of a login: the token, the user and, on some paths, the school site.
 */
public class UserResult {
    public String token;
    public User user;
    public SiteInfo site;
}
