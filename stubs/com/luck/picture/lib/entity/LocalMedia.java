// Stand-in for PictureSelector v2's LocalMedia (JitPack only): one chosen file, its path and, for a
// content URI, the path of its copy in the app's sandbox.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String androidQToPath;

    public LocalMedia(String path, String androidQToPath) {
        this.path = path;
        this.androidQToPath = androidQToPath;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
