// Stand-in for PictureSelector v2's PictureFileUtils (JitPack only): the picker's cache directory
// (camera shots and copies of picked files) and its clean-up.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the cached files; every cached file is an image (the only kind callers ask for). */
    public static void deleteCacheDirFile(Context context, int mimeType) {
        File[] files = cacheDir(context).listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }
}
