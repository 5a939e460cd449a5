/*
 * Renders each CarInfoBean in an item_car_info row, writing plate number, frame number and brand
 * as text and loading the car picture into the row's image view through Glide.
 */
package com.galdara.itsg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.CarInfoBean;
import com.galdara.itsg.utils.ImageHelper;

import org.jetbrains.annotations.NotNull;

public class CarInfoAdapter extends BaseQuickAdapter<CarInfoBean, BaseViewHolder> {

    public CarInfoAdapter() {
        super(R.layout.item_car_info);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CarInfoBean carInfoBean) {
        baseViewHolder.setText(R.id.mLicenseNumber, carInfoBean.getPlateNum());
        baseViewHolder.setText(R.id.mFrameNumber, carInfoBean.getFrameNum());
        baseViewHolder.setText(R.id.mCardBrand, carInfoBean.getBrand());
        // Glide is bound to the ImageView, and ImageHelper turns the stored image value into a
        // loadable URL; icon_car shows while the image loads and also replaces it whenever the
        // load fails.
        Glide.with(((ImageView) baseViewHolder.getView(R.id.mImageView)))
                .load(ImageHelper.getImageUrl(carInfoBean.getImage()))
                .placeholder(R.mipmap.icon_car)
                .error(R.mipmap.icon_car)
                .into(((ImageView) baseViewHolder.getView(R.id.mImageView)));
    }
}
