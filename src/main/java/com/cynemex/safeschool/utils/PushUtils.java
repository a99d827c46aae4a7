/*
 * Picks one device push service from the ROM check and Build.BRAND. Whenever that service's
 * callback delivers a token, it stores the token in MMKV under PUSH_TOKEN with a numeric
 * PUSH_CHANNEL code. The Huawei and OPPO branches fall back to MiPush registration when the vendor
 * service reports no support, and unmatched devices go to MiPush directly. MiPush registration
 * happens only in the foreground main process, as checked by shouldInit. setAlias separately
 * rebinds the Umeng push alias to the current user's sid, so setUserInfo must be called before it.
 */
package com.cynemex.safeschool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.cynemex.base.utils.LogUtil;
import com.cynemex.push.huawei.HuaWeiPushUtil;
import com.cynemex.push.listener.OnInitSuccessListener;
import com.cynemex.push.meizu.MeiZuPushUtils;
import com.cynemex.push.oppo.OppoPushUtil;
import com.cynemex.push.vivo.VivoPushUtil;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.entity.UserInfo;
import com.heytap.msp.push.HeytapPushManager;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushUtils {
    Application application;
    UserInfo userInfo;
    MeiZuPushUtils pushUtils;
    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public PushUtils(Application application) {
        this.application = application;
    }

    String token;

    OppoPushUtil oppoPushUtil;

    HuaWeiPushUtil huaWeiPushUtil;

    public String getToken() {
        return token;
    }


    /**
     * Conditions are tested in order, so a device matching several takes the first branch; brand
     * matches ignore case, e.g. BRAND "redmi" goes to MiPush. Each callback overwrites any earlier
     * PUSH_TOKEN and PUSH_CHANNEL.
     */
    public void initPUsh() {
        String mobileBrand = Build.BRAND;
        if (Rom.check("MIUI")
                || mobileBrand.equalsIgnoreCase("Xiaomi")
                || mobileBrand.equalsIgnoreCase("Redmi")) {

            initMiPush(mobileBrand);

        } else if (Rom.check("EMUI")
                || mobileBrand.equalsIgnoreCase("HuaWei")
                || mobileBrand.equalsIgnoreCase("Honor")) {

            huaWeiPushUtil = new HuaWeiPushUtil(application, new OnInitSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("Token华为推送:品牌:" + mobileBrand + ":" + s);
                    MMKV.defaultMMKV().putString("PUSH_TOKEN", s);
                    MMKV.defaultMMKV().putString("PUSH_CHANNEL", "1");//1:华为  2:小米 3：OPPO 4:VIVO 5:魅族
                }
            });
            // Without Huawei support the token comes from MiPush instead, so PUSH_CHANNEL records
            // 2, not 1.
            if (huaWeiPushUtil.isSupportHuawei()) {
                huaWeiPushUtil.initHuaWeiPush();
            } else {
                initMiPush(mobileBrand);
            }
        } else if (Rom.check("OPPO") || mobileBrand.equalsIgnoreCase("OPPO")
                || mobileBrand.equalsIgnoreCase("OnePlus")) {
            // Same fallback as above: unsupported devices register with MiPush and store channel
            // 2.
            if (HeytapPushManager.isSupportPush()) {
                new OppoPushUtil(application, new OnInitSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.e("Token推送OPPO:品牌:" + mobileBrand + ":" + s);
                        MMKV.defaultMMKV().putString("PUSH_TOKEN", s);
                        MMKV.defaultMMKV().putString("PUSH_CHANNEL", "3");//1:华为  2:小米 3：OPPO 4:VIVO 5:魅族
                    }
                }).initPush();
            } else {
                initMiPush(mobileBrand);
            }
        } else if (Rom.check("FLYME") || mobileBrand.equalsIgnoreCase("Meizu")) {
            pushUtils = new MeiZuPushUtils(application, new OnInitSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("Token魅族推送:" + s);
                    MMKV.defaultMMKV().putString("PUSH_TOKEN", s);
                    MMKV.defaultMMKV().putString("PUSH_CHANNEL", "5");//1:华为  2:小米 3：OPPO 4:VIVO 5:魅族
                }
            });
            pushUtils.initPush();
        } else if (Rom.check("VIVO") || mobileBrand.equalsIgnoreCase("VIVO")) {
            new VivoPushUtil(application, new OnInitSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("Token VIVO推送:" + s);
                    MMKV.defaultMMKV().putString("PUSH_TOKEN", s);
                    MMKV.defaultMMKV().putString("PUSH_CHANNEL", "4");//1:华为  2:小米 3：OPPO 4:VIVO 5:魅族
                }
            }).initPush();
        } else {
            initMiPush(mobileBrand);
        }
    }

    /**
     * Registers with MiPushClient and stores the registration id with channel 2; outside the
     * foreground main process nothing is registered or stored.
     */
    private void initMiPush(String mobileBrand) {
        if (shouldInit()) {
            //1.  全局完成的SDK的初始化
            MiPushClient.registerPush(application, MI_APP_ID, MI_APP_KEY);
            //2.  在SDK初始化以后，第一行代码就去通过这样一个方式去取一下RegID---token
            String regId = MiPushClient.getRegId(application);
            //3. 判断是否为空，如果为空，那么就代表没有初始化成功
            if (regId == null) {
                // When no id is ready yet, it reads the id once more after 1000 ms on a Handler
                // bound to the calling thread's Looper, and stores that value even if it is still
                // null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String regId = MiPushClient.getRegId(application);
                        MMKV.defaultMMKV().putString("PUSH_TOKEN", regId);
                        MMKV.defaultMMKV().putString("PUSH_CHANNEL", "2");//1:华为  2:小米 3：OPPO 4:VIVO 5:魅族
                        LogUtil.d("Token小米推送:品牌" + mobileBrand + ":" + regId);
                    }
                }, 1000);
            } else {
                MMKV.defaultMMKV().putString("PUSH_TOKEN", regId);
                MMKV.defaultMMKV().putString("PUSH_CHANNEL", "2");//1:华为  2:小米 3：OPPO 4:VIVO 5:魅族
                LogUtil.d("Token小米推送:品牌" + mobileBrand + ":" + regId);
            }
        }
    }

    /**
     * Returns true only when this pid appears in the running list under the main process name with
     * foreground importance; a background start or a secondary process returns false.
     */
    public boolean shouldInit() {
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = application.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName) && info.importance == ActivityManager.RunningAppProcessInfo
                    .IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers MiPush again with the application context, with no process check and no token
     * storage.
     */
    public static void reInitPush(Context context) {
        MiPushClient.registerPush(context.getApplicationContext(), MI_APP_ID, MI_APP_KEY);
    }

    //绑定设备
    public void setAlias() {
        // Deletes the "default" alias for the user's sid first and sets it again only if the
        // delete succeeds, so a failed delete leaves no new alias; userInfo must already be set.
        PushAgent.getInstance(App.getInstance()).deleteAlias(userInfo.getSid(), "default", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String msg) {
                if (isSuccess) {
                    PushAgent.getInstance(App.getInstance()).setAlias(userInfo.getSid(), "default", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String msg) {
                            Log.e("APP", isSuccess + " setAlias: " + msg);
                        }
                    });
                }
            }
        });
    }

}
