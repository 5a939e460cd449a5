/*
 * Binds DailyQueryBean rows to the item_daily_query layout, but convert sets no views, so every
 * row shows only what that layout itself defines.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.DailyQueryBean;

import org.jetbrains.annotations.NotNull;

public class DailyQueryAdapter extends BaseQuickAdapter<DailyQueryBean,BaseViewHolder> {

    public DailyQueryAdapter() {
        super(R.layout.item_daily_query);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, DailyQueryBean dailyQueryBean) {
    }
}
