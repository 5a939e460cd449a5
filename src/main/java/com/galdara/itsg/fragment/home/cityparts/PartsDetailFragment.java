/*
 * Shows one city part's fields and its images, fetched from the server by id. partId comes from
 * the "partsId" argument through XRouter injection and must already be set when initViews starts
 * loadDetail. loadDetail shows a loading dialog while the request runs, fills the text views, and
 * turns the attachment list into absolute image URLs in imageList. Tapping a grid image opens a
 * full-screen preview of imageList at the tapped position.
 */
package com.galdara.itsg.fragment.home.cityparts;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.PartImageAdapter;
import com.galdara.itsg.bean.ImageViewInfo;
import com.galdara.itsg.bean.PartDetailBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

@Page(name = "部件详情",params = {"partsId"})
public class PartsDetailFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.tvPartName)
    TextView tvPartName;
    @BindView(R.id.tvPartCategory)
    TextView tvPartCategory;
    @BindView(R.id.tvPartNum)
    TextView tvPartNum;
    @BindView(R.id.tvPartType)
    TextView tvPartType;
    @BindView(R.id.tvPartAddress)
    TextView tvPartAddress;
    @BindView(R.id.tvPersonInCharge)
    TextView tvPersonInCharge;
    @BindView(R.id.tvPersonInChargePhone)
    TextView tvPersonInChargePhone;
    @BindView(R.id.tvUnits)
    TextView tvUnits;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;

    private PartImageAdapter partImageAdapter;
    // Injected from the "partsId" argument; it is 0 if the argument was not given.
    @AutoWired(name = "partsId")
    int partId;
    // The grid adapter and the preview both use this list, so a grid position is also the preview
    // index.
    private List<ImageViewInfo> imageList=new ArrayList<>();
    private IMessageLoader loadingDialog;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar=super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void injectRouterParams() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parts_detail;
    }

    @Override
    protected void initViews() {
        // Three columns with 5dp white spacing between cells.
        WidgetUtils.initGridRecyclerView(rvImage,3, DensityUtils.dp2px(5.0F),Color.WHITE);
        partImageAdapter=new PartImageAdapter();
        rvImage.setAdapter(partImageAdapter);
        partImageAdapter.setOnItemClickListener(this);
        loadDetail();
    }

    private void loadDetail() {
        RxHttp.postForm(Url.componentDetails).
                add("id",partId).asResponse(PartDetailBean.class).
                doOnSubscribe(disposable -> {
                    loadingDialog=getMessageLoader();
                    loadingDialog.show();
                }).to(RxLife.to(this)).
                subscribe(partDetailBean -> {
                    loadingDialog.dismiss();
                    tvPartName.setText(partDetailBean.getName());
                    tvPartNum.setText(partDetailBean.getDeviceNumber());
                    tvPartCategory.setText(partDetailBean.getPname());
                    tvPartType.setText(partDetailBean.getSname());
                    tvUnits.setText(partDetailBean.getCreateUserName());
                    tvPartAddress.setText(partDetailBean.getAddress());
                    tvPersonInCharge.setText(partDetailBean.getContactName());
                    tvPersonInChargePhone.setText(partDetailBean.getContactPhone());
                    // When attList is null the image grid is left as it was.
                    if (partDetailBean.getAttList()!=null){
                        imageList.clear();
                        for (int i=0;i<partDetailBean.getAttList().size();i++){
                            // URLs are joined by plain concatenation with no separator added, so
                            // baseUrl and fileUrl must already fit together, e.g. a relative
                            // fileUrl becomes baseUrl followed directly by that path.
                            imageList.add(new ImageViewInfo(Url.baseUrl+partDetailBean.getAttList().get(i).getFileUrl()));
                        }
                        partImageAdapter.setList(imageList);
                    }
                },throwable -> {
                    loadingDialog.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The preview reads imageList, not the adapter, and starts at the tapped index with a
        // numeric page indicator.
        PreviewBuilder.from(getActivity()).
                setImgs(imageList).
                setCurrentIndex(position).
                setSingleFling(true).
                setProgressColor(R.color.xui_config_color_main_theme).
                setType(PreviewBuilder.IndicatorType.Number).
                start();
    }
}
