/*
 * Callback for a network request: text data on success, a message on failure.
 */
package com.cynemex.safeschool.interfaces;

/**
 * @功能 网络请求回调
 */
@SuppressWarnings("all")
public interface HttpCallBack {
    void onSuccess(String data);

    void onFail(String msg);
}
