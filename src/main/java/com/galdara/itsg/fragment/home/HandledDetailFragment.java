/*
 * Fetches one event by its id and shows the event's fields, the first handling entry's opinions
 * and its pictures. initInjector sets eventId from the arguments. initViews then builds a
 * three-column image grid and calls loadDetail, which posts the id as a form field, shows a
 * loading dialog while the request runs, and fills the views when the response arrives. The
 * request is tied to the fragment's lifecycle through RxLife. Picture paths are prefixed with
 * Url.baseUrl and added to imageList, which both the grid and the full-screen preview opened by a
 * tap read.
 */
package com.galdara.itsg.fragment.home;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.LogDetailAdapter;
import com.galdara.itsg.bean.HandledDetailBean;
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
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

@Page(name = "事件详情",params = "eventId")
public class HandledDetailFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.tvEventTitle)
    TextView tvEventTitle;
    @BindView(R.id.tvEventDescription)
    TextView tvEventDescription;
    @BindView(R.id.tvEventArea)
    TextView tvEventArea;
    @BindView(R.id.tvEventTime)
    TextView tvEventTime;
    @BindView(R.id.tvEventLevel)
    TextView tvEventLevel;
    @BindView(R.id.tvContacts)
    TextView tvContacts;
    @BindView(R.id.tvEventType)
    TextView tvEventType;
    @BindView(R.id.tvEventSource)
    TextView tvEventSource;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCenterIdea)
    TextView tvCenterIdea;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.ntScrollView)
    NestedScrollView ntScrollView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_handled_detail;
    }

    private LogDetailAdapter adapter;
    /**
     * Shared by the grid adapter and the preview, so a tapped position maps to the same picture in
     * both.
     */
    private List<ImageViewInfo> imageList = new ArrayList<>();
    /**
     * Set when the request is subscribed, and dismissed in both the success and the error handler.
     */
    private IMessageLoader loader;
    @Override
    protected TitleBar createTitleBar() {
        TitleBar barLayout = super.createTitleBar().setImmersive(true);
        barLayout.setHeight(DensityUtils.dp2px(45.0F));
        barLayout.setLeftImageResource(R.drawable.ic_go_back);
        return barLayout;
    }

    /**
     * Filled by XRouter from the "eventId" argument before initViews sends it to the server.
     */
    @AutoWired
    int eventId;
    @Override
    protected void initInjector() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {

        WidgetUtils.initGridRecyclerView(rvImage, 3, DensityUtils.dp2px(15.0F), Color.WHITE);
        rvImage.setAdapter(adapter = new LogDetailAdapter());
        adapter.setOnItemClickListener(this);
        // Runs after the adapter is attached, so the response handler can hand the picture list to
        // it directly.
        loadDetail();
    }

    private void loadDetail() {
        RxHttp.postForm(Url.eventDetail)
                .add("id",eventId)
                .asResponse(HandledDetailBean.class)
                .doOnSubscribe(disposable -> {
                    loader = this.getMessageLoader();
                    loader.show();
                })
                .to(RxLife.to(this))
                .subscribe(handledDetailBean -> {
                    loader.dismiss();
                    tvEventTitle.setText(handledDetailBean.getTitle());
                    tvEventDescription.setText(handledDetailBean.getDetail());
                    tvEventArea.setText(handledDetailBean.getLocation());
                    tvEventTime.setText(handledDetailBean.getOccurTime());
                    tvEventLevel.setText(handledDetailBean.getLevelName());
                    tvContacts.setText(handledDetailBean.getWitness());
                    tvEventType.setText(handledDetailBean.getTypeName());
                    tvEventSource.setText(handledDetailBean.getSourceName());
                    tvPhone.setText(handledDetailBean.getPhone());
                    // Only the first handling entry's opinions are shown, taken from index 0 of
                    // the handle list.
                    tvCenterIdea.setText(handledDetailBean.getHandleList().get(0).getOpinions());
                    // When there is no picture list, the grid stays as it was and the adapter is
                    // not updated.
                    if(handledDetailBean.getPictureList() != null){
                        List<HandledDetailBean.PictureListBean> pictureList = handledDetailBean.getPictureList();
                        for(HandledDetailBean.PictureListBean pictureListBean : pictureList){
                            // Builds each full picture URL by joining Url.baseUrl and the
                            // picture's fileUrl.
                            imageList.add(new ImageViewInfo(Url.baseUrl + pictureListBean.getFileUrl()));
                        }
                        adapter.setList(imageList);
                    }

                },throwable -> {
                    loader.dismiss();
                });

    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Starts the preview at the tapped position over imageList, with one image per fling, a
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
