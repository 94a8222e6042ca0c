/*
 * Holds one stored note tied to a user, course, task and course set, read through getters only;
 * there are no setters or constructor arguments, so fields can only be filled by reflection, such
 * as a JSON mapper, and otherwise read 0 or null.
 */
package com.weldemex.kuozhi.bean.study.course;

public class CourseNote {

    private int id;
    private int userId;
    private int courseId;
    private int taskId;
    private String content;
    private long length;
    private int likeNum;
    private int status;
    /**
     * Times are kept as long numbers here, not as strings.
     */
    private long createdTime;
    private long updatedTime;
    private int courseSetId;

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

}
