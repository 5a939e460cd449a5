package com.galdara.itsg.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

/**
 * One image of a detail page: shown in the image grid and handed to the XUI image preview.
 */
public class ImageViewInfo implements IPreviewInfo {

    private String url;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    protected ImageViewInfo(Parcel in) {
        url = in.readString();
    }

    @Override
    public String getUrl() {
        return url;
    }

    /** The preview opens without a zoom-from-thumbnail animation. */
    @Override
    public Rect getBounds() {
        return null;
    }

    /** Images only, never a video. */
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
    }

    public static final Creator<ImageViewInfo> CREATOR = new Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel in) {
            return new ImageViewInfo(in);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };
}
