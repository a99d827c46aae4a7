// Stand-in for the LeChange open SDK's LCOpenSDK_EventListener (com.lechange.opensdk, not served): a
// class (callers extend it and call super) that a play window reports to.
package com.lechange.opensdk.listener;

public class LCOpenSDK_EventListener {
    /** index: the window; code: the RTSP state ("4" = playing, "3" = authorization failed); type 0 = RTSP. */
    public void onPlayerResult(int index, String code, int type) {
    }
}
