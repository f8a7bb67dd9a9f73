package com.example.framwork.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.framwork.R;

public class ImageLoaderUtils {
    // base of relative image paths; set by the app (e.g. AppConfig.SERVICE_IMAGE_PATH)
    public static String imageBase = "";

    /**
     * A path starting with "http" stays as is, any other path is put after imageBase.
     */
    public static String ImageUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return imageBase + path;
    }

    public static void display(Context context, ImageView imageView, String url) {
        RequestBuilder<Drawable> request = load(context, imageView, url);
        if (request != null) {
            request.into(imageView);
        }
    }

    // centre-cropped
    public static void displays(Context context, ImageView imageView, String url) {
        RequestBuilder<Drawable> request = load(context, imageView, url);
        if (request != null) {
            request.centerCrop().into(imageView);
        }
    }

    // whole picture, fitted
    public static void displayss(Context context, ImageView imageView, String url) {
        RequestBuilder<Drawable> request = load(context, imageView, url);
        if (request != null) {
            request.fitCenter().into(imageView);
        }
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        RequestBuilder<Drawable> request = load(context, imageView, url);
        if (request != null) {
            request.circleCrop().into(imageView);
        }
    }

    // null when Glide cannot load for this context (none, or a destroyed activity)
    private static RequestBuilder<Drawable> load(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context).load(ImageUrl(url))
                .placeholder(R.drawable.fw_widget_image_placeholder)
                .error(R.drawable.fw_widget_image_placeholder);
    }
}
