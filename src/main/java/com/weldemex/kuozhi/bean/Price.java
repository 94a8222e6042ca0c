package com.weldemex.kuozhi.bean;

/**
 * Price object as received. No field of it is read in the app.
 */
public class Price {
}
