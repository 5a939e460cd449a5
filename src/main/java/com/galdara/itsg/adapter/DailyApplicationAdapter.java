/*
 * Builds the tiles of the daily-application grid from AuthBean entries. Each tile is resized to a
 * quarter of the screen width, labelled with the entry name, and given an icon chosen by matching
 * that name against a fixed set of strings.
 */
package com.galdara.itsg.adapter;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.AuthBean;
import com.xuexiang.xutil.display.ScreenUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 日常应用Adapter
 */
public class DailyApplicationAdapter extends BaseQuickAdapter<AuthBean, BaseViewHolder> {

    public DailyApplicationAdapter() {
        super(R.layout.item_home_event);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AuthBean authBean) {
        ConstraintLayout ctlParent = baseViewHolder.getView(R.id.ctlParent);
        ViewGroup.LayoutParams layoutParams = ctlParent.getLayoutParams();
        // Integer division of the screen width by four fits four tiles across; for example a 1080
        // px wide screen gives 270 px tiles, and any remainder pixels are dropped.
        layoutParams.width = (ScreenUtils.getScreenWidth()) / 4;
        // The changed width only takes effect once the layout params are set back on the view.
        ctlParent.setLayoutParams(layoutParams);
        baseViewHolder.setText(R.id.tvEventName, authBean.getName());
        // Names must match a case exactly; a name with no case sets no icon here, so the tile
        // keeps whatever image its icon view already holds.
        switch (authBean.getName()) {
            case "日志上报":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_log_reporting);
                break;
            case "日志查询":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_log_query);
                break;
            case "值班信息":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_duty_info);
                break;
            case "视频呼叫":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_call);
                break;
            case "网格员拜访":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_wgybf);
                break;
            case "人员比对":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_personnel_balance);
                break;
            case "综合搜索":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_compre_search);
                break;
            case "轨迹分析":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_trajectory_analysis);
                break;
            case "城市部件":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_city_parts);
                break;
            case "流动摊贩":
                baseViewHolder.setImageResource(R.id.rivEventIcon, R.mipmap.ic_mobile_vendors);
                break;
        }
    }
}
