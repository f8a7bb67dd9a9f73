/*
 * Binds each image URL to a row's ImageView and, on a tap, opens a full-screen preview of every
 * image in the adapter's data, starting at the tapped one. convert loads the thumbnail, then sets
 * a click listener that builds UserViewInfo preview entries from getData() and hands them to
 * GPreviewBuilder.
 */
package com.quatevex.master.ui.mine.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.previewlibrary.GPreviewBuilder;
import com.quatevex.master.R;
import com.quatevex.master.model.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends CommonQuickAdapter<String> {
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.image);
        ImageLoaderUtils.displays(getContext(), imageView, item);
        // The listener is set again on every bind, so a recycled view always refers to the holder
        // it is currently bound to.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后预览全部图片
                List<UserViewInfo> userViewInfos = new ArrayList<>();
                // Each entry wraps the URL that ImageLoaderUtils.ImageUrl makes from the data
                // item. Its bounds come from the tapped ImageView's on-screen rectangle, so every
                // entry carries that same rectangle.
                for (int i = 0; i < getData().size(); i++) {
                    Rect bounds = new Rect();
                    UserViewInfo userViewInfo = new UserViewInfo(ImageLoaderUtils.ImageUrl(getData().get(i)));
                    imageView.getGlobalVisibleRect(bounds);
                    userViewInfo.setBounds(bounds);
                    userViewInfos.add(userViewInfo);
                }

                // The preview opens at the tapped row's adapter position: with three images and a
                // tap on the second, index 1 is shown first. The cast means the adapter's context
                // must be an Activity.
                GPreviewBuilder.from((Activity) getContext()).setData(userViewInfos)
                        .setCurrentIndex(holder.getAdapterPosition()).setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }
}
