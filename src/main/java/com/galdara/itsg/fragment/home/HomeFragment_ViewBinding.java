/*
 * Binds a HomeFragment's view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each view by id under source and stores it in the matching field. Four
 * of those views get a debounced click listener that forwards to target.onViewClicked. Those four
 * views are also kept here, so unbind() can remove their listeners after nulling every field.
 * unbind() may run only once per binding.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;
import com.stx.xhb.androidx.XBanner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * Created with the fragment and its root view, and used as a ButterKnife Unbinder, so the owner
 * calls unbind() when the view goes away.
 */
public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind(); a null value means the bindings were already cleared.
     */
    private HomeFragment bindingTarget;
    /**
     * This and the next three fields keep the clickable views so unbind() can detach their
     * listeners even after the fragment's own fields are nulled.
     */
    private View ivLocationView;
    private View sbSignView;
    private View ivSystemMsgView;
    private View sbMsgNumView;

    /**
     * Each lookup fails at once if the id is missing from source or the view is not of the
     * requested class, so a layout change shows up here and not later as a null field.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        bindingTarget = target;
        target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax,
            "field 'parallax'", ImageView.class);
        target.smartHeader = Utils.findRequiredViewAsType(source, R.id.smartHeader,
            "field 'smartHeader'", ClassicsHeader.class);
        target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner,
            "field 'xBanner'", XBanner.class);
        target.rvEventHandle = Utils.findRequiredViewAsType(source, R.id.rvEventHandle,
            "field 'rvEventHandle'", RecyclerView.class);
        target.llEventHandle = Utils.findRequiredViewAsType(source, R.id.llEventHandle,
            "field 'llEventHandle'", LinearLayout.class);
        // Reused for each of the four clickable ids: looked up once, then cast into the field and
        // given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ivLocation,
            "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view, R.id.ivLocation,
            "field 'ivLocation'", ImageView.class);
        ivLocationView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so one tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the fragment's one onViewClicked tells
                // ivLocation, sbSign, ivSystemMsg and sbMsgNum apart by the view it gets.
                target.onViewClicked(p0);
            }
        });
        target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tvLocationInfo,
            "field 'tvLocationInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbSign,
            "field 'sbSign' and method 'onViewClicked'");
        target.sbSign = Utils.castView(view, R.id.sbSign,
            "field 'sbSign'", SuperButton.class);
        sbSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ctLocation = Utils.findRequiredViewAsType(source, R.id.ctLocation,
            "field 'ctLocation'", ConstraintLayout.class);
        target.rvRoutineWork = Utils.findRequiredViewAsType(source, R.id.rvRoutineWork,
            "field 'rvRoutineWork'", RecyclerView.class);
        target.ctRoutineWork = Utils.findRequiredViewAsType(source, R.id.ctRoutineWork,
            "field 'ctRoutineWork'", ConstraintLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout,
            "field 'tableLayout'", SlidingTabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout,
            "field 'appBarLayout'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager,
            "field 'viewpager'", ViewPager.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout,
            "field 'smartLayout'", SmartRefreshLayout.class);
        // statusBar and mainLine are bound as plain Views with no cast, so any view type in the
        // layout fits.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar,
            "field 'statusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle,
            "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSystemMsg,
            "field 'ivSystemMsg' and method 'onViewClicked'");
        target.ivSystemMsg = Utils.castView(view, R.id.ivSystemMsg,
            "field 'ivSystemMsg'", ImageView.class);
        ivSystemMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbMsgNum,
            "field 'sbMsgNum' and method 'onViewClicked'");
        target.sbMsgNum = Utils.castView(view, R.id.sbMsgNum,
            "field 'sbMsgNum'", SuperButton.class);
        sbMsgNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
            "field 'toolbar'", LinearLayout.class);
        target.ctlLayout = Utils.findRequiredViewAsType(source, R.id.ctlLayout,
            "field 'ctlLayout'", ConstraintLayout.class);
        target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rlIndicator,
            "field 'rlIndicator'", FrameLayout.class);
        target.mainLine = Utils.findRequiredView(source, R.id.mainLine,
            "field 'mainLine'");
    }

    /**
     * Releases the fragment's view references and the four click listeners; it must be called on
     * the main thread, once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = bindingTarget;
        if (target == null) {
            // A second call lands here, because the first one nulled bindingTarget.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the binding counts as released from this point
        // on.
        bindingTarget = null;

        target.parallax = null;
        target.smartHeader = null;
        target.xBanner = null;
        target.rvEventHandle = null;
        target.llEventHandle = null;
        target.ivLocation = null;
        target.tvLocationInfo = null;
        target.sbSign = null;
        target.ctLocation = null;
        target.rvRoutineWork = null;
        target.ctRoutineWork = null;
        target.tableLayout = null;
        target.appBarLayout = null;
        target.viewpager = null;
        target.smartLayout = null;
        target.statusBar = null;
        target.tvTitle = null;
        target.ivSystemMsg = null;
        target.sbMsgNum = null;
        target.toolbar = null;
        target.ctlLayout = null;
        target.rlIndicator = null;
        target.mainLine = null;

        // The listener objects hold target, so removing them keeps the views from holding the
        // fragment after unbind.
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        sbSignView.setOnClickListener(null);
        sbSignView = null;
        ivSystemMsgView.setOnClickListener(null);
        ivSystemMsgView = null;
        sbMsgNumView.setOnClickListener(null);
        sbMsgNumView = null;
    }
}
