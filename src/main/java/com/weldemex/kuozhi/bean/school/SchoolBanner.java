package com.weldemex.kuozhi.bean.school;

/**
 * School banner entry. Passed through without reading its fields.
 */
public class SchoolBanner {
}
