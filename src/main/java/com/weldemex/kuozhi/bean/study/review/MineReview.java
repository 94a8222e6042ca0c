/*
 * Holds one review entry for the current user: its own text, rating and times, plus a nested
 * summary of what was reviewed and who wrote it. Nothing in these classes assigns a field, so
 * values arrive only from outside, such as by reflection. Any field left unset reads as null, or
 * as 0 for the int ids.
 */
package com.weldemex.kuozhi.bean.study.review;

import com.weldemex.kuozhi.bean.Avatar;

public class MineReview {

    private String id;
    private String targetType;
    private String content;
    /**
     * Rating is kept as text, so callers must parse it before comparing or averaging ratings.
     */
    private String rating;
    private String parentId;
    private String createdTime;
    private String updatedTime;
    private TargetBean target;
    private UserBean user;
    /**
     * Unlike the string ids above, this is an int, so a missing value reads as 0 rather than null.
     */
    private int goodsId;

    public String getId() {
        return id;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getContent() {
        return content;
    }

    public String getRating() {
        return rating;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public TargetBean getTarget() {
        return target;
    }

    public UserBean getUser() {
        return user;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public static class TargetBean {

        /**
         * This id is an int while the review id is a string, so convert one side before comparing
         * them.
         */
        private int id;
        private String title;
        private String courseSetTitle;
        private String displayedTitle;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCourseSetTitle() {
            return courseSetTitle;
        }

        public String getDisplayedTitle() {
            return displayedTitle;
        }
    }

    public static class UserBean {

        private String id;
        private String uuid;
        private String nickname;
        private String title;
        private String destroyed;
        private Avatar avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getUuid() {
            return uuid;
        }

        public String getDestroyed() {
            return destroyed;
        }

        public Avatar getAvatar() {
            return avatar;
        }

    }
}
