package com.cynemex.pcmtomp3.utils;

import android.app.Activity;

import java.io.File;

public class FileUtils {

    /**
     * A new MP3 file path for a voice recording, in the app's own files folder.
     */
    public static String getFilePath(Activity activity) {
        File dir = activity.getExternalFilesDir("record");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "record");
        }
        dir.mkdirs();
        return new File(dir, "voice_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
    }

    public static void deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile()) {
            file.delete();
        }
    }
}
