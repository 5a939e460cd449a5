/*
 * Implements the picture selector's ImageEngine with Glide and hands out one shared instance. Each
 * method starts a Glide request tied to the given context and delivers the result into the given
 * view. The long-image overload decodes a plain Bitmap, measures it with MediaUtils.isLongImg, and
 * shows it in either the ImageView or the zoomable SubsamplingScaleImageView while hiding the
 * other, reporting start and end of loading to an optional callback. Folder and grid thumbnails
 * are center-cropped to fixed sizes behind a placeholder, and folder ones also get rounded
 * corners.
 */
package com.galdara.itsg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.galdara.itsg.R;

/**
 * @describe 图片加载工具
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The null check is repeated inside the lock so that two threads which both saw null cannot
     * each create an instance.
     */
    public static ImageEngine getInstance(){
        if (instance==null){
            synchronized(GlideEngine.class){
                if (instance==null){
                    instance=new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView the imageView to display
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片，长图用长图控件显示
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 显示图片控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {

        // asBitmap makes the target receive a Bitmap, whose width and height are needed to choose
        // between the two views before anything is shown.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();
                requestBuilder.load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // The callback is optional, so every use of it is null-checked.
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // Loading is hidden as soon as a result arrives, even a null one, so the
                        // indicator never outlives the request.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Exactly one of the two views is visible after each load, which
                            // resets a view pair reused for an image of the other shape.
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // Double-tap zoom animates in 100 ms and centres on the view, with
                                // the minimum scale filling the view by cropping.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // cachedBitmap tells the view the bitmap is not its own to
                                // recycle, as Glide still holds it, and the state object sets
                                // scale 0, centre (0,0) and no rotation explicitly.
                                longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }

                    }
                });
    }

    /**
     * 加载圆角图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 显示图片控件
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();
        // override fixes the target at 180x180 and sizeMultiplier halves it, so the folder cover
        // is decoded at about 90x90 px.
        requestBuilder.load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setResource is replaced so the decoded bitmap is wrapped in a
                        // RoundedBitmapDrawable instead of being set directly; the radius of 8 is
                        // in pixels, not dp.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        //设置图片的圆角半径
                        circularBitmapDrawable.setCornerRadius(8);
                        //将图片设置为圆角图片
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 加载gif
     *
     * @param context   上下文
     * @param url       资源路径
     * @param imageView the imageView to display
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        // asGif decodes into a GifDrawable so the animation plays in the ImageView instead of a
        // single frame.
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(context)
                .asGif();
        requestBuilder.load(url)
                .into(imageView);
    }

    /**
     * 加载 缩略图
     *
     * @param context   上下文
     * @param url       资源路径
     * @param imageView the imageView to display
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        // Grid cells are decoded at 200x200 with no size multiplier and center-cropped, with the
        // placeholder shown until the image arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }
}
