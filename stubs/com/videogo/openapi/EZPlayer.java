// Stand-in for the EZVIZ open SDK's EZPlayer (com.videogo: native decoder, not served): startRealPlay
// reports to the Handler the messages of a live view starting (play start, connection start,
// connected, play success), or play failed when there is nothing to play (no access token for a
// device, no device serial); no video is decoded.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

public class EZPlayer {
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_REALPLAY_PLAY_START = 125;
    private static final int MSG_REALPLAY_CONNECTION_START = 126;
    private static final int MSG_REALPLAY_CONNECTION_SUCCESS = 127;
    private static final int[] PLAY_MESSAGES = {MSG_REALPLAY_PLAY_START, MSG_REALPLAY_CONNECTION_START,
            MSG_REALPLAY_CONNECTION_SUCCESS, MSG_REALPLAY_PLAY_SUCCESS};

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private final String url;
    private Handler handler;
    private SurfaceHolder surfaceHolder;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo, String url) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.url = url;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public boolean startRealPlay() {
        if (handler == null) return false;
        int code = 0;
        String error = null;
        if (url == null && (deviceSerial == null || deviceSerial.isEmpty())) {
            code = 120002;
            error = "device does not exist";
        } else if (url == null && !sdk.isLogin()) {
            code = EZOpenSDK.ERROR_TOKEN;
            error = "accessToken is empty or expired";
        }
        if (error != null) {
            handler.sendMessage(handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, code, cameraNo, new BaseException(error, code)));
            return false;
        }
        for (int what : PLAY_MESSAGES) handler.sendEmptyMessage(what);
        return true;
    }

    /** Withdraws the play messages not yet handled. */
    public boolean stopRealPlay() {
        if (handler == null) return false;
        for (int what : PLAY_MESSAGES) handler.removeMessages(what);
        return true;
    }

    public void release() {
        stopRealPlay();
        handler = null;
        surfaceHolder = null;
    }
}
