/*
 * initPush initialises the shared PushClient, then turns push on. When the SDK reports a state
 * change, the registration id is read from the client and passed to the listener only if it is
 * non-empty. The state value itself is not checked, so any change that finds an id triggers the
 * callback.
 */
package com.cynemex.push.vivo;

import android.app.Application;
import android.text.TextUtils;

import com.cynemex.push.listener.OnInitSuccessListener;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

/**
 * vivo push: hands the device's registration id to the listener.
 */
public class VivoPushUtil {
    private final Application application;
    private final OnInitSuccessListener<String> listener;

    public VivoPushUtil(Application application, OnInitSuccessListener<String> listener) {
        this.application = application;
        this.listener = listener;
    }

    public void initPush() {
        // Final so the anonymous listener below can read the client.
        final PushClient client = PushClient.getInstance(application);
        client.initialize();
        client.turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                String regId = client.getRegId();
                if (!TextUtils.isEmpty(regId)) {
                    listener.onSuccess(regId);
                }
            }
        });
    }
}
