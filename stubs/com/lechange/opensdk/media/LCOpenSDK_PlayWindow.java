// Stand-in for the LeChange open SDK's LCOpenSDK_PlayWindow (com.lechange.opensdk: native player,
// not served): puts a SurfaceView into the given container and, after a play call, reports to its
// listener from the main thread that play started (RTSP state "4"), or that authorization failed
// ("3") without a token or device; no video is decoded. uninitPlayWindow takes the surface out again.
package com.lechange.opensdk.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {
    private static final String STATE_AUTHORIZATION_FAIL = "3";
    private static final String STATE_PLAY_READY = "4";

    private final Handler main = new Handler(Looper.getMainLooper());
    private LCOpenSDK_EventListener listener;
    private int index;
    private Runnable pending;
    private SurfaceView surface;

    public void initPlayWindow(Context context, ViewGroup container, int index) {
        this.index = index;
        surface = new SurfaceView(context);
        container.addView(surface, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void uninitPlayWindow() {
        stop();
        listener = null;
        if (surface != null && surface.getParent() != null) ((ViewGroup) surface.getParent()).removeView(surface);
        surface = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public void playRtspReal(String token, String deviceId, String key, int channel, int bateMode, boolean useTls) {
        start(token, deviceId);
    }

    public void playRtspPlaybackByUtcTime(String token, String deviceId, String key, int channel, long beginUtc, long endUtc) {
        start(beginUtc < endUtc ? token : null, deviceId);
    }

    public void stopRtspReal() {
        stop();
    }

    public void stopRtspPlayback() {
        stop();
    }

    private void start(String token, String deviceId) {
        stop();
        final String state = token == null || token.isEmpty() || deviceId == null || deviceId.isEmpty()
                ? STATE_AUTHORIZATION_FAIL : STATE_PLAY_READY;
        pending = () -> {
            pending = null;
            if (listener != null) listener.onPlayerResult(index, state, 0);
        };
        main.post(pending);
    }

    private void stop() {
        if (pending != null) main.removeCallbacks(pending);
        pending = null;
    }
}
