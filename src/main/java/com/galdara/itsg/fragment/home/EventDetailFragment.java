/*
 * Shows the details of one event, fetched by id, with a grid of its pictures that open in a
 * full-screen previewer when tapped. loadDetail posts itemEventCensus, which initRouter fills from
 * the page arguments through XRouter. initViews sets up the picture grid and starts the request.
 * The response fills the text views and rebuilds imageList. The previewer reads imageList, which
 * holds the same entries in the same order as the grid, so a tapped position indexes it directly.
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
import com.rxjava.rxlife.RxLife;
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
import rxhttp.RxHttpFormParam;

@Page(name = "事件信息", params = {"itemEventCensus"})
public class EventDetailFragment extends BaseFragment implements OnItemClickListener {
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvDetail)
  TextView tvDetail;
  @BindView(R.id.tvLocation)
  TextView tvLocation;
  @BindView(R.id.tvTime)
  TextView tvTime;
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
  @BindView(R.id.rvImage)
  RecyclerView rvImage;

  private LogDetailAdapter adapter;
  private IMessageLoader messageLoader;
  // Holds the picture entries for the grid and the previewer. It is cleared and refilled on each
  // successful load that carries a picture list.
  private List<ImageViewInfo> imageList = new ArrayList<>();

  // Event id filled by XRouter injection from the page argument of the same name; it stays 0 until
  // injected.
  @AutoWired
  int itemEventCensus;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_event_detail;
  }

  @Override
  protected TitleBar createTitleBar() {
    TitleBar titleBar = super.createTitleBar().setImmersive(true);
    titleBar.setHeight(DensityUtils.dp2px(45.0F));
    titleBar.setLeftImageResource(R.drawable.ic_go_back);
    return titleBar;
  }

  @Override
  protected void initRouter() {
    XRouter.getInstance().inject(this);
  }

  @Override
  protected void initViews() {
    // Three columns, with 15 dp spacing converted to pixels for the screen density and a white
    // divider colour.
    WidgetUtils.initGridRecyclerView(rvImage, 3, DensityUtils.dp2px(15.0F), Color.WHITE);
    rvImage.setAdapter(adapter = new LogDetailAdapter());
    adapter.setOnItemClickListener(this);
    loadDetail();
  }

  private void loadDetail() {
    RxHttpFormParam param = RxHttp.postForm(Url.eventInfo)
        .add("id", itemEventCensus);

    // RxLife binds the request to this fragment's lifecycle. The loader is created and shown on
    // subscribe, so both the success and the error branch can dismiss it.
    param.asResponse(HandledDetailBean.class)
        .doOnSubscribe(disposable -> {
          messageLoader = getMessageLoader();
          messageLoader.show();
        })
        .to(RxLife.to(this))
        .subscribe(handledDetailBean -> {
          messageLoader.dismiss();
          // Only the title is trimmed; the other fields are shown exactly as the response gives
          // them.
          tvTitle.setText(handledDetailBean.getTitle().trim());
          tvDetail.setText(handledDetailBean.getDetail());
          tvLocation.setText(handledDetailBean.getLocation());
          tvTime.setText(handledDetailBean.getOccurTime());
          tvContacts.setText(handledDetailBean.getCreatorName());
          tvEventType.setText(handledDetailBean.getTypeName());
          tvEventSource.setText(handledDetailBean.getSourceName());
          tvPhone.setText(handledDetailBean.getPhone());
          tvEventLevel.setText(handledDetailBean.getLevelName());

          // A null picture list leaves the gallery as it is. Otherwise it replaces the gallery, each
          // file path prefixed with Url.baseUrl to build the image address.
          if (handledDetailBean.getPictureList() != null) {
            List<HandledDetailBean.PictureListBean> pictureList = handledDetailBean.getPictureList();
            imageList.clear();
            for (HandledDetailBean.PictureListBean pictureListBean : pictureList) {
              imageList.add(new ImageViewInfo(Url.baseUrl + pictureListBean.getFileUrl()));
            }
            adapter.setList(imageList);
          }
        }, throwable -> {
          messageLoader.dismiss();
          // The error's message is shown as is, and the text views keep whatever they held before.
          showToast(throwable.getMessage());
        });
  }


  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // Opens the previewer on the whole picture list, starting at the tapped position, with a
    // numeric page indicator.
    PreviewBuilder builder = PreviewBuilder.from(getActivity());
    builder.setImgs(imageList);
    builder.setCurrentIndex(position);
    builder.setSingleFling(true);
    builder.setProgressColor(R.color.xui_config_color_main_theme);
    builder.setType(PreviewBuilder.IndicatorType.Number);
    builder.start();
  }
}
