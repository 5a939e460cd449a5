/*
 * Shows second-level event categories in item_event_select rows and marks the selected one through
 * the pressed state of its label.
 */
package com.galdara.itsg.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventChildClassifyBean;

import org.jetbrains.annotations.NotNull;

public class EventChildClassifyAdapter extends BaseQuickAdapter<EventChildClassifyBean, BaseViewHolder> {

    public EventChildClassifyAdapter() {
        super(R.layout.item_event_select);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, EventChildClassifyBean eventChildClassifyBean) {
        baseViewHolder.setText(R.id.tvEventClassifyName, eventChildClassifyBean.getTypeName());
        TextView tvEventClassifyName = baseViewHolder.getView(R.id.tvEventClassifyName);
        // The pressed flag is set both ways on every bind, so a reused row never keeps another
        // item's highlight; selection lives in the bean, so rows show a change only after they are
        // rebound.
        if (eventChildClassifyBean.isSelected()) {
            tvEventClassifyName.setPressed(true);
        } else {
            tvEventClassifyName.setPressed(false);
        }
    }
}
