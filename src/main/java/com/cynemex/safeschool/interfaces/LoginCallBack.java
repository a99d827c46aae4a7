/*
 * Login callback split into single-account and multiple-account results, plus a failure message.
 */
package com.cynemex.safeschool.interfaces;

/**
 * @功能 登录回调
 */
@SuppressWarnings("all")
public interface LoginCallBack {
    void singleAccount(String data);

    void multipleAccount(String info);

    void onFail(String msg);
}
