/*
 * Shows first-level event categories in item_event_select rows, marking the selected one through
 * the pressed state of its label.
 */
package com.galdara.itsg.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventClassifyOneBean;

import org.jetbrains.annotations.NotNull;

public class EventClassifyAdapter extends BaseQuickAdapter<EventClassifyOneBean, BaseViewHolder> {

    public EventClassifyAdapter() {
        super(R.layout.item_event_select);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, EventClassifyOneBean eventClassifyOneBean) {
        baseViewHolder.setText(R.id.tvEventClassifyName, eventClassifyOneBean.getCategoryName());
        TextView tvEventClassifyName = baseViewHolder.getView(R.id.tvEventClassifyName);
        // Pressed is set true or false on each bind from the bean's isSelect flag, so reused rows
        // drop stale highlights, and a changed selection shows only after rebinding.
        if (eventClassifyOneBean.isSelect()) {
            tvEventClassifyName.setPressed(true);
        } else {
            tvEventClassifyName.setPressed(false);
        }
    }
}
