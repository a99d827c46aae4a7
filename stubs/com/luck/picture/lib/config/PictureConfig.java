// Stand-in for PictureSelector v2's PictureConfig (JitPack only): the single-selection mode and the
// default request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
}
