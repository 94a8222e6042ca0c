package com.weldemex.kuozhi.bean.certificate;

/**
 * A certificate a course or classroom can award. Its id opens the H5 detail page.
 */
public class Certificate {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
