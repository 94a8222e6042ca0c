/*
 * Holds another user's public profile: ids and text fields as strings, counts as ints and roles as
 * a list. Every field has a getter, but only follower and isFollowed have setters, so those two
 * are the only values a caller can change in place.
 */
package com.weldemex.kuozhi.bean.user;

import java.util.List;

/**
 * Another user's profile. id is a numeric string; largeAvatar may start with "public://".
 * isFollowed and follower change when the current user follows or unfollows.
 */
public class UserInfo {

    private String id;
    private String nickname;
    private String largeAvatar;
    private String company;
    private String about;
    private int following;
    private int follower;
    private int coursenum;
    private boolean isFollowed;
    /**
     * roles stays null until something fills it; nothing here gives it an empty-list default.
     */
    private List<String> roles;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public String getCompany() {
        return company;
    }

    public String getAbout() {
        return about;
    }

    public int getFollowing() {
        return following;
    }

    public int getFollower() {
        return follower;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public int getCoursenum() {
        return coursenum;
    }

    public boolean isIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public List<String> getRoles() {
        return roles;
    }
}
