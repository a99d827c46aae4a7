package com.cynemex.push.huawei;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.cynemex.push.listener.OnInitSuccessListener;
import com.huawei.hms.aaid.HmsInstanceId;

/**
 * Huawei (HMS) push. It needs HMS Core on the phone; the token goes to the listener.
 */
public class HuaWeiPushUtil {
    private static final String APP_ID = "YOUR_HMS_APP_ID";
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
        String token = HmsInstanceId.getInstance(context).getToken(APP_ID, "HCM");
        if (!TextUtils.isEmpty(token)) {
            listener.onSuccess(token);
        }
    }
}
