/*
 * Shows ImageViewInfo images in the same item_handled_detail_image layout as the log detail list.
 * Before loading each URL through ImageLoader, it resizes every ivEvent to a square.
 */
package com.galdara.itsg.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.ImageViewInfo;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public class PartImageAdapter extends BaseQuickAdapter<ImageViewInfo, BaseViewHolder> {

    public PartImageAdapter() {
        super(R.layout.item_handled_detail_image);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, ImageViewInfo item) {
        ImageView imageView = helper.getView(R.id.ivEvent);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Both sides subtract the same 120dp margin, so cells stay square; on a 1080px screen at
        // density 3, 120dp is 360px, and (1080-360)/3 gives 240px per side after integer
        // truncation.
        layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(120.0F)) / 3;
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(120.0F)) / 3;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.get().loadImage(imageView, item.getUrl());
    }
}
