/*
 * Fills each item_log_query row from a LogQueryBean.RecordsBean, showing the record's remark as
 * the log text and its happen time exactly as the bean returns it, with no parsing or formatting.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.LogQueryBean;

import org.jetbrains.annotations.NotNull;

public class LogQueryAdapter extends BaseQuickAdapter<LogQueryBean.RecordsBean, BaseViewHolder> {

    public LogQueryAdapter() {
        super(R.layout.item_log_query);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LogQueryBean.RecordsBean item) {
        helper.setText(R.id.tvLogCon, item.getRemark())
                .setText(R.id.tvTime, item.getHappenTime());
    }
}
