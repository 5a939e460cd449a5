/*
 * Binds DailyQueryFragment's views into its fields and routes clicks on the two tabs to its
 * onViewClicked, following Butter Knife's Unbinder pattern. The tab views are also kept here, so
 * unbind can remove their click listeners as well as null the fields. unbind works once. It nulls
 * target, and a second call throws IllegalStateException.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class DailyQueryFragment_ViewBinding implements Unbinder {

    private DailyQueryFragment target;
    private View tvAllView;
    private View tvClassifyView;

    @UiThread
    public DailyQueryFragment_ViewBinding(final DailyQueryFragment target, View source) {
        this.target = target;

        View view;
        // The tab view is found first and cast afterwards, so the same View both fills the field
        // and receives the click listener.
        view=Utils.findRequiredView(source,R.id.tvAll,"field 'tvAll' and method 'onViewClicked'");
        target.tvAll=Utils.castView(view,R.id.tvAll,"field 'tvAll'", TextView.class);
        tvAllView=view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, then passes
        // the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view=Utils.findRequiredView(source,R.id.tvClassify,"field 'tvClassify' and method 'onViewClicked'");
        target.tvClassify=Utils.castView(view,R.id.tvClassify,"field 'tvClassify'",TextView.class);
        tvClassifyView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // viewDivider and emptyLayout are plain Views, so they need no type cast. viewDivider is
        // the popup's anchor.
        target.viewDivider=Utils.findRequiredView(source,R.id.viewDivider,"field 'viewDivider'");
        target.recyclerView=Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
        target.smartLayout=Utils.findRequiredViewAsType(source,R.id.smartLayout,"field 'smartLayout'", SmartRefreshLayout.class);
        target.emptyLayout=Utils.findRequiredView(source,R.id.empty,"field 'emptyLayout'");
        target.emptyImage=Utils.findRequiredViewAsType(source,R.id.emptyImage,"field 'emptyImage'",ImageView.class);
        target.emptyText=Utils.findRequiredViewAsType(source,R.id.emptyText,"field 'emptyText'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyQueryFragment target = this.target;
        if(target==null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call fail the null check.
        this.target=null;
        target.tvAll=null;
        target.tvClassify=null;
        target.viewDivider=null;
        target.recyclerView=null;
        target.smartLayout=null;
        target.emptyLayout=null;
        target.emptyImage=null;
        target.emptyText=null;

        // The click listeners are removed, so the tab views no longer call into the unbound
        // fragment.
        tvAllView.setOnClickListener(null);
        tvAllView=null;
        tvClassifyView.setOnClickListener(null);
        tvClassifyView=null;
    }
}
