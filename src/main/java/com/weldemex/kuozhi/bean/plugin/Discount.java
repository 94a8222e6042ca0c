package com.weldemex.kuozhi.bean.plugin;

/**
 * Discount activity of a goods item: its name and when it ends.
 */
public class Discount {
    public String name;
    public String endTime;
}
