/*
 * Carries a note as shown in a list: the same stored fields as CourseNote plus the course title,
 * author name, avatar and a per-user like value. Getters expose everything, and only the like
 * count and that like value can be changed after the object is built.
 */
package com.weldemex.kuozhi.bean.study.course;

public class CourseNoteItem {

    private int id;
    private int userId;
    private int courseId;
    private int taskId;
    private String content;
    private long length;
    private int likeNum;
    private int status;
    private long createdTime;
    private long updatedTime;
    private int courseSetId;
    private String courseTitle;
    private String nikename;
    private String largeAvatar;
    private int userlike;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getContent() {
        return content;
    }

    public long getLength() {
        return length;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getStatus() {
        return status;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public int getCourseSetId() {
        return courseSetId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getNikename() {
        return nikename;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public int getUserlike() {
        return userlike;
    }

    /**
     * Lets the shown like count be updated in place, while the other note fields stay as loaded.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Pairs with setLikeNum so the count and this like value can be changed together.
     */
    public void setUserlike(int userlike) {
        this.userlike = userlike;
    }
}
