package com.weldemex.kuozhi.bean.user.infocollect;

/**
 * User info collect form, and the answer after it is submitted.
 */
public class UserInfoCollectFormRes {
}
