package com.weldemex.kuozhi.bean.user;

/**
 * Answer to an SMS code request made with a phone number alone.
 */
public class MsgCode {
}
