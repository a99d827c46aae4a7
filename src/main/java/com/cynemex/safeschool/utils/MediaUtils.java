package com.cynemex.safeschool.utils;

public class MediaUtils {
    /**
     * Address to load a video's preview picture from. The server keeps no separate snapshots:
     * Glide reads the video itself and decodes its first frame, so this is the video address.
     */
    public static String getVideoThumbnailUrl(String url) {
        return url;
    }
}
