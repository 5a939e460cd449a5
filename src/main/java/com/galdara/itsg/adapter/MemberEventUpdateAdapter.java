/*
 * Renders MemberEventUpdateBean items into item_member_event_update rows by copying title,
 * creation time and detail text into three TextViews. The holder's setters return the holder, so
 * the three calls chain in one statement.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.MemberEventUpdateBean;

import org.jetbrains.annotations.NotNull;

public class MemberEventUpdateAdapter extends BaseQuickAdapter<MemberEventUpdateBean, BaseViewHolder> {

    public MemberEventUpdateAdapter() {
        super(R.layout.item_member_event_update);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MemberEventUpdateBean item) {
        helper.setText(R.id.tvEventTitle, item.getTitle())
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.tvEventCon, item.getDetail());
    }
}
