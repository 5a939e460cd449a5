/*
 * Binds NoticeBean records to item_notice rows with the title, the subtitle and a shortened
 * creation time.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.NoticeBean;

import org.jetbrains.annotations.NotNull;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.RecordsBean, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NoticeBean.RecordsBean item) {
        // createTime must contain at least one colon, or time[1] is out of range. Only the first
        // two colon-separated parts are rejoined, so 10:20:30 shows as 10:20.
        String[] time = item.getCreateTime().split(":");
        helper.setText(R.id.tvNoticeTitle, item.getNoticeTitle())
                .setText(R.id.tvTime, time[0]+":"+time[1])
                .setText(R.id.tvSubTitle, item.getNoticeSubtitle());
    }
}
