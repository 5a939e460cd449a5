/*
 * Lists city part records from CityPartsBean in item_city_part rows, each row showing the part's
 * name next to its device number, both taken straight from the record without formatting.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.CityPartsBean;

import org.jetbrains.annotations.NotNull;

public class CityPartsAdapter extends BaseQuickAdapter<CityPartsBean.RecordsBean, BaseViewHolder> {

    public CityPartsAdapter() {
        super(R.layout.item_city_part);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CityPartsBean.RecordsBean recordsBean) {
        baseViewHolder.setText(R.id.tvPartName, recordsBean.getName())
                .setText(R.id.tvPartNum, recordsBean.getDeviceNumber());
    }
}
