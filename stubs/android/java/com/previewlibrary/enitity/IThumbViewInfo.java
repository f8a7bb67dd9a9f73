// Stand-in for the preview library (ZoomPreviewPicture) com.previewlibrary.enitity.IThumbViewInfo:
// one picture handed to GPreviewActivity.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
