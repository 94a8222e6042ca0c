package com.weldemex.kuozhi.bean.user;

/**
 * A user the current user follows. id is a numeric string; largeAvatar may start with
 * "public://".
 */
public class MineFollowedUser {

    private String id;
    private String nickname;
    private String title;
    private String largeAvatar;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }
}
