/*
 * Binds each door-opening record to a timeline row showing its time, its location name and a label
 * derived from its type code. The connecting line above the first row is hidden.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.TrajectoryBean;

import org.jetbrains.annotations.NotNull;

public class TrajectoryAdapter extends BaseQuickAdapter<TrajectoryBean, BaseViewHolder> {

    public TrajectoryAdapter() {
        super(R.layout.item_trajectory);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, TrajectoryBean trajectoryBean) {
        baseViewHolder.setText(R.id.mTime, trajectoryBean.getOpenTime());
        baseViewHolder.setText(R.id.mLoc, trajectoryBean.getYname());
        baseViewHolder.setText(R.id.mType, toOpenTypeText(trajectoryBean.getType()));

        // Only the first row has nothing above it, so its top line is hidden; every row keeps its
        // bottom line.
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.setVisible(R.id.mLineTop, false);
            baseViewHolder.setVisible(R.id.mLineBottom, true);
        } else {
            baseViewHolder.setVisible(R.id.mLineTop, true);
            baseViewHolder.setVisible(R.id.mLineBottom, true);
        }
    }

    /**
     * Turns an open-type code into its label. Both scan-code values give the same label, and any
     * unknown code gives an empty string. A null code throws NullPointerException, because a
     * String switch calls hashCode.
     */
    public String toOpenTypeText(String keyAlarmType) {
        switch (keyAlarmType) {
            case "4":
                return "刷卡开门";
            case "24":
                return "人脸开门";
            case "14":
                return "手机开门";
            case "weixin":
                return "微信开门";
            case "hzqingding":
                return "扫码开门";
            case"fkqingding":
                return "扫码开门";
            default:
                return "";
        }
    }

}
