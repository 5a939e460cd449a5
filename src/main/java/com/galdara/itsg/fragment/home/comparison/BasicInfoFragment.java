/*
 * Shows one resident's basic record as a single-row list under the "base_info" permission. The
 * resident id goes from newInstance through the fragment arguments into residentId. Each refresh
 * posts that id to the resident-city endpoint and does not send the page number.
 */
package com.galdara.itsg.fragment.home.comparison;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.adapter.BasicInfoAdapter;
import com.galdara.itsg.bean.BasicInfoBean;
import com.galdara.itsg.utils.UserPermissionHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(anim = CoreAnim.none)
public class BasicInfoFragment extends BaseComparisionFragment {

    private BasicInfoAdapter basicInfoAdapter = new BasicInfoAdapter();

    private int residentId;

    /**
     * The id is put in the arguments Bundle, not a field, so the framework restores it when the
     * fragment is recreated.
     */
    public static BasicInfoFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        BasicInfoFragment mBasicInfoFragment = new BasicInfoFragment();
        mBasicInfoFragment.setArguments(args);
        return mBasicInfoFragment;
    }


    @Override
    protected void injectRouterParams() {
        super.injectRouterParams();
        // Reads back the id stored by newInstance. If the key is absent, getInt returns 0.
        residentId = getArguments().getInt("id");
    }

    @Override
    protected void loadPage(int page) {
        RxHttpFormParam http = RxHttp.postForm("shzl/relation/residentCity")
                .add("id", residentId);
        http.asResponse(BasicInfoBean.class).
                to(RxLife.to(this))
                .subscribe(data -> {
                    // The indicator is stopped before the permission check, so the refresh ends
                    // even when the result is dropped.
                    finishRefreshing();
                    // The permission can be revoked while the request is in flight. The result is
                    // then discarded and the cleared list stays empty.
                    if (!UserPermissionHelper.hasPermission(getPermissionKey())) {
                        return;
                    }
                    // The endpoint returns a single object, so it is wrapped in a one-element list
                    // for the adapter.
                    List<BasicInfoBean> basicInfoList = new ArrayList<>();
                    basicInfoList.add(data);
                    basicInfoAdapter.setList(basicInfoList);
                }, throwable -> {
                    finishRefreshing();
                    showToast(throwable.getMessage());
                });
    }

    @Override
    public String getPermissionKey() {
        return "base_info";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return basicInfoAdapter;
    }
}
