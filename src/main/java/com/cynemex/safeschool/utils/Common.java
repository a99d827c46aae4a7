/*
 * Maps a file path to a MIME type by its extension, looked up in a fixed table of extension and
 * type pairs.
 */
package com.cynemex.safeschool.utils;

import java.util.Locale;

public class Common {
    /**
     * Each row is {lowercase extension, type}; the lookup scans rows in order, so the first match
     * wins, and htm and html both give text/html.
     */
    private static final String[][] MIME_TYPES = {
            {"apk", "application/vnd.android.package-archive"}, {"txt", "text/plain"}, {"htm", "text/html"},
            {"html", "text/html"}, {"xml", "text/xml"}, {"pdf", "application/pdf"}, {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"}, {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"}, {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"zip", "application/zip"}, {"rar", "application/x-rar-compressed"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"},
            {"png", "image/png"}, {"gif", "image/gif"}, {"bmp", "image/bmp"}, {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"},
            {"amr", "audio/amr"}, {"m4a", "audio/mp4"}, {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"avi", "video/x-msvideo"},
            {"mov", "video/quicktime"}, {"wmv", "video/x-ms-wmv"}};

    /**
     * MIME type from the file's extension; the wildcard type when the extension is unknown.
     */
    public static String getMIMEType(String filePath) {
        int dot = filePath.lastIndexOf('.');
        if (dot >= 0) {
            // Lowercased with the root locale so "PHOTO.JPG" matches the jpg row whatever the
            // device language.
            String ext = filePath.substring(dot + 1).toLowerCase(Locale.ROOT);
            for (String[] type : MIME_TYPES) {
                if (type[0].equals(ext)) {
                    return type[1];
                }
            }
        }
        return "*/*";
    }
}
