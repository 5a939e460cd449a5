/*
 * Binds wanted-notice records. The photo path is appended to the base URL and loaded into the
 * avatar, and the title, a shortened time, and the prefixed address and description are set as
 * text.
 */
package com.galdara.itsg.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.WantedOrderBean;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class WantedOrderAdapter extends BaseQuickAdapter<WantedOrderBean.RecordsBean, BaseViewHolder> {

    public WantedOrderAdapter() {
        super(R.layout.item_wanted_order);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, WantedOrderBean.RecordsBean recordsBean) {
        // Keeps the text up to the second colon: "x 08:15:42" splits into three parts and shows "x
        // 08:15". A time with no colon makes split[1] throw ArrayIndexOutOfBoundsException.
        String[] split = recordsBean.getCreateTime().split(":");
        Log.e("===========", Url.baseUrl + recordsBean.getWantedPhoto());
        ImageLoader.get().loadImage(baseViewHolder.getView(R.id.rivAvatar), Url.baseUrl + recordsBean.getWantedPhoto());
        baseViewHolder.setText(R.id.tvWantedTitle, recordsBean.getTitle())
                .setText(R.id.tvTime, split[0] + ":" + split[1])
                .setText(R.id.tvResidenceAddress, "户籍地址：" + recordsBean.getDomicile())
                .setText(R.id.tvDescription, "案件描述：" + recordsBean.getDetailed());
    }

}
