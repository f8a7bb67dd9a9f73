/*
 * Describes one picture for the preview library: the URL to load and the on-screen rectangle the
 * zoom starts from. It is Parcelable through IThumbViewInfo, so it can be passed between screens.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.quatevex.master.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 图片预览项: the picture's url and the on-screen bounds it zooms from.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    /**
     * Reads url and then bounds, the order writeToParcel writes them; bounds comes back null if
     * none were set.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    /**
     * The String constructor leaves bounds unset, so getBounds returns null until this is called.
     */
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Pictures only, no video.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
