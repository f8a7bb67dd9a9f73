package com.quatevex.master.util;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 选图结果
 */
public class ImageUtil {

    /**
     * Local path of a picked picture: the compressed file if compressed, else the cropped file if
     * cropped, else the real path (the plain path when that is missing).
     */
    public static String selectPhotoShow(Context context, LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }
}
