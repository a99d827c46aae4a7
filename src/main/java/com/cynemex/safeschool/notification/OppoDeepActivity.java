/*
 * Runs the same steps as HmsDeepActivity for a tapped offline push. The "safe_param" JSON extra is
 * parsed, and a "kick_user" act first removes six MMKV keys. act, sid and uid are then joined as
 * "act&&sid&&uid". That string is passed to SystemUtils.reOpenApp when isAppAlive is false or
 * isTaskEmpty is true. Otherwise it is passed to setTopApp, followed by an EventBus post of either
 * "LOGIN_OUT" or the joined string. The activity always finishes in the finally block once an
 * intent is present.
 */
package com.cynemex.safeschool.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.SystemUtils;
import com.cynemex.safeschool.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收oppo离线点击跳转信息
 * 分为两种情况
 * 任务栈存在时 置顶应用
 * 任务栈或进程不存在时 重启应用
 */
public class OppoDeepActivity extends Activity{
    /**
     * Set to the application context in onCreate and passed to each SystemUtils call.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oppo_deep);
        //状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        context=getApplicationContext();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                JSONObject jsonObject= JSON.parseObject(intent.getStringExtra("safe_param"));
                String act=jsonObject.getString("act");
                // The comparison ignores case. A missing act throws here, and the catch swallows
                // it before the finally block finishes the activity.
                if (act.equalsIgnoreCase("kick_user")){
                    LogUtil.e("踢掉:kick_user");
                    MMKV.defaultMMKV().remove("CURR_USER_INFO");
                    MMKV.defaultMMKV().remove("SAFE_KEY");
                    MMKV.defaultMMKV().remove("USER_ID");
                    MMKV.defaultMMKV().remove("USER_PWD");
                    MMKV.defaultMMKV().remove("PUSH_TOKEN");
                    MMKV.defaultMMKV().remove("PUSH_CHANNEL");

                }
                LogUtil.e("safe_param:"+act);
                String sid=jsonObject.getString("sid");
                // Absent fields become null and are concatenated as "null". For example, act
                // "notice", sid "3" and no uid give "notice&&3&&null".
                String uid=jsonObject.getString("uid");

                if(SystemUtils.isAppAlive(context, context.getPackageName())){
                    LogUtil.e("the app process is alive,"+context.getPackageName());
                    if(SystemUtils.isTaskEmpty(context)){
                        LogUtil.e("the app process is alive, task is empty");
                        //任务栈已销毁，重启应用
                        SystemUtils.reOpenApp(context,act+"&&"+sid+"&&"+uid);

                    }else{
                        LogUtil.e("the app process is alive, task is not empty");
                        //任务栈存在，之间置顶该应用方法
                        SystemUtils.setTopApp(context, act+"&&"+sid+"&&"+uid);
                        // The kick is turned into "LOGIN_OUT" only when the task is kept. The
                        // reOpenApp branches receive "kick_user&&sid&&uid" instead.
                        if (act.equalsIgnoreCase("kick_user")){
                            EventBus.getDefault().post("LOGIN_OUT");
                        }else {
                            EventBus.getDefault().post(act + "&&" + sid + "&&" + uid);
                        }
                    }
                }else{
                    LogUtil.e("the app process is dead");
                    //程序进程不存在，已被kill。重启应用
                    SystemUtils.reOpenApp(context, act+"&&"+sid+"&&"+uid);
                }

            } catch (Exception e){
                e.printStackTrace();
            } finally {
                // Closes the activity even after a parse failure, so this screen never stays open.
                finish();
            }
        }



    }
}
