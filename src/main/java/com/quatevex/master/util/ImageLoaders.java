/*
 * Adapts Glide to the preview library's loader interface: displayImage loads a path or URL into
 * the given view, and clearMemory empties Glide's in-memory image cache.
 */
package com.quatevex.master.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Glide loader for the picture preview.
 */
public class ImageLoaders implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
