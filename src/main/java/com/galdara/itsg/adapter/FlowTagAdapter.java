/*
 * Supplies area tags to a flow layout: each tag inflates the shared tag layout, its holder is the
 * tv_tag TextView, and convert writes the item's name into that view.
 */
package com.galdara.itsg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventAreaSelectBean;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

/**
 * Area filter tags of the event statistics page: one tag per center, showing its name.
 */
public class FlowTagAdapter extends BaseTagAdapter<EventAreaSelectBean, TextView> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View itemView) {
        return itemView.findViewById(R.id.tv_tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }

    @Override
    protected void convert(TextView holder, EventAreaSelectBean item, int position) {
        // The center's id is not displayed; only its name reaches the tag.
        holder.setText(item.getName());
    }
}
