package com.weldemex.kuozhi.bean.study.classroom;

import com.weldemex.kuozhi.bean.user.User;

/**
 * A classroom member. Only the member's user is read.
 */
public class ClassroomMemberBean {

    private User user;

    public User getUser() {
        return user;
    }
}
