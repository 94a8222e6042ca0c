/*
 * A classroom plus its IM conversation number, set field by field through setters. There are no
 * getters, so outside code reads the values through the fields, as a JSON serializer would.
 */
package com.weldemex.kuozhi.bean.study.classroom;

/**
 * A classroom with the number of its IM conversation.
 */
public class IMClassroomDetailBean {

    private String convNo;
    private int id;
    private String title;
    private String middlePicture;

    public void setConvNo(String convNo) {
        this.convNo = convNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMiddlePicture(String middlePicture) {
        this.middlePicture = middlePicture;
    }
}
