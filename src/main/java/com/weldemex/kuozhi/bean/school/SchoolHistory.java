package com.weldemex.kuozhi.bean.school;

/**
 * A school visited before, kept in the local history.
 */
public class SchoolHistory {

    public SiteInfo site;
}
