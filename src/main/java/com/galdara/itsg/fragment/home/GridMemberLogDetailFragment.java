/*
 * Shows one reported log entry: its remark, time and site as text, and its images in a
 * three-column grid that opens a full-screen image preview on tap. initRouter fills reportItem
 * from the page arguments, and initViews then reads it, so injection has to happen before the
 * views are set up. Each image's file URL is prefixed with Url.baseUrl and stored in imageInfos.
 * Both the grid adapter and the preview read that list, so the grid position of a tapped image is
 * also its index in the preview.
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
import com.galdara.itsg.bean.GridLogReportingBean;
import com.galdara.itsg.bean.ImageViewInfo;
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

@Page(name = "日志信息",params = "logItem")
public class GridMemberLogDetailFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.tvLogCon)
    TextView tvLogCon;
    @BindView(R.id.tvLogTime)
    TextView tvLogTime;
    @BindView(R.id.rvLogImage)
    RecyclerView rvLogImage;
    @BindView(R.id.tvReportLocation)
    TextView tvReportLocation;

    /**
     * Created in initViews. This fragment is its click listener.
     */
    private LogDetailAdapter logAdapter;
    @AutoWired(name = "logItem")
    GridLogReportingBean reportItem;
    /**
     * The same list instance is given to the adapter and to PreviewBuilder, so adapter position p
     * and preview index p name the same image.
     */
    private List<ImageViewInfo> imageInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log_detail;
    }

    @Override
    protected void initRouter() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void initViews() {
        // reportItem is dereferenced here without a null check, so the "logItem" argument is
        // required.
        tvLogCon.setText(reportItem.getRemark());
        tvLogTime.setText(reportItem.getHappenTime());
        tvReportLocation.setText(reportItem.getSite());
        // Three columns with 15dp spacing between cells.
        WidgetUtils.initGridRecyclerView(rvLogImage,3, DensityUtils.dp2px(15.0F),Color.WHITE);
        rvLogImage.setAdapter(logAdapter = new LogDetailAdapter());
        logAdapter.setOnItemClickListener(this);
        List<GridLogReportingBean.ImgBean> img = reportItem.getImg();
        // getImg() must not be null, because the loop dereferences it. An empty list leaves the
        // grid empty.
        for (GridLogReportingBean.ImgBean imgBean : img){
            // The URL is plain concatenation with no separator added. For example, a fileUrl of
            // "/upload/a.jpg" becomes baseUrl followed directly by "/upload/a.jpg".
            imageInfos.add(new ImageViewInfo(Url.baseUrl + imgBean.getFileUrl()));
        }
        logAdapter.setList(imageInfos);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            PreviewBuilder builder = PreviewBuilder.from(getActivity());
            builder.setImgs(imageInfos);
            // The clicked adapter position indexes imageInfos directly, so the preview opens on
            // the tapped image.
            builder.setCurrentIndex(position);
            builder.setSingleFling(true);
            builder.setProgressColor(R.color.xui_config_color_main_theme);
            builder.setType(PreviewBuilder.IndicatorType.Number);
            builder.start();
    }
}
