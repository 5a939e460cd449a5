/*
 * Shows one paged, pull-to-refresh list of events filtered by the handling status passed in as
 * type, and opens a follow-up page when an item is tapped. newInstance stores the type in the
 * arguments, and initViews reads it back and triggers an automatic refresh. The refresh and
 * load-more callbacks share loadData, which either replaces or appends records. pageNum is the
 * shared cursor: refresh resets it to 1, load-more advances it before the request, and the error
 * path steps it back. A string event equal to update_pending_data reloads the first page.
 */
package com.galdara.itsg.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.EventHandleAdapter;
import com.galdara.itsg.bean.EventHandleBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(anim = CoreAnim.none)
public class EventHandleChildFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnItemClickListener {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartLayout)
  SmartRefreshLayout smartLayout;
  @BindView(R.id.empty)
  View emptyLayout;
  @BindView(R.id.emptyImage)
  ImageView emptyImage;
  @BindView(R.id.emptyText)
  TextView emptyText;

  /**
   * Records requested per page; a load-more page shorter than this marks the end of the list.
   */
  private int pageSize = 15;
  /**
   * Last page requested; it is 0 until the first refresh sets it to 1.
   */
  private int pageNum = 0;
  private String type;
  private EventHandleAdapter adapter;

  public static EventHandleChildFragment newInstance(String type) {
    EventHandleChildFragment fragment = new EventHandleChildFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_event_handle_child;
  }

  @Override
  protected TitleBar createTitleBar() {
    return null;
  }

  @Override
  protected void initViews() {
    if (getArguments() != null) {
      type = getArguments().getString("type");
    }

    WidgetUtils.initRecyclerView(recyclerView, 0);
    adapter = new EventHandleAdapter();
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);

    smartLayout.setOnRefreshLoadMoreListener(this);
    // autoRefresh runs onRefresh through the listener set just above, so the first page loads
    // without the user pulling.
    smartLayout.autoRefresh();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // pageNum moves ahead before the call. With 15 per page, after a refresh of page 1 this asks
    // for page 2.
    loadData(pageSize, ++pageNum, type, false);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageNum = 1;
    loadData(pageSize, pageNum, type, true);
  }

  private void loadData(int pageSize, int pageNum, String type, boolean isRefresh) {
    RxHttpFormParam param = RxHttp.postForm(Url.eventPage)
        .add("handleStatus", type)
        .add("pageNum", pageNum)
        .add("pageSize", pageSize);

    param.asResponse(EventHandleBean.class)
        .to(RxLife.to(this))
        .subscribe(eventHandleBeans -> {
          List<EventHandleBean.RecordsBean> records = eventHandleBeans.getRecords();
          if (isRefresh) {
            adapter.setList(records);
            smartLayout.finishRefresh(true);
            // The empty view is shown only after a refresh that returns no records; load-more
            // never changes it.
            if (records.size() == 0) {
              emptyLayout.setVisibility(View.VISIBLE);
            } else {
              emptyLayout.setVisibility(View.GONE);
            }
          } else {
            adapter.addData(records);
            // For example, 7 records returned when 15 were asked for means there is no further
            // page, so further load-more is switched off.
            if (records.size() < pageSize) {
              smartLayout.finishLoadMoreWithNoMoreData();
            }
            smartLayout.finishLoadMore();
          }
        }, throwable -> {
          // finishRefresh(false) is called on every failure, whichever kind of load it was.
          smartLayout.finishRefresh(false);
          // A failed load-more gives its page back, so the next one asks for it again.
          if (!isRefresh) {
            this.pageNum--;
            smartLayout.finishLoadMore(false);
          }
          ToastUtils.toast(throwable.getMessage());
        });
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // The item is taken from the adapter passed in and cast to the record type that loadData fills
    // the list with.
    EventHandleBean.RecordsBean item = (EventHandleBean.RecordsBean) adapter.getItem(position);
    // events still being handled open the suggestion page, the others open the detail page
    switch (type) {
      // This branch passes the whole record as a Parcelable, while the other two pass only its id.
      case "clz":
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemPending", item);
        openPage(EventHandleSuggestFragment.class, bundle);
        break;

      case "ycl":
      case "ybj":
        Bundle params = new Bundle();
        params.putInt("eventId", item.getId());
        openPage(HandledDetailFragment.class, params);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBus(String event) {
    // Any other string is ignored. This one resets to page 1 and reloads, just as a pull would.
    if (event.equals("update_pending_data")) {
      onRefresh(smartLayout);
    }
  }
}
