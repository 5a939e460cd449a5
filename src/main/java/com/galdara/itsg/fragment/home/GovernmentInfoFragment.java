/*
 * Shows a paged list of records from the arrestNotice endpoint in a recycler view, with an
 * empty-state view, and no title bar. Callers drive the paging through loadData, passing their
 * RefreshLayout, the page size, the page number and whether this is a refresh. A refresh replaces
 * the list and a load-more appends to it. Tapping a row opens that record's article page in a web
 * view.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.GovernmentInfoAdapter;
import com.galdara.itsg.bean.GovernmentInfoBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

/**
 * 政务信息
 */
@Page(anim = CoreAnim.none)
public class GovernmentInfoFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.rvGovernmentInfo)
    RecyclerView rvGovernmentInfo;
    @BindView(R.id.empty)
    View emptyLayout;
    private GovernmentInfoAdapter adapter;

    /**
     * @return 返回为 null意为不需要导航栏
     */
    @Override
    protected TitleBar createTitleBar() {
        // With no title bar, the page fits inside a host that already has its own header.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_government_info;
    }

    public static GovernmentInfoFragment newInstance() {
        return new GovernmentInfoFragment();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(rvGovernmentInfo, 0);
        rvGovernmentInfo.setAdapter(adapter = new GovernmentInfoAdapter());
        adapter.setOnItemClickListener(this);
    }

    /**
     * 加载网络数据
     */
    public void loadData(RefreshLayout refreshLayout, int pageSize, int currentNum, boolean isRefresh) {
        // Page size and page number are sent as form fields in a POST request. RxLife drops the
        // result if this fragment has gone away.
        RxHttpFormParam param = RxHttp.postForm(Url.arrestNotice);
        param.add("pageSize", pageSize);
        param.add("pageNum", currentNum)
                .asResponse(GovernmentInfoBean.class)
                .to(RxLife.to(this))
                .subscribe(governmentInfoBean -> {
                    List<GovernmentInfoBean.RecordsBean> records = governmentInfoBean.getRecords();
                    // Only a refresh replaces the list and toggles the empty view. A load-more
                    // never shows or hides it.
                    if (isRefresh) {
                        adapter.setList(records);
                        refreshLayout.finishRefresh(true);//传入false表示刷新失败
                        if (records.size() == 0){
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(records);
                        // A short page means the list has ended. For example, pageSize 10 with 7
                        // records disables further loading. A full page of 10 keeps loading
                        // enabled, even if the next page turns out empty.
                        if (records.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, throwable -> {
                    // A failure of either a refresh or a load-more ends up here, and finishes it.
                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast holds because this adapter only holds RecordsBean rows.
        GovernmentInfoBean.RecordsBean item = (GovernmentInfoBean.RecordsBean) adapter.getItem(position);
        // The page URL is defaultDomain, then articleDetail, then the record id joined directly.
        Utils.openWebPage(getContext(), Url.defaultDomain + Url.articleDetail + item.getId());
    }
}
