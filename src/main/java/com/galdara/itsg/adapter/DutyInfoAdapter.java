/*
 * Lists duty records, each row showing the work name, the date part of the check date and a
 * start-to-end time range.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.DutyInfoBean;

import org.jetbrains.annotations.NotNull;

public class DutyInfoAdapter extends BaseQuickAdapter<DutyInfoBean.RecordsBean, BaseViewHolder> {

    public DutyInfoAdapter() {
        super(R.layout.item_duty_info);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, DutyInfoBean.RecordsBean dutyInfoBean) {
        // Date and times come from splitting on a single space: part 0 of the check date, part 1
        // of start and end, so values shaped "D T1" and "D T2" show as "T1 - T2"; each value needs
        // that space.
        baseViewHolder.setText(R.id.tvDutyTitle, dutyInfoBean.getWorkName())
                .setText(R.id.tvDutyDate, "值班日期：" + dutyInfoBean.getCheckDate().split(" ")[0])
                .setText(R.id.tvDutyTime, "值班时间：" + dutyInfoBean.getStartDate().split(" ")[1]
                        + " - " + dutyInfoBean.getEndDate().split(" ")[1]);
    }
}
