package com.quatevex.master.util;

import android.webkit.JavascriptInterface;

import com.example.framwork.base.QuickActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.quatevex.master.model.UserViewInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JS bridge ("click") of the article page: a tapped picture opens the preview over all pictures.
 */
public class ImageJavascriptInterface {
    private QuickActivity mActivity;
    private ArrayList<String> mImageUrls;

    public ImageJavascriptInterface(QuickActivity activity, ArrayList<String> imageUrls) {
        mActivity = activity;
        mImageUrls = imageUrls;
        ZoomMediaLoader.getInstance().init(new ImageLoaders());
    }

    @JavascriptInterface
    public void openImage(String src, int pos) {
        // The page's list is used only when it holds the tapped picture
        List<String> urls = mImageUrls != null && mImageUrls.contains(src) ? mImageUrls : Collections.singletonList(src);
        List<UserViewInfo> infos = new ArrayList<>();
        for (String url : urls) {
            infos.add(new UserViewInfo(url));
        }
        int index = urls.indexOf(src);
        // JS calls arrive on a background thread
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPreviewBuilder.from(mActivity).setData(infos)
                        .setCurrentIndex(index).setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }
}
