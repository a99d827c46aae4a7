// Stand-in for PictureSelector v2's PictureSelectionModel (JitPack only): collects the options and
// forResult starts the system gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE into a
// cache file shared through the app's FileProvider "<package>.provider").
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** Cropping is not offered by the system picker; callers only pass false. */
    public PictureSelectionModel enableCrop(boolean enable) {
        // The argument is ignored in this stub and no crop step ever runs, whereas PictureSelector
        // opens its own crop screen when cropping is enabled.
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            Context context = selector.activity;
            PictureSelector.cameraFile = new File(PictureFileUtils.cacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", PictureSelector.cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != PictureConfig.SINGLE);
        }
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
