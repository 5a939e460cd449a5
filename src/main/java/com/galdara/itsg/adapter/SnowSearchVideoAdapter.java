/*
 * Renders SnowVideoBean records as search results in item_search_snow_video, with an on or off
 * camera icon, the name, the device code, a status badge and a type label. Status and type each
 * pick their text from fixed string cases. Both must be non-null, because equals and a String
 * switch are called on them.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.SnowVideoBean;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import org.jetbrains.annotations.NotNull;

public class SnowSearchVideoAdapter extends BaseQuickAdapter<SnowVideoBean.RecordsBean, BaseViewHolder> {

    public SnowSearchVideoAdapter() {
        super(R.layout.item_search_snow_video);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SnowVideoBean.RecordsBean item) {
        // Any status other than exactly ON, including OFF, gets the off icon.
        helper.setImageResource(R.id.ivVideo, item.getStatus().equals("ON") ? R.mipmap.ic_video_on : R.mipmap.ic_video_off)
                .setText(R.id.tvVideoName, item.getName())
                .setText(R.id.tvDeviceId, "设备ID:" + item.getCode());
        SuperButton superButton = helper.getView(R.id.sbShowStatus);
        // Only ON and OFF restyle the SuperButton's text and fill color; any other status leaves
        // the badge as it was last bound on a recycled holder.
        switch (item.getStatus()) {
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
        // Only snow, community and company set tvVideoType here, while SnowVideoAdapter also
        // handles place and dept; items with any other type keep the previous text.
        switch (item.getType()) {
            case "snow":
                helper.setText(R.id.tvVideoType, "类型：雪亮视频");
                break;
            case "community":
                helper.setText(R.id.tvVideoType, "类型：居民区视频");
                break;
            case "company":
                helper.setText(R.id.tvVideoType, "类型：企事业单位视频");
                break;
        }
    }
}
