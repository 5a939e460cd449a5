/*
 * Each refresh requests page 1 and replaces the rows. Each load-more requests the next value of
 * the base page counter and appends the rows it returns. The response is parsed by ResponseParser
 * into a PageList2 of TrajectoryBean, and getDatas supplies the rows for that page.
 */
package com.galdara.itsg.fragment.home.comparison;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.TrajectoryAdapter;
import com.galdara.itsg.bean.TrajectoryBean;
import com.galdara.itsg.netconfig.PageList2;
import com.galdara.itsg.netconfig.ResponseParser;
import com.galdara.itsg.utils.UserPermissionHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * Pages through one resident's entry and exit records, 20 per request, under the "in_out_info"
 * permission. Unlike the other tabs, it sends the page number and can load more.
 */
@Page(anim = CoreAnim.none)
public class TrajectoryFragment extends BaseComparisionFragment {

    private TrajectoryAdapter trajectoryAdapter = new TrajectoryAdapter();
    private int residentId;

    /**
     * The id is stored in the arguments so it survives fragment recreation.
     */
    public static TrajectoryFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        TrajectoryFragment mTrajectoryFragment = new TrajectoryFragment();
        mTrajectoryFragment.setArguments(args);
        return mTrajectoryFragment;

    }

    @Override
    protected void injectRouterParams() {
        super.injectRouterParams();
        // Reads the id stored by newInstance, or 0 if it is absent.
        residentId = getArguments().getInt("id");
    }

    @Override
    protected void loadPage(int page) {

        /**
         * 出入轨迹
         */
        RxHttpFormParam http = RxHttp.postForm("shzl/relation/residentOpendoor")
                .add("pageSize", 20).add("pageNum", page)
                .add("id",residentId);
        // ParameterizedTypeImpl builds the type PageList2<TrajectoryBean> at runtime, because the
        // class literal PageList2.class alone carries no type argument for the parser.
        http.asParser(new ResponseParser<PageList2<TrajectoryBean>>(ParameterizedTypeImpl.get(PageList2.class, TrajectoryBean.class)))
                .to(RxLife.to(this)).
                subscribe(trajectoryPage -> {
                    // Stops either indicator before any early return, so refresh and load-more
                    // both end.
                    finishRefreshing();
                    // A permission revoked in flight drops the page, so rows never reappear after
                    // the list was cleared.
                    if (!UserPermissionHelper.hasPermission(getPermissionKey())) {
                        return;
                    }
                    List<TrajectoryBean> data = trajectoryPage.getDatas();
                    // An empty page only shows a toast and leaves the existing rows as they are.
                    if (data == null || data.isEmpty()) {
                        showToast(getResString(R.string.no_data));
                        return;
                    }
                    // The page value captured by the lambda decides whether rows are replaced or
                    // appended. With 20 per page, page 1 sets rows 1 to 20, and a load-more for
                    // page 2 appends the next 20 for 40 in total.
                    if (page == 1) {
                        trajectoryAdapter.setList(data);
                    } else {
                        trajectoryAdapter.addData(data);
                    }
                },throwable -> {
                    // Errors stop the indicator and show the exception message.
                    finishRefreshing();
                    showToast(throwable.getMessage());
                });
    }



    /**
     * Load-more follows the permission; configureRefresh reads this again whenever the
     * permission changes.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return UserPermissionHelper.hasPermission(getPermissionKey());
    }

    @Override
    public String getPermissionKey() {
        return "in_out_info";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return trajectoryAdapter;
    }
}
