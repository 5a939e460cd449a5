/*
 * Lists vendor records from MobileVendorsBean in item_mobile_vendors. Name, phone, identity number
 * and domicile are each written after a fixed label, and the resident image is loaded into the
 * avatar view.
 */
package com.galdara.itsg.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.MobileVendorsBean;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class MobileVendorsAdapter extends BaseQuickAdapter<MobileVendorsBean.RecordsBean, BaseViewHolder> {

    public MobileVendorsAdapter() {
        super(R.layout.item_mobile_vendors);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MobileVendorsBean.RecordsBean item) {
        helper.setText(R.id.tvPeddlerName, "姓名："+item.getName())
                .setText(R.id.tvPhoneNum, "电话："+item.getPhone())
                .setText(R.id.tvIDNumber, "身份证号："+item.getIdentityNum())
                .setText(R.id.tvDomicile, "户籍地址："+item.getDomicile());
        // residentImage is treated as a path relative to Url.baseUrl and joined by plain string
        // concatenation, so a null path would put the text null at the end of the URL.
        ImageLoader.get().loadImage(helper.getView(R.id.peddlerAvatar), Url.baseUrl +item.getResidentImage());

    }
}
