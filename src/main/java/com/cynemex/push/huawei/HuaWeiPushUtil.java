package com.cynemex.push.huawei;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cynemex.base.utils.LogUtil;
import com.cynemex.push.listener.OnInitSuccessListener;

/**
 * Huawei (HMS) push. It needs HMS Core on the phone; the HMS push SDK is not part of this build,
 * so no token reaches the listener and callers fall back to another channel.
 */
public class HuaWeiPushUtil {
    private final Context context;
    private final OnInitSuccessListener<String> listener;

    public HuaWeiPushUtil(Context context, OnInitSuccessListener<String> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * True when HMS Core is installed.
     */
    public boolean isSupportHuawei() {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void initHuaWeiPush() {
        LogUtil.e("华为推送不可用: 未集成HMS推送SDK");
    }
}
