/*
 * Shows each PartsTypeBean's dictLabel in the shared item_event_select row, binding only
 * tvEventClassifyName; it uses the same layout and view ID as PartsCategoryAdapter, so both lists
 * look alike.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.PartsTypeBean;

import org.jetbrains.annotations.NotNull;

public class PartsTypeAdapter extends BaseQuickAdapter<PartsTypeBean, BaseViewHolder> {

    public PartsTypeAdapter() {
        super(R.layout.item_event_select);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PartsTypeBean item) {
        helper.setText(R.id.tvEventClassifyName, item.getDictLabel());
    }
}
