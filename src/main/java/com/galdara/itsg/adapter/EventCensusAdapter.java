/*
 * Shows event statistics records with title, location, creation time, type name and creator. A
 * status badge gets its text and background from the record's handle status code.
 */
package com.galdara.itsg.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventCensusBean;

import org.jetbrains.annotations.NotNull;

public class EventCensusAdapter extends BaseQuickAdapter<EventCensusBean.RecordsBean, BaseViewHolder> {

    public EventCensusAdapter() {
        super(R.layout.item_event_census);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, EventCensusBean.RecordsBean eventCensusBean) {
        baseViewHolder.setText(R.id.tvEventTitle, eventCensusBean.getTitle())
                .setText(R.id.tvLocation, eventCensusBean.getLocation())
                .setText(R.id.tvEventTime, eventCensusBean.getCreateTime())
                .setText(R.id.tvEventCon, eventCensusBean.getTypeName())
                .setText(R.id.tvPersonName, eventCensusBean.getCreatorName());
        // The badge is fetched as a TextView so both its text and its background can be changed
        // for the status.
        TextView tvHandleStatus = baseViewHolder.getView(R.id.tvHandleStatus);
        // The five codes map in order to red, yellow, green, blue and gray backgrounds with a
        // matching label: "dcl" gives "待处理", "ycl" gives "已处理" and "wx" gives "无效". Any other code
        // sets neither, so the badge keeps its previous text and background.
        switch (eventCensusBean.getHandleStatus()) {
            case "dcl":
                tvHandleStatus.setText("待处理");
                tvHandleStatus.setBackgroundResource(R.drawable.bg_event_status_red);
                break;
            case "clz":
                tvHandleStatus.setText("处理中");
                tvHandleStatus.setBackgroundResource(R.drawable.bg_event_status_yellow);
                break;
            case "ycl":
                tvHandleStatus.setText("已处理");
                tvHandleStatus.setBackgroundResource(R.drawable.bg_event_status_green);
                break;
            case "ybj":
                tvHandleStatus.setText("已办结");
                tvHandleStatus.setBackgroundResource(R.drawable.bg_event_status_blue);
                break;
            case "wx":
                tvHandleStatus.setText("无效");
                tvHandleStatus.setBackgroundResource(R.drawable.bg_event_status_gray);
                break;
        }
    }
}
