package com.weldemex.kuozhi.bean.user;

/**
 * Answer to an SMS code request made with a parameter map.
 */
public class FindPasswordSmsCodeBean {
}
