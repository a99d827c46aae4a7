package com.cynemex.push.listener;

/**
 * Called once a push channel is ready, with its result (the device's push token).
 */
public interface OnInitSuccessListener<T> {
    void onSuccess(T t);
}
