/*
 * Registration is asynchronous: initPush returns at once, and the Heytap SDK later calls
 * onRegister. A response code of 0 hands the registration id to the listener, and any other code
 * is only logged. The app key and secret are fixed constants passed on every call.
 */
package com.cynemex.push.oppo;

import android.content.Context;

import com.cynemex.base.utils.LogUtil;
import com.cynemex.push.listener.OnInitSuccessListener;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * OPPO (Heytap) push: registers and hands the registration id to the listener.
 */
public class OppoPushUtil {
    private static final String APP_KEY = "YOUR_OPPO_APP_KEY";
    private static final String APP_SECRET = "YOUR_OPPO_APP_SECRET";
    private final Context context;
    private final OnInitSuccessListener<String> listener;

    public OppoPushUtil(Context context, OnInitSuccessListener<String> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void initPush() {
        HeytapPushManager.register(context, APP_KEY, APP_SECRET, new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerID) {
                // Only code 0 counts as success; the id itself is not checked for empty, unlike
                // the Meizu and vivo helpers.
                if (responseCode == 0) {
                    listener.onSuccess(registerID);
                } else {
                    LogUtil.e("OPPO推送注册失败:" + responseCode);
                }
            }
        });
    }
}
