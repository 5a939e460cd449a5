/*
 * Binds SelectGridBean entries to item_select_grid rows by name alone; this adapter keeps no
 * selection state of its own.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.SelectGridBean;

import org.jetbrains.annotations.NotNull;

public class SelectGridAdapter extends BaseQuickAdapter<SelectGridBean, BaseViewHolder> {

    public SelectGridAdapter() {
        super(R.layout.item_select_grid);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SelectGridBean item) {
        helper.setText(R.id.tvGridName, item.getName());
    }
}
