/*
 * Lists wanted orders in a RecyclerView and opens WantedDetailFragment for the tapped one. Data
 * comes from loadWantedOrders, which a caller holding the refresh layout invokes with a page size
 * and number. The request posts these as a form, then either replaces the adapter's rows on
 * refresh or appends them on load-more. Tapping a row passes that record as the "keyWantedItem"
 * argument the detail page injects.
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
import com.galdara.itsg.adapter.WantedOrderAdapter;
import com.galdara.itsg.bean.WantedOrderBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

/*
 * 通缉令
 */
@Page(anim = CoreAnim.none)
public class WantedOrderFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.rvWantedOrder)
    RecyclerView rvWantedOrder;
    @BindView(R.id.empty)
    View emptyLayout;

    private WantedOrderAdapter adapter;

    /**
     * Factory with no arguments; each instance stays empty until loadWantedOrders is called.
     */
    public static WantedOrderFragment newInstance() {
        return new WantedOrderFragment();
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returning null leaves this page without a title bar.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wanted_order;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(rvWantedOrder, 0);
        // The adapter must exist before loadWantedOrders runs, because its response callback
        // writes into it.
        rvWantedOrder.setAdapter(adapter = new WantedOrderAdapter());
        adapter.setOnItemClickListener(this);
    }


    /**
     * The reply is tied to this fragment through RxLife, so it is discarded if the fragment's
     * lifecycle ends first. Only the passed refreshLayout is finished, so it must be the layout
     * that started the request.
     */
    public void loadWantedOrders(RefreshLayout refreshLayout, int pageSize, int pageNum, boolean isRefresh) {
        RxHttpFormParam param = RxHttp.postForm(Url.residentArrestArrest);
        param.add("pageSize", pageSize);
        param.add("pageNum", pageNum);
        param.asResponse(WantedOrderBean.class)
                .to(RxLife.to(this))
                .subscribe(response -> {
                            List<WantedOrderBean.RecordsBean> records = response.getRecords();

                            // A refresh replaces all rows and shows the empty view only when the
                            // first page returns zero records.
                            if (isRefresh) {
                                adapter.setList(records);
                                refreshLayout.finishRefresh(true);

                                if (records.size() == 0){
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }else {
                                    emptyLayout.setVisibility(View.GONE);
                                }


                            } else {
                                adapter.addData(records);
                                // A short page means no further pages: with pageSize 10, getting 7
                                // records marks no more data, while getting 10 keeps load-more
                                // enabled.
                                if (records.size() < pageSize) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                refreshLayout.finishLoadMore();
                            }
                        }
                        , throwable -> {
                            // This same failure path finishes both the refresh and the load-more.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                            ToastUtils.toast(throwable.getMessage());
                        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast relies on the adapter holding only RecordsBean items, which is what setList and
        // addData put in.
        WantedOrderBean.RecordsBean item = (WantedOrderBean.RecordsBean) adapter.getItem(position);
        openPageWithArg(WantedDetailFragment.class, "keyWantedItem", item);
    }
}
