/*
 * Binds government article records into the notice row layout. The title, summary and creation
 * time map one to one onto the row's three text views, and nothing is loaded or formatted.
 */
package com.galdara.itsg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.GovernmentInfoBean;

/**
 * Government articles: title, summary and time, on the notice row layout.
 */
public class GovernmentInfoAdapter extends BaseQuickAdapter<GovernmentInfoBean.RecordsBean, BaseViewHolder> {

    public GovernmentInfoAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GovernmentInfoBean.RecordsBean item) {
        // createTime is shown exactly as the server string, with no date parsing.
        helper.setText(R.id.tvNoticeTitle, item.getTitle())
                .setText(R.id.tvSubTitle, item.getSummary())
                .setText(R.id.tvTime, item.getCreateTime());
    }
}
