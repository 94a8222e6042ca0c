package com.weldemex.kuozhi.bean;

import com.weldemex.kuozhi.bean.user.User;

/**
 * A course member. Only the member's user is read.
 */
public class Member {
    public User user;
}
