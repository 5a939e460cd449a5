// Stand-in for XUI (com.xuexiang.xui): PreviewBuilder, opens a full-screen pager over a list of images.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects images and options, then start shows them in a full-screen dialog with a swipe pager
 * and an optional position counter; getBounds and getVideoUrl are never read, so every item opens
 * without a transition and shows as a still image loaded from getUrl.
 */
public class PreviewBuilder {

    public enum IndicatorType {
        Number
    }

    private final Activity mActivity;
    private final List<IPreviewInfo> mImages = new ArrayList<>();
    private int mCurrentIndex;
    private boolean mSingleFling;
    private int mColorRes;
    private IndicatorType mIndicatorType;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public PreviewBuilder setImgs(List<? extends IPreviewInfo> images) {
        mImages.addAll(images);
        return this;
    }

    public PreviewBuilder setCurrentIndex(int index) {
        mCurrentIndex = index;
        return this;
    }

    /** A tap on the image closes the preview. */
    public PreviewBuilder setSingleFling(boolean singleFling) {
        mSingleFling = singleFling;
        return this;
    }

    /** setProgressColor (a colour resource); here it colours the indicator. */
    public PreviewBuilder setProgressColor(int colorRes) {
        mColorRes = colorRes;
        return this;
    }

    /** Number shows "position/count". */
    public PreviewBuilder setType(IndicatorType type) {
        mIndicatorType = type;
        return this;
    }

    public void start() {
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(mActivity);
        final TextView indicator = new TextView(mActivity);
        indicator.setTextColor(mColorRes != 0 ? ContextCompat.getColor(mActivity, mColorRes) : Color.WHITE);
        indicator.setVisibility(mIndicatorType == IndicatorType.Number ? View.VISIBLE : View.GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (mSingleFling) {
                    imageView.setOnClickListener(v -> dialog.dismiss());
                }
                ImageLoader.get().loadImage(imageView, mImages.get(position).getUrl());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + mImages.size());
            }
        });
        pager.setCurrentItem(mCurrentIndex, false);
        indicator.setText((pager.getCurrentItem() + 1) + "/" + mImages.size());
        root.addView(pager);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = DensityUtils.dp2px(mActivity, 24);
        root.addView(indicator, params);
        dialog.setContentView(root);
        dialog.show();
    }
}
