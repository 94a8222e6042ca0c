package com.weldemex.kuozhi.bean.study.courseset;

import com.weldemex.kuozhi.bean.Cover;

/**
 * A live course the user is studying.
 */
public class Study {
    public int id;
    public String title;
    public Cover cover;
}
