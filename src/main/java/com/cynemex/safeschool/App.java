package com.cynemex.safeschool;

import android.app.ActivityManager;
import android.app.Application;
import android.text.TextUtils;

import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.notification.MyNotificationClickHandler;
import com.cynemex.safeschool.notification.MyUMengMessage;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

public class App extends Application {
    private static App instance;
    /**
     * Folders for downloaded files and emergency maps; both end with '/'.
     */
    public static String DOWNLODE_DIR;
    public static String DOWNLODE_MAP_DIR;
    /**
     * True once the update prompt has been handled in this run, so it is not shown again.
     */
    public static boolean isUpdate = false;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        // The server address chosen in the settings, else the default one.
        String url = MMKV.defaultMMKV().getString("BASEURL", "");
        Api.BASE_URL = TextUtils.isEmpty(url) ? Api.MORENURL : url;
        File root = getExternalFilesDir(null);
        if (root == null) {
            root = getFilesDir();
        }
        DOWNLODE_DIR = root.getAbsolutePath() + "/download/";
        DOWNLODE_MAP_DIR = root.getAbsolutePath() + "/map/";
        // Umeng messages (e.g. the "exit" kick) and notification taps.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new MyUMengMessage());
        pushAgent.setNotificationClickHandler(new MyNotificationClickHandler());
    }

    /**
     * Text of a file in assets, or "" when it cannot be read.
     */
    public String getStringFromAssets(String fileName) {
        StringBuilder result = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * True in the app's main process.
     */
    public boolean shouldInit() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String mainProcessName = getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
