/*
 * Lists the vehicles linked to one resident under the "car_info" permission, with rows separated
 * by the dp_5 divider. Each refresh requests the whole list for residentId and does not send a
 * page number. Load-more keeps the base default of off.
 */
package com.galdara.itsg.fragment.home.comparison;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.CarInfoAdapter;
import com.galdara.itsg.bean.CarInfoBean;
import com.galdara.itsg.utils.UserPermissionHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(anim = CoreAnim.none)
public class CarInfoFragment extends BaseComparisionFragment {


    private CarInfoAdapter carInfoAdapter = new CarInfoAdapter();
    private int residentId;


    /**
     * The id goes into the arguments so the framework restores it with the fragment.
     */
    public static CarInfoFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        CarInfoFragment mCarInfoFragment = new CarInfoFragment();
        mCarInfoFragment.setArguments(args);
        return mCarInfoFragment;
    }

    @Override
    protected void injectRouterParams() {
        super.injectRouterParams();
        // Takes the id stored by newInstance, or 0 if the key is absent.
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
        return "car_info";
    }

    @Override
    protected void loadPage(int page) {
        /**
         * 车辆信息
         */
        RxHttpFormParam http = RxHttp.postForm("/shzl/relation/personnelCar").add("id", residentId);
        http.asResponseList(CarInfoBean.class).
                to(RxLife.to(this))
                .subscribe(data -> {
                    // Called before any early return so the refresh indicator always stops.
                    finishRefreshing();
                    // Drops the result if the permission was revoked during the request, leaving
                    // the list that was cleared on revocation.
                    if (!UserPermissionHelper.hasPermission(getPermissionKey())) {
                        return;
                    }
                    // A null or empty result only shows a toast. setList is skipped, so rows from
                    // an earlier load stay on screen.
                    if (data == null || data.isEmpty()) {
                        showToast(getResString(R.string.no_data));
                        return;
                    }
                    carInfoAdapter.setList(data);
                }, throwable -> {
                    // Failures also stop the indicator, then show the exception message as a
                    // toast.
                    finishRefreshing();
                    showToast(throwable.getMessage());
                });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return carInfoAdapter;
    }
}
