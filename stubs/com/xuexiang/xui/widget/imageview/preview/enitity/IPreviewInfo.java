// Stand-in for XUI (com.xuexiang.xui): IPreviewInfo, one image (or video) handed to the image preview.
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IPreviewInfo extends Parcelable {

    String getUrl();

    /** Where the thumbnail sits on screen, or null. */
    Rect getBounds();

    /** The video address, or null for a still image. */
    String getVideoUrl();
}
