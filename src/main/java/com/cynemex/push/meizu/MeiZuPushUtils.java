/*
 * Reads the push id from the Meizu PushManager on each initPush call and passes it to the listener
 * only when it is non-empty; a null or empty id gives no callback and no log.
 */
package com.cynemex.push.meizu;

import android.app.Application;
import android.text.TextUtils;

import com.cynemex.push.listener.OnInitSuccessListener;
import com.meizu.cloud.pushsdk.PushManager;

/**
 * Meizu (Flyme) push: hands the device's push id to the listener.
 */
public class MeiZuPushUtils {
    private final Application application;
    private final OnInitSuccessListener<String> listener;

    public MeiZuPushUtils(Application application, OnInitSuccessListener<String> listener) {
        this.application = application;
        this.listener = listener;
    }

    public void initPush() {
        String pushId = PushManager.getPushId(application);
        if (!TextUtils.isEmpty(pushId)) {
            listener.onSuccess(pushId);
        }
    }
}
