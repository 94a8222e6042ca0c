package com.weldemex.kuozhi.bean.certificate;

/**
 * One certificate the user holds. Only listed; its fields are not read here.
 */
public class MyCertificate {
}
