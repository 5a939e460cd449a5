/*
 * Lets the user search grids by name and returns the chosen one to the page that opened it. Both
 * the search button and pull-to-refresh call searchGrids with the current text, and it replaces
 * the adapter's list with the server's results. Tapping a row puts its sort, lids and name into an
 * Intent, sets that as a RESULT_OK fragment result, and pops back.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.SelectGridAdapter;
import com.galdara.itsg.bean.SelectGridBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import rxhttp.RxHttp;

@SuppressLint("NonConstantResourceId")
@Page(name = "选择网格")
public class SelectGridFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    /**
     * Created in initViews; onItemClick casts its items to SelectGridBean.
     */
    private SelectGridAdapter adapter;

    @Override
    protected TitleBar createTitleBar() {
        // No TitleBar is built; going back is handled by the layout's iv_back through
        // onViewClicked.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_grid;
    }

    @Override
    protected void initViews() {
        //状态栏高度
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // Sizes the statusBar view to the system status bar height reported by StatusBarUtils.
        params.height = StatusBarUtils.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(params);

        WidgetUtils.initRecyclerView(recyclerView, 0);
        adapter = new SelectGridAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        smartLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; each search fetches the whole list, with no paging.
        smartLayout.setEnableLoadMore(false);
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.tv_search:
                // This empty check guards only the button; a pull-to-refresh calls onRefresh
                // directly and sends whatever text is present, even none.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.toast("请输入您要搜索的网格名称");
                    return;
                }
                // Reuses onRefresh so both paths send the same request; onRefresh ignores the
                // layout argument.
                onRefresh(smartLayout);
                break;
        }
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SelectGridBean gridBean = (SelectGridBean) adapter.getItem(position);
        Intent intent = new Intent();
        // The caller reads the result under the keys "sort", "lids" and "gridName".
        intent.putExtra("sort", gridBean.getSort());
        intent.putExtra("lids", gridBean.getLids());
        intent.putExtra("gridName", gridBean.getName());
        // The result is set before popping back, so it is in place when this page closes.
        setFragmentResult(Activity.RESULT_OK, intent);
        popToBack();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reads the field at call time, so a refresh repeats the search for whatever is currently
        // typed.
        searchGrids(etSearch.getText().toString());
    }


    /**
     * 根据名称搜索网格
     */
    private void searchGrids(String inputContet) {
        // Either answer finishes a pull-to-refresh. On error the message is toasted and the list
        // keeps whatever it showed before.
        RxHttp
                .postForm(Url.cityByName)
                .add("name", inputContet)
                .asResponseList(SelectGridBean.class)
                .to(RxLife.to(this))
                .subscribe(selectGridBeans -> {
                    smartLayout.finishRefresh(true);
                    // setList replaces the whole list, so an empty result clears the rows shown
                    // before.
                    adapter.setList(selectGridBeans);
                }, throwable -> {
                    smartLayout.finishRefresh(false);
                    ToastUtils.toast(throwable.getMessage());
                });
    }
}
