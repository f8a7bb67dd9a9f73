/*
 * Provides PictureSelector with Glide-backed image loading. Folder covers and grid thumbnails are
 * centre-cropped, while the preview loads keep Glide's default scaling. The preview method with a
 * long-image view hides that view and uses the plain ImageView instead.
 */
package com.example.framwork.widget.selectgvimage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image loading for PictureSelector's screens (the library requires an engine).
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                         SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // long pictures are shown in the plain ImageView too
        if (longImageView != null) {
            // The long-image view is hidden so it does not cover the ImageView that shows the
            // picture.
            longImageView.setVisibility(View.GONE);
        }
        // The ImageView is made visible explicitly, since it may have been hidden before.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
