/*
 * Fills the home event tiles from AuthBean entries, showing the entry name as the label and an
 * icon picked by the exact name text.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.AuthBean;

import org.jetbrains.annotations.NotNull;

/**
 * 事件Adapter
 */
public class EventAdapter extends BaseQuickAdapter<AuthBean, BaseViewHolder> {

    public EventAdapter() {
        super(R.layout.item_home_event);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AuthBean authBean) {
        baseViewHolder.setText(R.id.tvEventName, authBean.getName());
        // Only the three listed names get an icon and others leave the icon view as it is; unlike
        // DailyApplicationAdapter, this adapter keeps the item_home_event tile at its layout
        // width.
        switch (authBean.getName()) {
            case "事件上报":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_event_update);
                break;
            case "事件处置":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_event_handle);
                break;
            case "事件统计":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_event_census);
                break;
        }
    }
}
