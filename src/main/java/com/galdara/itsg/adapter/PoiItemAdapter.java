/*
 * Lists AMap services PoiItem results by title in the shared item_event_select row, so
 * point-of-interest choices look the same as the category and type pickers.
 */
package com.galdara.itsg.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;

import org.jetbrains.annotations.NotNull;

public class PoiItemAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public PoiItemAdapter() {
        super(R.layout.item_event_select);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tvEventClassifyName, item.getTitle());
    }
}
