/*
 * Binds each face match into a recycled search row: the name goes into the name view, the mobile
 * view is hidden, and Glide loads the photo asynchronously from the url that ImageHelper builds
 * from the stored photo value.
 */
package com.galdara.itsg.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.FaceResultBean;
import com.galdara.itsg.utils.ImageHelper;

/**
 * Face matches: the resident's photo and name, on the search row layout (no mobile shown).
 */
public class FaceResultAdapter extends BaseQuickAdapter<FaceResultBean, BaseViewHolder> {

    public FaceResultAdapter() {
        super(R.layout.search_item_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FaceResultBean item) {
        // The mobile view is hidden on every bind because the shared row layout has a mobile field
        // that face results never fill.
        helper.setText(R.id.name, item.getName())
                .setGone(R.id.mMobile, true);
        Glide.with(helper.itemView.getContext())
                .load(ImageHelper.getImageUrl(item.getFacePhoto()))
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
