/*
 * Renders SnowVideoBean records in item_snow_video rows. convert sets the camera icon twice: first
 * from status alone, then from ptzType, so the ptzType choice wins whenever it matches. It then
 * styles the status badge and writes a type label chosen from five fixed cases. Status, ptzType
 * and type must all be non-null, since each one is compared with equals or switched on.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.SnowVideoBean;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import org.jetbrains.annotations.NotNull;

public class SnowVideoAdapter extends BaseQuickAdapter<SnowVideoBean.RecordsBean, BaseViewHolder> {

    public SnowVideoAdapter() {
        super(R.layout.item_snow_video);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SnowVideoBean.RecordsBean item) {
        // This status-only icon is the fallback that stays when ptzType is none of 1 to 4.
        helper.setImageResource(R.id.ivVideo, item.getStatus().equals("ON") ? R.mipmap.ic_video_on : R.mipmap.ic_video_off)
                .setText(R.id.tvVideoName, item.getName())
                .setText(R.id.tvDeviceId, "设备ID:"+item.getCode());
        // ptzType 1 or 2 keeps the video icon and 3 or 4 switches to the gunlock icon, each in the
        // on or off variant chosen by status; for example, status OFF with ptzType 3 ends with
        // ic_gunlock_off.
        if (item.getStatus().equals("ON")){
            switch (item.getPtzType()){
                case "1":
                case "2":
                    helper.setImageResource(R.id.ivVideo, R.mipmap.ic_video_on);
                    break;
                case "3":
                case "4":
                    helper.setImageResource(R.id.ivVideo, R.mipmap.ic_gunlock_on);
                    break;
            }
        }else {
            switch (item.getPtzType()){
                case "1":
                case "2":
                    helper.setImageResource(R.id.ivVideo, R.mipmap.ic_video_off);
                    break;
                case "3":
                case "4":
                    helper.setImageResource(R.id.ivVideo, R.mipmap.ic_gunlock_off);
                    break;
            }
        }
        SuperButton superButton = helper.getView(R.id.sbShowStatus);
        // Only ON and OFF restyle the badge; any other status leaves it as it was last bound.
        switch (item.getStatus()){
            case "ON":
                superButton.setText("正常");
                superButton.setShapeSolidColor(ResUtils.getColor(R.color.color_2d82ff));
                superButton.setUseShape();
                break;
            case "OFF":
                superButton.setText("离线");
                superButton.setShapeSolidColor(ResUtils.getColor(R.color.color_e6e6e6));
                superButton.setUseShape();
                break;
        }
        // Besides snow, community and company, this list also labels place and dept; any other
        // type leaves tvVideoType unchanged.
        switch (item.getType()){
            case "snow":
                helper.setText(R.id.tvVideoType, "类型：雪亮监控");
                break;
            case "community":
                helper.setText(R.id.tvVideoType, "类型：居民区监控");
                break;
            case "company":
                helper.setText(R.id.tvVideoType, "类型：企事业单位监控");
                break;
            case "place":
                helper.setText(R.id.tvVideoType, "类型：场所监控");
                break;
            case "dept":
                helper.setText(R.id.tvVideoType, "类型：部门监控");
                break;
        }
    }
}
