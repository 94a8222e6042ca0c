package com.weldemex.kuozhi.bean.study.classroom;

/**
 * A classroom the user teaches. As in TeachingCourse, ids and counts are strings; price is a
 * number.
 */
public class TeachingClassroom {

    private String id;
    private String title;
    private String status;
    private String categoryId;
    private String largePicture;
    private String studentNum;
    private String courseNum;
    private double price;
    private int goodsId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * May start with "public://"; callers turn that into a files url.
     */
    public String getLargePicture() {
        return largePicture;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public double getPrice() {
        return price;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
