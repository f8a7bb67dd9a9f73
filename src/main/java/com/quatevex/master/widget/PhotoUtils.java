/*
 * Starts PictureSelector in one of two ways: on the camera, or on a gallery limited to a single
 * image. Both use Glide for loading and report back under the given request code. getPhotoUri then
 * turns the first picked LocalMedia into a Uri, using the path that ImageUtil.selectPhotoShow
 * prefers: compressed, then cropped, then the real path, then the plain path.
 */
package com.quatevex.master.widget;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.example.framwork.widget.selectgvimage.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quatevex.master.util.ImageUtil;

import java.io.File;
import java.util.List;

/**
 * 拍照 / 相册选图 (PictureSelector); the result arrives in the activity's onActivityResult.
 */
public class PhotoUtils {

    public static void cameraPhoto(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    public static void selectSinglePhoto(Activity activity, int requestCode) {
        // Single selection with a maximum of one item and direct return lets one tap choose and
        // return. The gallery's own camera entry is turned off, so only existing images are
        // offered.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isSingleDirectReturn(true)
                .isCamera(false)
                .forResult(requestCode);
    }

    /**
     * Uri of the first picked file, null when nothing was picked.
     */
    public static Uri getPhotoUri(Activity activity, List<LocalMedia> medias) {
        if (medias == null || medias.isEmpty()) {
            return null;
        }
        String path = ImageUtil.selectPhotoShow(activity, medias.get(0));
        // selectPhotoShow still returns the plain path when every other path is empty, so an empty
        // result is treated the same as no pick.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Android Q paths may already be content:// uris
        if (path.startsWith("content://") || path.startsWith("file://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
