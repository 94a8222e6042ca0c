/*
 * Generic event payload. The type-only constructor leaves the body null, so receivers should check
 * getType before reading getMessageBody.
 */
package com.weldemex.kuozhi.bean.event;

/**
 * EventBus 消息：type 区分消息，body 是携带的数据
 */
public class MessageEvent<T> {

    private T mMessageBody;
    private int mType;

    public MessageEvent(int type) {
        mType = type;
    }

    public MessageEvent(T body, int type) {
        mMessageBody = body;
        mType = type;
    }

    public T getMessageBody() {
        return mMessageBody;
    }

    public int getType() {
        return mType;
    }
}
