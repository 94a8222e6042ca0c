package com.weldemex.kuozhi.bean.study.task;

/**
 * Cloud player resource of a task: the resource number and its play token.
 */
public class CloudTaskResourceBean {

    private String resNo;
    private String token;

    public String getResNo() {
        return resNo;
    }

    public String getToken() {
        return token;
    }
}
