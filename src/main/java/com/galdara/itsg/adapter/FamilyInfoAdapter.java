/*
 * Fills the shared search row with one relation of a resident per item. The label joins nameJS and
 * the relation's dictionary label, the mobile view shows the number, and Glide loads a photo that
 * falls back to the default round head while loading or on failure.
 */
package com.galdara.itsg.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.ResidentRelationBean;
import com.galdara.itsg.utils.ImageHelper;

/**
 * Family members: photo, name with the relation in brackets, and mobile, on the search row layout.
 */
public class FamilyInfoAdapter extends BaseQuickAdapter<ResidentRelationBean, BaseViewHolder> {

    public FamilyInfoAdapter() {
        super(R.layout.search_item_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResidentRelationBean item) {
        // The brackets are full-width characters. A null part is printed as the text "null", so
        // nameJS "A" with no label shows A（null）.
        helper.setText(R.id.name, item.getNameJS() + "（" + item.getDictLabel() + "）")
                .setText(R.id.mMobile, item.getMobile());
        Glide.with(helper.itemView.getContext())
                .load(ImageHelper.getImageUrl(item.getFacePhoto()))
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
