/*
 * Lists EventLevelBean entries by putting each dictLabel into tvEventClassifyName of
 * item_event_select, the row layout that PartsTypeAdapter and PoiItemAdapter also use.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventLevelBean;

import org.jetbrains.annotations.NotNull;

public class PartsCategoryAdapter extends BaseQuickAdapter<EventLevelBean, BaseViewHolder> {

    public PartsCategoryAdapter() {
        super(R.layout.item_event_select);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, EventLevelBean item) {
        helper.setText(R.id.tvEventClassifyName, item.getDictLabel());
    }
}
