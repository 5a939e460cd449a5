/*
 * Lists notices in a vertical RecyclerView and opens a notice's web page when a row is tapped.
 * Paging is driven from outside: a caller passes its RefreshLayout, the page size, the page number
 * and whether this is a refresh to loadNotices. That method posts the page request, then either
 * replaces the list or appends to it, and tells the RefreshLayout how the load ended.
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
import com.galdara.itsg.adapter.NoticeAdapter;
import com.galdara.itsg.bean.NoticeBean;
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

/**
 * @description: 通知公告
 */
@Page(anim = CoreAnim.none)
public class NoticeFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.empty)
    View emptyLayout;

    private NoticeAdapter adapter;

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(rvNotice, 0);
        rvNotice.setAdapter(adapter = new NoticeAdapter());
        adapter.setOnItemClickListener(this);
    }

    /**
     * The request is tied to this fragment's lifecycle by RxLife, and both callbacks finish the
     * RefreshLayout the caller passed in.
     */
    public void loadNotices(RefreshLayout refreshLayout, int pageSize, int pageNum, boolean isRefresh) {
        RxHttp.postForm(Url.noticeList).add("pageSize", pageSize).add("pageNum", pageNum)
                .asResponse(NoticeBean.class)
                .to(RxLife.to(this))
                .subscribe((NoticeBean noticeBean) -> {
                    List<NoticeBean.RecordsBean> recordsBeanList = noticeBean.getRecords();
                    if (isRefresh) {
                        // A refresh replaces everything shown, and the empty view appears only
                        // when the first page has no records.
                        adapter.setList(recordsBeanList);
                        refreshLayout.finishRefresh(true);
                        if (recordsBeanList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(recordsBeanList);
                        // A short page marks the end: with pageSize 10 and 7 records returned,
                        // further load-more is turned off.
                        if (recordsBeanList.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, (Throwable throwable) -> {
                    // On failure the list is left unchanged, the refresh or load-more is finished
                    // and the error message is shown.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter holds the NoticeBean.RecordsBean items that loadNotices put in, so the cast
        // matches; the notice id goes into the query string of the detail page address.
        NoticeBean.RecordsBean recordsBean = (NoticeBean.RecordsBean) adapter.getItem(position);
        Utils.openWebPage(getContext(), Url.defaultDomain + Url.noticeDetailH5
                + "?noticeId=" + recordsBean.getNoticeId());
    }
}
