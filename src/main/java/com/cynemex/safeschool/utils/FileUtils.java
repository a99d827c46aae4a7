/*
 * File and path helpers. They check existence and directories, treating null or whitespace-only
 * paths as absent, and format timestamps. They send an HTTP HEAD request for a remote file's size,
 * write an OkHttp response body into App.DOWNLODE_DIR and overwrite a log file there. They also
 * classify a path by its extension. writeFile refuses any name whose canonical path leaves the
 * download directory, and it deletes a partly written file on error. getFileType checks picture,
 * then video, then office extensions.
 */
package com.cynemex.safeschool.utils;

import com.cynemex.safeschool.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;

public class FileUtils {

    /**
     * 判断文件是否存在
     * 判断是否是文件
     *
     * @param file file
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFile(final File file) {
        return file != null && file.exists() && file.isFile();
    }

    /**
     * 创建目录
     *
     * @param dirPath 目录路径
     * @return {@code true}: 创建成功<br>{@code false}: 创建失败
     */
    public static boolean createOrExistsDir(final String dirPath) {
        // A null or blank path yields a null File and so false.
        return createOrExistsDir(getFileByPath(dirPath));
    }

    /**
     * 创建目录
     *
     * @param file 文件
     * @return {@code true}: 创建成功<br>{@code false}: 创建失败
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }


    /**
     * 根据文件路径获取文件
     *
     * @param filePath 文件路径
     * @return 文件
     */
    public static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 判断字符串是否为null或全空白字符
     *
     * @param s 待校验字符串
     * @return {@code true}: null或全空白字符<br>{@code false}: 不为null且不全空白字符
     */
    private static boolean isSpace(final String s) {
        // Only null or text made entirely of whitespace characters counts as blank; one visible
        // character makes it a real path.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String getNowString(DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }

    /**
     * Formats with the caller's DateFormat; passing the same instance from several threads shares
     * its state.
     */
    public static String millis2String(final long millis, final DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 指定路径文件是否存在
     *
     * @param filePath 文件路径
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists(final String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    /**
     * 指定file是否存在
     *
     * @param file file
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    /**
     * Returns the Content-Length only when the status is exactly 200; anything else, including an
     * exception, returns -1. Redirects are not followed, so a 3xx answer gives -1.
     * getContentLength is itself -1 when the header is missing, so -1 does not prove the file is
     * absent.
     */
    public static long isNetExists(String strUrl) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(strUrl).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod("HEAD");
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK){
                return con.getContentLength();
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The response body must be present. The name is appended directly to DOWNLODE_DIR, so the
     * file lands inside that directory only when the constant ends with a separator; otherwise
     * isInsideDir rejects it. The method returns nothing, so callers get no sign of success or
     * failure.
     */
    public static void writeFile(String fileName, Response response) {
        InputStream is = null;
        FileOutputStream fos = null;

        is = response.body().byteStream();
        File dir = new File(App.DOWNLODE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File targetFile = new File(App.DOWNLODE_DIR + fileName);
        // A name such as "../x.apk" resolves outside the directory; the stream is closed and
        // nothing is written.
        if (!isInsideDir(dir, targetFile)) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        // An existing file with the same name is deleted and recreated, so a download replaces it.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            targetFile.createNewFile();
            fos = new FileOutputStream(targetFile);
            byte[] buf = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1 at the end of the body.
            while ((len = is.read(buf)) != -1){
                fos.write(buf,0,len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial file so an interrupted copy leaves no truncated download behind.
            targetFile.delete();
        } finally {
            try {
                if (is != null)
                is.close();
                if (fos != null)
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The appended separator
     * stops a sibling such as "/dl2/x" from matching the prefix "/dl". An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The stream is opened without append mode, so each call replaces the log's earlier contents.
     */
    public static void saveLog(String msg) {
        String filePath = App.DOWNLODE_DIR + File.separator + "log.txt";
        try {
            File logFile = new File(filePath);
            if (!logFile.exists()) {
                new File(logFile.getParent()).mkdirs();
                logFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(logFile);
            try {
                fos.write(msg.getBytes());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getFileType(String path) {
        if (isPic(path)) {
            return "photo";
        }
        if (isVideo(path)) {
            return "video";
        }
        if (isOffice(path)) {
            return "office";
        }
        return "";
    }

    private static boolean isPic(String path) {
        // Lowercasing makes picture matching case-insensitive, so "IMG.JPG" is a photo. The video
        // and office checks compare the suffix exactly as given.
        path = path.toLowerCase(Locale.ROOT);
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".gif")
                || path.endsWith(".bmp") || path.endsWith(".tiff") || path.endsWith(".webp");
    }

    public static boolean isVideo(String path) {
        return path.endsWith(".wmv") || path.endsWith(".rmvb") || path.endsWith(".avi") || path.endsWith(".mpeg")
                || path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mts") || path.endsWith(".mkv")
                || path.endsWith(".rm") || path.endsWith(".mov");
    }

    private static boolean isOffice(String path) {
        return path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".ppt") || path.endsWith(".pptx")
                || path.endsWith(".xls") || path.endsWith(".xlsx") || path.endsWith(".txt") || path.endsWith(".pdf")
                || path.endsWith(".epub");
    }

}
