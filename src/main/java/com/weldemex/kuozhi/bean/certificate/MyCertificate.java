package com.weldemex.kuozhi.bean.certificate;

/**
 * One certificate the user holds: its name and the title of the course or classroom that awarded it.
 */
public class MyCertificate {

    private String name;
    private String targetTitle;

    public String getName() {
        return name;
    }

    public String getTargetTitle() {
        return targetTitle;
    }
}
