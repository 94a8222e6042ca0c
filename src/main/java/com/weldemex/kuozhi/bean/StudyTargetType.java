package com.weldemex.kuozhi.bean;

/**
 * Study target kinds. toString() gives the constant name, which is the value the server expects.
 */
public enum StudyTargetType {
    course, classroom,
}
