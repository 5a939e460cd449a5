/*
 * Lists mobile vendors in pages of 20 with pull-to-refresh, load-more and a search box, and opens
 * a vendor's details on tap. onRefresh resets pageNum to 1 and onLoadMore advances it; both go
 * through loadVendors with the current queryCondition. A refresh replaces the adapter's list,
 * while load-more appends to it. Pressing Enter with text, emptying the box, and an
 * "addPeddlerSuccess" event each start a fresh refresh, and the title bar's add action opens
 * SelectAddWayFragment.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.galdara.itsg.adapter.MobileVendorsAdapter;
import com.galdara.itsg.bean.MobileVendorsBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

@Page(name = "流动摊贩")
public class MobileVendorsFragment extends BaseFragment implements OnItemClickListener, View.OnKeyListener, OnRefreshLoadMoreListener, TextWatcher {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.emptyText)
    TextView emptyText;

    private MobileVendorsAdapter adapter;
    /**
     * Page size sent to the server, and also the threshold below which a load-more page counts as
     * the last one.
     */
    private int pageSize = 20;
    /**
     * One-based page counter: onRefresh sets it to 1, onLoadMore increments it before loading, and
     * a failed load-more decrements it back.
     */
    private int pageNum = 1;
    /**
     * Search text sent as "condition". It is set on Enter, reset to "" when the box is emptied,
     * and null until either happens.
     */
    private String queryCondition;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_add_person) {
            @Override
            public void performAction(View view) {
                openPage(SelectAddWayFragment.class);
            }
        });
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_vendors;
    }

    @Override
    protected void initViews() {
        // Text of the empty view ("no such person found"), shown when a refresh returns no
        // records.
        emptyText.setText("没查询到此人");
        WidgetUtils.initRecyclerView(recyclerView, 0);
        adapter = new MobileVendorsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        etSearch.setOnKeyListener(this);
        etSearch.addTextChangedListener(this);

        // Starts the first load of page 1. The listener set next routes refresh and load-more
        // gestures to onRefresh and onLoadMore.
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item's id travels under the "peddlerId" key, the same key
        // InformationDetailsFragment's injector reads back with getInt.
        MobileVendorsBean.RecordsBean recordsBean = (MobileVendorsBean.RecordsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("peddlerId", recordsBean.getId());
        openPage(InformationDetailsFragment.class, bundle);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        loadVendors(queryCondition, pageNum, pageSize, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadVendors(queryCondition, pageNum, pageSize, true);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to the Enter key's down event, so one press starts one search, and empty
        // text only shows a toast asking for input. Returning false leaves the event to other
        // handlers as well.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(etSearch.getText())) {
                queryCondition = etSearch.getText().toString();
                onRefresh(smartLayout);
            } else {
                ToastUtils.toast("请输入搜索内容");
            }
        }
        return false;
    }


    /**
     * The parameters shadow the fields of the same name, so the error path writes this.pageNum to
     * change the field. Two fixed form values and the condition select the list, and the reply is
     * read as one MobileVendorsBean whose records are the page's rows.
     */
    private void loadVendors(String queryCon, int pageNum, int pageSize, boolean isRefresh) {
        RxHttp.postForm(Url.specialPeople)
                .add("lableType", "ldtf")
                .add("residentType", "ldtf")
                .add("condition", queryCon)
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(MobileVendorsBean.class)
                .to(RxLife.to(this))
                .subscribe(mobileVendorsBean -> {
                    List<MobileVendorsBean.RecordsBean> records = mobileVendorsBean.getRecords();
                    // A refresh replaces the whole list and shows the empty view only when page 1
                    // has no records.
                    if (isRefresh) {
                        adapter.setList(records);
                        smartLayout.finishRefresh(true);
                        if (records.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // Load-more appends. A page shorter than pageSize, e.g. 7 records of 20,
                        // also finishes with no more data; a full page of 20 does not.
                        adapter.addData(records);
                        if (records.size() < pageSize) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartLayout.finishLoadMore();
                    }

                }, throwable -> {
                    // finishRefresh(false) runs for both kinds of request; only a failed load-more
                    // also rolls back the page number.
                    smartLayout.finishRefresh(false);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!isRefresh) {
                        this.pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * 文本框文字改变之前和之后的方法
     **/
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Emptying the box drops the search condition and reloads page 1 with an empty condition;
        // typing alone changes nothing until Enter is pressed.
        if (editable.length() == 0) {
            queryCondition = "";
            onRefresh(smartLayout);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String message) {
        // Refreshes when another page posts the string "addPeddlerSuccess", so a newly added
        // vendor appears; ThreadMode.MAIN delivers the event on the main thread.
        if ("addPeddlerSuccess".equals(message)) {
            onRefresh(smartLayout);
        }
    }
}
