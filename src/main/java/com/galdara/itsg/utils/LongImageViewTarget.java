/*
 * A Glide target that shows a decoded bitmap either in a normal ImageView or, when MediaUtils
 * judges it a long image, in a zoomable SubsamplingScaleImageView, hiding the other view. Unlike
 * the inline target in GlideEngine, it reports no loading start or end to anyone.
 */
package com.galdara.itsg.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 按图片比例在长图控件或普通控件中显示图片
 */
class LongImageViewTarget extends ImageViewTarget<Bitmap> {
    /**
     * Package-visible fields; setResource reads both on every load to decide which view gets the
     * bitmap.
     */
    ImageView imageView;
    SubsamplingScaleImageView longImageView;

    /**
     * The base class targets imageView; both views are kept for the resource to choose between.
     */
    protected LongImageViewTarget(ImageView imageView, SubsamplingScaleImageView longImageView) {
        super(imageView);
        this.imageView = imageView;
        this.longImageView = longImageView;
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        // A null resource leaves both views' visibility and content exactly as they were.
        if (resource != null) {
            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
            // The display rules match the long-image branch in GlideEngine.
            this.longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
            this.imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
            // The long view gets pinch, quick-scale and pan zoom, with a 100 ms double-tap zoom
            // centred on the view.
            if (isLongImg) {
                this.longImageView.setQuickScaleEnabled(true);
                this.longImageView.setZoomEnabled(true);
                this.longImageView.setPanEnabled(true);
                this.longImageView.setDoubleTapZoomDuration(100);
                this.longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                this.longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                // cachedBitmap keeps the view from recycling a bitmap Glide still owns, and the
                // explicit state starts at scale 0, centre (0,0), no rotation.
                this.longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0.0F, new PointF(0.0F, 0.0F), SubsamplingScaleImageView.ORIENTATION_0));
            } else {
                this.imageView.setImageBitmap(resource);
            }
        }

    }
}
