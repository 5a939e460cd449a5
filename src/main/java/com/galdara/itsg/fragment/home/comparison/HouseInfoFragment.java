/*
 * Lists the houses linked to one resident under the "house_info" permission, with rows separated
 * by the dp_5 divider. The resident id from newInstance reaches residentId through the arguments,
 * and each refresh posts it to the personnel-house endpoint for the full list. The page number is
 * not sent, and load-more keeps the base default of off.
 */
package com.galdara.itsg.fragment.home.comparison;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.HouseAdapter;
import com.galdara.itsg.bean.HouseBean;
import com.galdara.itsg.utils.UserPermissionHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(anim = CoreAnim.none)
public class HouseInfoFragment extends BaseComparisionFragment {
    private HouseAdapter houseAdapter = new HouseAdapter();
    private int residentId;

    /**
     * Passing the id through arguments lets the fragment be recreated with the same resident.
     */
    public static HouseInfoFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        HouseInfoFragment mHouseInfoFragment = new HouseInfoFragment();
        mHouseInfoFragment.setArguments(args);
        return mHouseInfoFragment;
    }

    @Override
    protected void injectRouterParams() {
        super.injectRouterParams();
        // Gets the stored id, or 0 if none was stored.
        residentId = getArguments().getInt("id");
    }

    @Override
    public int getDividerHeightRes() {
        return R.dimen.dp_5;
    }

    @Override
    public int getDividerColorRes() {
        return R.color.color_f3f3f3;
    }

    @Override
    public String getPermissionKey() {
        return "house_info";
    }

    @Override
    protected void loadPage(int page) {
        /**
         * 房屋信息
         */
        RxHttpFormParam http = RxHttp.postForm("/shzl/relation/personnelHouse").add("id", residentId);
        http.asResponseList(HouseBean.class).
                to(RxLife.to(this))
                .subscribe(data -> {
                    // Stops the indicator even when the result is dropped below.
                    finishRefreshing();
                    // A permission revoked during the request makes the response be ignored.
                    if (!UserPermissionHelper.hasPermission(getPermissionKey())) {
                        return;
                    }
                    // An empty or null list only shows a toast, and the adapter keeps its current
                    // rows.
                    if (data == null || data.isEmpty()) {
                        showToast(getResString(R.string.no_data));
                        return;
                    }
                    houseAdapter.setList(data);
                }, throwable -> {
                    // Errors stop the indicator and show the exception message.
                    finishRefreshing();
                    showToast(throwable.getMessage());
                });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return houseAdapter;
    }
}
