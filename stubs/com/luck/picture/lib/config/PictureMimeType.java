// Stand-in for PictureSelector v2's PictureMimeType (JitPack only): the media kind callers ask for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
