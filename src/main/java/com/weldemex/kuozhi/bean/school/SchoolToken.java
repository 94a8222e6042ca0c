package com.weldemex.kuozhi.bean.school;

/**
 * API token issued by the school.
 */
public class SchoolToken {
    public String token;
}
