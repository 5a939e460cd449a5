/*
 * Shows one visit record passed in through the fragment's arguments: its time, address, visited
 * person and notes go into four text views, and its images fill a three-column grid. initInjector
 * copies the record into visitRecord before initViews reads it, so that order is required. Each
 * image path is prefixed with Url.baseUrl. Tapping a cell opens a full-screen preview of the same
 * list, starting at that cell.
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
import com.galdara.itsg.bean.GridMemberVisitRecordBean;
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

@Page(name = "拜访信息",params = "visitItem")
public class GridVisitInfoFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.tvVisitTime)
    TextView tvVisitTime;
    @BindView(R.id.tvVisitLocation)
    TextView tvVisitLocation;
    @BindView(R.id.tvVisitPerson)
    TextView tvVisitPerson;
    @BindView(R.id.tvVisitDescription)
    TextView tvVisitDescription;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;

    private LogDetailAdapter imageAdapter;
    /**
     * Holds the full image URLs in record order; the adapter and the preview both read this list,
     * so a tapped position points at the same entry in each.
     */
    private List<ImageViewInfo> imageList = new ArrayList<>();
    /**
     * Filled by the XRouter injector from the "visitItem" argument, and null until initInjector
     * runs.
     */
    @AutoWired(name = "visitItem")
    GridMemberVisitRecordBean visitRecord;
    @Override
    protected TitleBar createTitleBar() {
        TitleBar barLayout = super.createTitleBar().setImmersive(true);
        barLayout.setHeight(DensityUtils.dp2px(45.0F));
        barLayout.setLeftImageResource(R.drawable.ic_go_back);
        return barLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid_member_visit_detail;
    }

    @Override
    protected void initInjector() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        // Sets three columns with a 15dp white divider; dp2px turns the spacing into pixels for
        // the current screen density.
        WidgetUtils.initGridRecyclerView(rvImage, 3, DensityUtils.dp2px(15.0F), Color.WHITE);
        rvImage.setAdapter(imageAdapter = new LogDetailAdapter());
        imageAdapter.setOnItemClickListener(this);
        // Joins Url.baseUrl and each image's fileUrl to form the address that the grid and the
        // preview load.
        for(GridMemberVisitRecordBean.ImgBean imgBean : visitRecord.getImg()){
            imageList.add(new ImageViewInfo(Url.baseUrl + imgBean.getFileUrl()));
        }
        imageAdapter.setList(imageList);

        tvVisitTime.setText(visitRecord.getVisitorTime());
        tvVisitLocation.setText(visitRecord.getVisitorAddress());
        tvVisitPerson.setText(visitRecord.getVisitorObject());
        tvVisitDescription.setText(visitRecord.getVisitorNotes());
    }




    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the preview over imageList at the tapped position, with one image per fling, a
        // numbered indicator and the theme color for load progress.
        PreviewBuilder builder = PreviewBuilder.from(getActivity());
        builder.setImgs(imageList);
        builder.setCurrentIndex(position);
        builder.setSingleFling(true);
        builder.setProgressColor(R.color.xui_config_color_main_theme);
        builder.setType(PreviewBuilder.IndicatorType.Number);
        builder.start();
    }

}
