/*
 * Shows one log record passed in as the "logItem" argument: its remark, time and site as text, and
 * its images in a grid that opens a full-screen preview on tap. initArgs injects logItem through
 * XRouter and initViews then reads it, so the injection must come first; logItem and its image
 * list must not be null at that point.
 */
package com.galdara.itsg.fragment.home;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.LogDetailAdapter;
import com.galdara.itsg.bean.ImageViewInfo;
import com.galdara.itsg.bean.LogQueryBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 日志详情
 */
@Page(name = "日志详情", params = {"logItem"})
public class LogDetailFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.tvLogCon)
    TextView tvLogCon;
    @BindView(R.id.tvLogTime)
    TextView tvLogTime;
    @BindView(R.id.rvLogImage)
    RecyclerView rvLogImage;
    @BindView(R.id.tvReportLocation)
    TextView tvReportLocation;

    @AutoWired
    LogQueryBean.RecordsBean logItem;

    private LogDetailAdapter adapter;
    // Filled once in initViews and given to both the grid adapter and the preview, so a grid
    // position is also an index into the preview list.
    private List<ImageViewInfo> imageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log_detail;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void initArgs() {
        // Reads logItem from the arguments through the matching injector.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        tvLogCon.setText(logItem.getRemark());
        tvLogTime.setText(logItem.getHappenTime());
        tvReportLocation.setText(logItem.getSite());
        // Lays the images out three per row.
        WidgetUtils.initGridRecyclerView(rvLogImage, 3, DensityUtils.dp2px(15), Color.WHITE);
        rvLogImage.setAdapter(adapter = new LogDetailAdapter());
        adapter.setOnItemClickListener(this);
        List<LogQueryBean.RecordsBean.ImgBean> images = logItem.getImg();
        for (LogQueryBean.RecordsBean.ImgBean bean : images) {
            // Each fileUrl is appended to Url.baseUrl to form the address that the grid and the
            // preview load.
            imageList.add(new ImageViewInfo(Url.baseUrl + bean.getFileUrl()));
        }
        adapter.setList(imageList);
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the preview over every image, starting at the tapped one: tapping the third cell
        // (position 2) shows imageList.get(2) first, with a numeric page indicator.
        PreviewBuilder builder = PreviewBuilder.from(getActivity());
        builder.setImgs(imageList);
        builder.setCurrentIndex(position);
        builder.setSingleFling(true);
        builder.setProgressColor(R.color.xui_config_color_main_theme);
        builder.setType(PreviewBuilder.IndicatorType.Number);
        builder.start();
    }
}
