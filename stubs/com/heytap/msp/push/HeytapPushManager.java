// Stand-in for OPPO / Heytap push 2.x (com.heytap.msp.push, not served; a vendor service): push is
// supported on the brands that ship the Heytap push service.
package com.heytap.msp.push;

import android.os.Build;

public class HeytapPushManager {
    public static boolean isSupportPush() {
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        return brand.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("OnePlus") || brand.equalsIgnoreCase("realme");
    }
}
