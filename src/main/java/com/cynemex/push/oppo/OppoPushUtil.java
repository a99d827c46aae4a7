package com.cynemex.push.oppo;

import android.content.Context;

import com.cynemex.base.utils.LogUtil;
import com.cynemex.push.listener.OnInitSuccessListener;
import com.heytap.msp.push.HeytapPushManager;

/**
 * OPPO (Heytap) push. The Heytap SDK in this build answers only isSupportPush(); it has no
 * registration call, so no id reaches the listener.
 */
public class OppoPushUtil {
    private final Context context;
    private final OnInitSuccessListener<String> listener;

    public OppoPushUtil(Context context, OnInitSuccessListener<String> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void initPush() {
        LogUtil.e("OPPO推送不可用: 未集成Heytap推送注册, 支持推送=" + HeytapPushManager.isSupportPush());
    }
}
