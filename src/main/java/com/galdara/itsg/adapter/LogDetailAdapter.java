/*
 * Binds each ImageViewInfo to an item_handled_detail_image cell: on every bind convert resizes the
 * ivEvent view, then hands the item's URL to the XUI ImageLoader.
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

/**
 * Shows event images in rows of three. Each cell is sized from ScreenUtils.getScreenWidth() in
 * convert, so the layout's own size for ivEvent is overridden.
 */
public class LogDetailAdapter extends BaseQuickAdapter<ImageViewInfo, BaseViewHolder> {

    public LogDetailAdapter() {
        super(R.layout.item_handled_detail_image);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ImageViewInfo item) {
        ImageView imageView = helper.getView(R.id.ivEvent);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width subtracts 60dp and height subtracts 40dp before dividing by three, with integer
        // truncation, so cells are not square; on a 1080px screen at density 3 this gives
        // (1080-180)/3 = 300px wide and (1080-120)/3 = 320px tall.
        layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60.0F)) / 3;
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 3;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.get().loadImage(imageView, item.getUrl());

    }
}
