/*
 * Lists the family ties of one resident under the "home_relation" permission, with rows separated
 * by the dp_5 divider. newInstance puts the resident id in the arguments, injectRouterParams
 * copies it into residentId, and each refresh posts it to the family-ties endpoint. The page
 * counter from the base is ignored, and load-more stays off.
 */
package com.galdara.itsg.fragment.home.comparison;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.FamilyInfoAdapter;
import com.galdara.itsg.bean.ResidentRelationBean;
import com.galdara.itsg.utils.UserPermissionHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(anim = CoreAnim.none)
public class FamilyRelationsFragment extends BaseComparisionFragment {
    private FamilyInfoAdapter familyInfoAdapter = new FamilyInfoAdapter();
    private int residentId;

    /**
     * The arguments Bundle carries the id through fragment recreation, which a constructor
     * argument would not.
     */
    public static FamilyRelationsFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        FamilyRelationsFragment familyRelationsFragment = new FamilyRelationsFragment();
        familyRelationsFragment.setArguments(args);
        return familyRelationsFragment;
    }

    @Override
    protected void injectRouterParams() {
        super.injectRouterParams();
        // If the arguments lack "id", getInt yields 0 and the request is sent with that value.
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
        return "home_relation";
    }

    @Override
    protected void loadPage(int page) {
        /**
         * 家庭关系
         */
        RxHttpFormParam http = RxHttp.postForm("shzl/relation/familyTies").add("id", residentId);
        http.asResponseList(ResidentRelationBean.class).
                to(RxLife.to(this))
                .subscribe(data -> {
                    // Ends the refresh first, whatever the outcome below.
                    finishRefreshing();
                    // The result is thrown away if the permission was removed while waiting, so no
                    // relations appear to a user who has lost access.
                    if (!UserPermissionHelper.hasPermission(getPermissionKey())) {
                        return;
                    }
                    // With no relations the user sees a toast, and the list keeps whatever it held
                    // before.
                    if (data == null || data.isEmpty()) {
                        showToast(getResString(R.string.no_data));
                        return;
                    }
                    familyInfoAdapter.setList(data);
                }, throwable -> {
                    // The error path also stops the indicator before showing the message.
                    finishRefreshing();
                    showToast(throwable.getMessage());
                });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return familyInfoAdapter;
    }
}
