/*
 * Shows system messages in a pull-to-refresh list, with an empty view when the first page has no
 * records. initView attaches the adapter and starts a refresh. The refresh layout then calls
 * onRefresh or onLoadMore, which set the shared pageNum field and hand off to loadSystemMsg. That
 * method's callbacks either replace the list (refresh) or append to it (load more), then close the
 * matching refresh or load-more state. RxLife ties each request to the fragment's lifecycle.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.SystemMsgAdapter;
import com.galdara.itsg.bean.SystemMsgBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import rxhttp.RxHttp;

@Page(name = "系统消息")
public class SystemMsgFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.empty)
    View emptyLayout;
    private SystemMsgAdapter adapter;
    /**
     * 分页
     */
    private int pageSize = 20;
    /**
     * 1-based page counter shared by onRefresh and onLoadMore; a refresh resets it to 1 and each
     * load-more raises it by one before its request.
     */
    private int pageNum = 1;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    protected void initView() {
        WidgetUtils.initRecyclerView(recyclerView, 0);
        adapter = new SystemMsgAdapter();
        recyclerView.setAdapter(adapter);
        // Triggers the first refresh, so page 1 loads as soon as the view is built, without a pull
        // gesture.
        smartLayout.autoRefresh();//手动刷新
        smartLayout.setOnRefreshLoadMoreListener(this);
    }

    // 加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so right after a refresh (page 1) the first load-more asks
        // for page 2.
        pageNum++;
        loadSystemMsg(pageSize, pageNum, false);
    }

    // 从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadSystemMsg(pageSize, pageNum, true);
    }

    //请求数据
    private void loadSystemMsg(int pageSize, int pageNum, boolean isRefresh) {
        // pageSize and pageNum here are the parameters, not the fields, and the lambdas below
        // capture them; a failed load-more steps the field back.
        RxHttp.postForm(Url.sendMessageList)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(SystemMsgBean.class)
                .to(RxLife.to(this))
                .subscribe(systemMsgBeans -> {
                    List<SystemMsgBean.RecordsBean> beans = systemMsgBeans.getRecords();
                    if (isRefresh) {
                        adapter.setList(beans);
                        smartLayout.finishRefresh(true);
                        // An empty first page shows the empty view, and any records hide it again,
                        // so a later refresh that returns data clears an earlier empty state.
                        if (beans.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(beans);
                        // Example with pageSize 20: a page of 7 records disables further loading,
                        // while a full page of 20 keeps load-more enabled even if the next page
                        // turns out to be empty.
                        if (beans.size() < pageSize) {
                            smartLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                        }
                        smartLayout.finishLoadMore();
                    }
                }, throwable -> {
                    smartLayout.finishRefresh(false);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!isRefresh) {
                        this.pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    // The failure's message is shown to the user as a toast.
                    ToastUtils.toast(throwable.getMessage());
                });
    }
}
