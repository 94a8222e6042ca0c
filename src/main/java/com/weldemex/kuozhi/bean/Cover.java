package com.weldemex.kuozhi.bean;

import java.io.Serializable;

/**
 * Cover image urls in two sizes. Serializable because CourseProject holds one.
 */
public class Cover implements Serializable {
    public String middle;
    public String large;
}
