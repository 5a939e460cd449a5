/*
 * Fills item_system_msg rows from SystemMsgBean records with the sender's user name, the creation
 * date and the message content. Each value goes to its TextView unchanged, with no formatting,
 * filtering or ordering in this adapter.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.SystemMsgBean;

import org.jetbrains.annotations.NotNull;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean.RecordsBean, BaseViewHolder> {

    public SystemMsgAdapter() {
        super(R.layout.item_system_msg);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SystemMsgBean.RecordsBean item) {
        helper.setText(R.id.tvUserName, item.getUserName())
                .setText(R.id.tvMsgTime, item.getCreateDate())
                .setText(R.id.tvMsgContent, item.getContent());
    }
}
