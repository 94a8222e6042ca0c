package com.weldemex.kuozhi.bean;

import java.io.Serializable;

/**
 * Avatar image urls in two sizes. Serializable because User holds one.
 */
public class Avatar implements Serializable {
    public String middle;
    public String large;
}
