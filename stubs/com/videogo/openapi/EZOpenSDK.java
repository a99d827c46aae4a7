// Stand-in for the EZVIZ open SDK's EZOpenSDK (com.videogo: native player and EZVIZ cloud, not
// served): initLib checks the app key; the SDK keeps the access token, lists the devices on the
// account (put there with the stand-in's addDevice, as the cloud would hold them) and creates players.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EZOpenSDK {
    /** EZVIZ error code for a missing or expired access token. */
    static final int ERROR_TOKEN = 10002;
    private static EZOpenSDK instance;
    private String accessToken;
    private final List<EZDeviceInfo> devices = new ArrayList<>();

    public static void showSDKLog(boolean show) {
        LogUtil.enabled = show;
    }

    public static void enableP2P(boolean enable) {
        LogUtil.debugLog("EZOpenSDK", "P2P " + (enable ? "on" : "off"));
    }

    public static boolean initLib(Application application, String appKey) {
        if (application == null || appKey == null || appKey.isEmpty()) return false;
        instance = new EZOpenSDK();
        return true;
    }

    /** Null until initLib succeeded, as with the real SDK. */
    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isLogin() {
        return accessToken != null && !accessToken.isEmpty();
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken(accessToken);
    }

    /** Stand-in only: a device bound to the account on the EZVIZ cloud. */
    public void addDevice(EZDeviceInfo device) {
        devices.add(device);
    }

    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        if (!isLogin()) throw new BaseException("accessToken is empty or expired", ERROR_TOKEN);
        int from = Math.min(pageIndex * pageSize, devices.size());
        return new ArrayList<>(devices.subList(from, Math.min(from + pageSize, devices.size())));
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo, null);
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(this, null, 0, url);
    }
}
