/*
 * Startup guide screen. initView requests five runtime permissions through RxPermissions. When all
 * are granted, it starts a background thread that fetches the EZ and LC tokens, and separately
 * schedules LoginActivity to open 300 ms later. When any is refused, it opens this app's system
 * settings page and finishes. The login page does not wait for either token request. The EZ token
 * initializes EZOpenSDK directly, while the LC token is stored in MMKV under "LC_TOKEN".
 */
package com.cynemex.safeschool.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.videogo.openapi.EZOpenSDK;

public class GuideActivity extends BaseActivity {
    private static final String TAG = "GuideActivity";
    MMKV mmkv;
    /**
     * Built in the field initializer with this activity, before onCreate runs.
     */
    RxPermissions rxPermissions =new RxPermissions(this);
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        mmkv = MMKV.defaultMMKV();

        // The five results are combined into one boolean that is true only if every permission is
        // granted.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
        ).subscribe(aBoolean -> {
            if (aBoolean){
                Log.e(TAG, "accept:  全部的权限都有了");
                initMonitorToken();
                toLoginActivity();
            }else {
                Log.e(TAG, "accept:  这里需要到设置界面");
                // The app's settings page, where the permissions can be granted; the next start
                // asks again.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                finish();
            }
        });
    }

    /**
     * 进入登陆页
     */
    private void toLoginActivity() {
        // The 300 ms delay is a fixed pause, not a wait for the tokens. finish runs in the same
        // runnable right after startAction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityIntent.startAction(GuideActivity.this,LoginActivity.class);
                finish();
            }
        },300);
    }

    /**
     * Ignores every message.
     */
    @Override
    protected void handler(Message msg) {

    }


    /**
     * 进行监控的Token 与 KeyCode 的请求
     */
    private void initMonitorToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both requests are started from this one thread, EZ first, and nothing here
                // orders their responses.
                getEzToken();
                getLcToken();
            }
        }).start();
    }

    /**
     * 获取萤石Token
     */
    private void getEzToken() {
        HttpUtil.getEzToken(new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // getInteger returns an Integer that is unboxed here, so a response without
                // "State" throws from this callback.
                int state = jsonObject.getInteger("State");
                String message = jsonObject.getString("Message");
                // State 0 marks success, and any other value only logs Message.
                if (state == 0) {
                    String data = jsonObject.getString("Data");
                    LogUtil.e("萤石Token获取成功");
                    JSONObject ezToken = JSON.parseObject(data);
                    String token = ezToken.getString("token");
                    String key = ezToken.getString("key");
                    LogUtil.e("萤石注册AppKey:" + key);
                    // Logging and P2P settings are applied before initLib. getInstance is used
                    // only after initLib, whose result is logged but not checked.
                    EZOpenSDK.showSDKLog(true);
                    EZOpenSDK.enableP2P(false);
                    boolean ini = EZOpenSDK.initLib(getApplication(), key);
                    LogUtil.e("萤石初始化结果:" + ini);
                    //设置token
                    EZOpenSDK.getInstance().setAccessToken(token);
                    boolean ez = EZOpenSDK.getInstance().isLogin();
                    LogUtil.e("萤石是否登录:" + ez);
                    // Reads the token back only to log whether it is set. The value itself is not
                    // logged.
                    String token1 = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
                    LogUtil.e("萤石设置的Token:" + (token1 != null ? "已设置" : "未设置"));
                } else {
                    LogUtil.e("onFaild: " + message);
                }

            }

            // A failed EZ request is ignored, so this screen leaves EZOpenSDK uninitialized.
            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * 获取乐橙Token
     */
    private void getLcToken() {
        //乐橙Token
        MMKV.defaultMMKV().remove("LC_TOKEN");
        // LC_TOKEN was removed just before this request, so if it fails the key stays absent
        // rather than holding an older token.
        HttpUtil.getLcToken(new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                int state = jsonObject.getInteger("State");
                String message = jsonObject.getString("Message");
                if (state == 0) {
                    String data = jsonObject.getString("Data");
                    LogUtil.e("乐橙Token获取成功");
                    JSONObject lcToken = JSON.parseObject(data);
                    String token = lcToken.getString("token");
                    MMKV.defaultMMKV().putString("LC_TOKEN", token);
                } else {
                    LogUtil.e("获取乐橙Token失败0: " + message);
                }
            }

            @Override
            public void onFail(String s) {
                LogUtil.e("获取乐橙Token失败1: " + s);
            }
        });
    }
}
