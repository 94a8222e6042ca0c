package com.weldemex.kuozhi.bean.study.review;

/**
 * A review as returned by the server. Callers only check that one came back.
 */
public class Review {
}
