/*
 * Builds a list page gated by a permission: a RecyclerView inside a SmartRefreshLayout whose
 * refresh and load-more gestures call the subclass's loadPage with a page counter, page 1 on
 * refresh and one higher on each load-more. Subclasses supply the adapter, the permission key and
 * the request, and must call finishRefreshing when a request ends. When UserPermissionHelper
 * reports a change, the list is cleared, the empty view switches between the empty and
 * permission-denied layouts, and the refresh switches are applied again. The listener is added in
 * initViews and removed in onDestroyView.
 */
package com.galdara.itsg.fragment.home.comparison;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.galdara.itsg.R;
import com.galdara.itsg.core.BaseLazyFragment;
import com.galdara.itsg.utils.UserPermissionHelper;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public abstract class BaseComparisionFragment extends BaseLazyFragment implements UserPermissionHelper.OnPermissionChangeListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private BaseQuickAdapter adapter;

    /**
     * The page last requested: refresh resets it to 1 and each load-more adds one before loadPage
     * is called.
     */
    private int page = 1;

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onLazyLoad() {
        if (UserPermissionHelper.hasPermission(getPermissionKey())) {
            // autoRefresh starts the refresh after a 300 ms delay and fires onRefresh, so the
            // first load takes the same page-1 path as a pull. Without the permission no request
            // is made, and the denied view set in initViews stays.
            mSmartRefreshLayout.autoRefresh(300);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initViews() {
        @DimenRes int dividerHeightRes = getDividerHeightRes();
        // Zero means no divider resource, so only the plain list setup runs. Otherwise the
        // dimension is passed through dp2px and drawn in the divider colour.
        if (dividerHeightRes == 0) {
            WidgetUtils.initRecyclerView(mRecyclerView, 0);
        } else {
            WidgetUtils.initRecyclerView(mRecyclerView, DensityUtils.dp2px(getResources().getDimension(dividerHeightRes)), ResUtils.getColor(getDividerColorRes()));
        }
        // createAdapter is called once here, and the adapter must exist before refreshEmptyView
        // reads its data.
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        refreshEmptyView();
        mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadPage(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page += 1;
                loadPage(page);
            }
        });
        configureRefresh();
        // Registered last, after the adapter exists, because onPermissionChanged calls
        // refreshEmptyView, which uses it.
        UserPermissionHelper.addListener(this, getPermissionKey());
    }

    private void refreshEmptyView() {
        // Rows are cleared first, so a revoked permission also hides data already on screen. If
        // either layout getter returns -1, the current empty view is left as it is.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (UserPermissionHelper.hasPermission(getPermissionKey())) {
            @LayoutRes int emptyLayoutId = getEmptyLayoutRes();
            if (emptyLayoutId != -1) {
                adapter.setEmptyView(emptyLayoutId);
            }
        } else {
            @LayoutRes int emptyLayoutId = getPermissionDeniedLayoutRes();
            if (emptyLayoutId != -1) {
                adapter.setEmptyView(emptyLayoutId);
            }
        }
    }

    private void configureRefresh() {
        mSmartRefreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        mSmartRefreshLayout.setEnableRefresh(isRefreshEnabled());
    }

    @Override
    public void onPermissionChanged(String key, boolean hasPermission) {
        // A detached fragment no longer shows these views, so the change is ignored.
        if (isDetached()) {
            return;
        }
        refreshEmptyView();
        configureRefresh();
        // A STARTED fragment loads on its coming resume; a RESUMED one, already past it, loads now.
        if (hasPermission && getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
            resetLoaded();
        } else if (hasPermission && isResumed()) {
            onLazyLoad();
        }
    }

    /**
     * 数据请求
     *
     * @param page 要请求的页数
     */
    protected abstract void loadPage(int page);

    /**
     * A zero default here takes the no-divider branch in initViews.
     */
    @DimenRes
    public int getDividerHeightRes() {
        return 0;
    }

    @ColorRes
    public int getDividerColorRes() {
        return 0;
    }

    /**
     * configureRefresh hands this to setEnableLoadMore and isRefreshEnabled to setEnableRefresh,
     * so load-more is off and pull-to-refresh on by default; subclasses override either one.
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public abstract String getPermissionKey();

    @LayoutRes
    public int getEmptyLayoutRes() {
        return R.layout.loading_layout_empty2;
    }

    @LayoutRes
    public int getPermissionDeniedLayoutRes() {
        return R.layout.layout_permission_denied;
    }

    public void finishRefreshing() {
        // Both indicators are stopped because one response callback serves both refresh and
        // load-more.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * 创建adapter对象
     */
    public abstract BaseQuickAdapter createAdapter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the addListener in initViews, so the helper stops calling a fragment whose views
        // are gone.
        UserPermissionHelper.removeListener(this);
    }
}
