/*
 * Connects GridMemberVisitFragment's @BindView fields to views in the inflated layout and routes
 * clicks on the two tab views to its onViewClicked. Both listeners pass the clicked view, so
 * onViewClicked tells the tabs apart by id. The two tab views are kept in fields because unbind()
 * must remove their listeners as well as null the fragment's fields.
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

/**
 * Binds the views and wires both tab clicks to onViewClicked; unbind() undoes both.
 */
public class GridMemberVisitFragment_ViewBinding implements Unbinder {
  private GridMemberVisitFragment target;

  /**
   * Kept only so that unbind() can detach this view's click listener. The fragment's tvAll field
   * is nulled before that happens.
   */
  private View viewTvAll;

  private View viewTvClassify;

  @UiThread
  public GridMemberVisitFragment_ViewBinding(GridMemberVisitFragment target, View source) {
    // The anonymous listeners below capture the constructor parameter, not this.target. They would
    // keep calling the fragment after unbind unless unbind() removes them.
    this.target = target;

    View view;
    // The tvAll and tvClassify views are also kept in fields so that unbind() can detach their
    // click listeners.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the reset it posts
    // after a click runs on the main thread, so a rapid double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'onViewClicked'");
    target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    viewTvClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up as a plain View. The fragment also uses it as the anchor for the
    // time-selection popup.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    // The layout id "empty" feeds the field emptyLayout. The error text names the field, not the
    // id.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridMemberVisitFragment target = this.target;
    // A second unbind() call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvClassify = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;

    // Detaching the listeners stops further taps from reaching the fragment through the captured
    // reference.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvClassify.setOnClickListener(null);
    viewTvClassify = null;
  }
}
