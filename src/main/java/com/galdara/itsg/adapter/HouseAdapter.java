/*
 * Renders a resident's houses on the detail item layout: the yard name becomes the title, and one
 * line joins building, unit, floor, room and living status. The text helper turns every null part
 * into an empty string.
 */
package com.galdara.itsg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.HouseBean;

/**
 * Houses of a resident: the yard as title, then building, unit, floor, room and living status.
 */
public class HouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    public HouseAdapter() {
        super(R.layout.include_rydb_detail_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HouseBean item) {
        // Parts are joined with single spaces and two spaces before the status. For example,
        // buidingName "3", unit "2", floor "5", room "501" and status "own" give "3 2 5 501  own".
        helper.setText(R.id.tv_title, text(item.getYardName()))
                .setText(R.id.tv_content, text(item.getBuidingName()) + " " + text(item.getUnitName()) + " "
                        + text(item.getFloorNum()) + " " + text(item.getRoomNum()) + "  " + text(item.getLivingStatus()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
