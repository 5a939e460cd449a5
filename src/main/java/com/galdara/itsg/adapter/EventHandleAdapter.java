/*
 * Lists events awaiting handling, each row showing the event type name, the occurrence time and
 * the detail text of an EventHandleBean record.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventHandleBean;

import org.jetbrains.annotations.NotNull;

public class EventHandleAdapter extends BaseQuickAdapter<EventHandleBean.RecordsBean,BaseViewHolder> {
    public EventHandleAdapter() {
        super(R.layout.item_event_handle);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, EventHandleBean.RecordsBean recordsBean) {
        // The tvEventTitle view is filled from the record's type name rather than a separate title
        // field.
        baseViewHolder.setText(R.id.tvEventTitle,recordsBean.getTypeName())
                .setText(R.id.tvTime,recordsBean.getOccurTime())
                .setText(R.id.tvEventCon,recordsBean.getDetail());
    }
}
