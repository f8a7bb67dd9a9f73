// Stand-in for the preview library (ZoomPreviewPicture) com.previewlibrary.loader.IZoomMediaLoader:
// the image loader the app registers; GPreviewActivity draws each picture through it.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);

    void clearMemory(Context context);
}
