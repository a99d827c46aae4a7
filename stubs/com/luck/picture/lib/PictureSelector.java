// Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only): create(activity) starts the
// system picker or camera with startActivityForResult, and obtainMultipleResult reads the chosen
// files back from the result. Content URIs are copied into the picker's cache directory, which
// PictureFileUtils.deleteCacheDirFile empties.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static Context appContext;
    /** The file the last camera request writes to; the camera's result intent does not name it. */
    static File cameraFile;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) result.add(toMedia(clip.getItemAt(i).getUri()));
        } else if (data != null && data.getData() != null) {
            result.add(toMedia(data.getData()));
        } else if (cameraFile != null && cameraFile.length() > 0) {
            result.add(new LocalMedia(cameraFile.getAbsolutePath(), null));
            cameraFile = null;
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        if ("file".equals(uri.getScheme())) return new LocalMedia(uri.getPath(), null);
        File copy = new File(PictureFileUtils.cacheDir(appContext), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new LocalMedia(uri.toString(), copy.getAbsolutePath());
        } catch (Exception e) {
            return new LocalMedia(uri.toString(), null);
        }
    }
}
