package com.weldemex.kuozhi.bean.study.review;

/**
 * A review as returned by the server; content is its text.
 */
public class Review {
    public String content;
}
