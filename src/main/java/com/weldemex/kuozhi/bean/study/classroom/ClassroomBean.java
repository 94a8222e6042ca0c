package com.weldemex.kuozhi.bean.study.classroom;

import com.weldemex.kuozhi.bean.Cover;

/**
 * A classroom the user has joined.
 */
public class ClassroomBean {
    public int id;
    public String title;
    public Cover cover;
}
