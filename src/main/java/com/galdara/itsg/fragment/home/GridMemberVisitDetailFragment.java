/*
 * Shows one visit record: its time, address, visited person and notes as text, and its images in a
 * three-column grid that opens a full-screen image preview on tap. The record arrives as the
 * "visitItem" Parcelable that GridMemberVisitFragment puts in the page Bundle. initRouter injects
 * it, and initViews then reads it. Image URLs are built by prefixing each file URL with
 * Url.baseUrl into imageInfos, a list shared by the grid and the preview so their indexes line up.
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
import com.galdara.itsg.bean.GridMemberVisitBean;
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

@Page(name = "拜访详情",params = "visitItem")
public class GridMemberVisitDetailFragment extends BaseFragment implements OnItemClickListener {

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
    /**
     * With no name given, the key is the field name "visitItem". That is the key the injector
     * reads and the key GridMemberVisitFragment.onItemClick writes.
     */
    @AutoWired
    GridMemberVisitBean.RecordsBean visitItem;
    private LogDetailAdapter imageAdapter;
    /**
     * Filled once in initViews. The adapter and the preview both read this same list.
     */
    private List<ImageViewInfo> imageInfos = new ArrayList<>();
    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid_member_visit_detail;
    }

    @Override
    protected void initRouter() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        // Three columns with 15dp spacing, set up before the adapter is attached.
        WidgetUtils.initGridRecyclerView(rvImage,3,DensityUtils.dp2px(15.0F),Color.WHITE);
        rvImage.setAdapter(imageAdapter = new LogDetailAdapter());
        imageAdapter.setOnItemClickListener(this);
        // visitItem and its image list must both be non-null, because both are dereferenced here.
        // An empty list leaves the grid empty.
        List<GridMemberVisitBean.RecordsBean.ImgBean> pictureUrls = visitItem.getImg();
        for (GridMemberVisitBean.RecordsBean.ImgBean imgBean : pictureUrls){
            // No separator is inserted between baseUrl and fileUrl, so fileUrl must carry any
            // leading slash itself.
            imageInfos.add(new ImageViewInfo(Url.baseUrl + imgBean.getFileUrl()));
        }
        imageAdapter.setList(imageInfos);
        // The text fields are filled after the images. None of them depends on the grid.
        tvVisitTime.setText(visitItem.getVisitorTime());
        tvVisitLocation.setText(visitItem.getVisitorAddress());
        tvVisitPerson.setText(visitItem.getVisitorObject());
        tvVisitDescription.setText(visitItem.getVisitorNotes());
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        PreviewBuilder builder = PreviewBuilder.from(getActivity());
        // Passing the whole list with the clicked position lets the user swipe to neighbouring
        // images, starting from the tapped one.
        builder.setImgs(imageInfos);
        builder.setCurrentIndex(position);
        builder.setSingleFling(true);
        builder.setProgressColor(R.color.xui_config_color_main_theme);
        builder.setType(PreviewBuilder.IndicatorType.Number);
        builder.start();
    }
}
