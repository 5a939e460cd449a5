/*
 * Shows each BasicInfoBean as one row of the item_baisc_info layout, copying the name, mobile,
 * city name and address into that row's text views.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.BasicInfoBean;

import org.jetbrains.annotations.NotNull;

public class BasicInfoAdapter extends BaseQuickAdapter<BasicInfoBean,BaseViewHolder> {

    public BasicInfoAdapter() {
        super(R.layout.item_baisc_info);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BasicInfoBean basicInfoBean) {
        baseViewHolder.setText(R.id.mName,basicInfoBean.getName());
        baseViewHolder.setText(R.id.mMobile,basicInfoBean.getMobile());
        // The mGrid view is filled from the bean's city name, not from a separate grid field.
        baseViewHolder.setText(R.id.mGrid,basicInfoBean.getCityName());
        baseViewHolder.setText(R.id.mAddress,basicInfoBean.getAddress());
    }
}
