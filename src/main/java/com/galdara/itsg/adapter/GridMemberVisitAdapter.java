/*
 * Binds visit records into the event-handle row layout. Its title, time and content views are
 * reused for the visited person, the visit time and the notes, and the record's address and images
 * are not shown.
 */
package com.galdara.itsg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.GridMemberVisitBean;

/**
 * Visit records: the person visited as title, visit time, and the notes.
 */
public class GridMemberVisitAdapter extends BaseQuickAdapter<GridMemberVisitBean.RecordsBean, BaseViewHolder> {

    public GridMemberVisitAdapter() {
        super(R.layout.item_event_handle);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GridMemberVisitBean.RecordsBean item) {
        // The layout's event view ids are reused as they stand for the visit fields.
        helper.setText(R.id.tvEventTitle, item.getVisitorObject())
                .setText(R.id.tvTime, item.getVisitorTime())
                .setText(R.id.tvEventCon, item.getVisitorNotes());
    }
}
