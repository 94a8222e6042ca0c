/*
 * Has a single success method and no failure or error path.
 */
package com.weldemex.kuozhi.module.listener;

/**
 * 只有一个结果的回调
 */
public interface NormalCallback<T> {
    void success(T obj);
}
