package com.weldemex.kuozhi.bean.plugin;

/**
 * Discount activity of a goods item. No field of it is read in the app.
 */
public class Discount {
}
