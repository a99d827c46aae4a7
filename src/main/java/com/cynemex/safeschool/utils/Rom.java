/*
 * Detects a vendor system by reading a system property that vendor sets, or, for FLYME, by
 * checking the build display string.
 */
package com.cynemex.safeschool.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Which vendor system the phone runs, for choosing the push channel.
 */
public class Rom {

    /**
     * rom: "MIUI", "EMUI", "OPPO", "VIVO" or "FLYME".
     */
    public static boolean check(String rom) {
        // A null rom throws NullPointerException from the string switch; an unlisted name gives
        // false.
        switch (rom) {
            case "MIUI":
                return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
            case "EMUI":
                return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
            case "OPPO":
                return !TextUtils.isEmpty(getProp("ro.build.version.opporom"));
            case "VIVO":
                return !TextUtils.isEmpty(getProp("ro.vivo.os.version"));
            case "FLYME":
                return Build.DISPLAY != null && Build.DISPLAY.toUpperCase(Locale.ROOT).contains("FLYME");
            default:
                return false;
        }
    }

    /**
     * Reads android.os.SystemProperties.get by reflection because the class is not in the public
     * SDK. Any failure gives the empty string, which check treats as absent.
     */
    private static String getProp(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
