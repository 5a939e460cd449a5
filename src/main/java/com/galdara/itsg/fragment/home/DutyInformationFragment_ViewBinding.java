/*
 * Binds the views of a DutyInformationFragment layout to that fragment's fields and connects its
 * two clickable labels to the fragment's onViewClicked. The constructor looks up every view in the
 * given root and stores it on the target. unbind later clears those fields and detaches the
 * listeners, and it may run only once per binding.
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

public class DutyInformationFragment_ViewBinding implements Unbinder {
  private DutyInformationFragment target;

  /**
   * Kept so that unbind can still remove the click listener from this view after the fragment's
   * own field has been cleared.
   */
  private View tvAllView;

  private View tvClassifyView;

  @UiThread
  public DutyInformationFragment_ViewBinding(final DutyInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, ButterKnife's lookup throws, and the message names the field and
    // method from this description. A layout mismatch therefore fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // Both labels share onViewClicked, which receives the clicked view as its argument. The
    // debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'onViewClicked'");
    target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above instead of clearing
    // everything twice.
    this.target = null;

    target.tvAll = null;
    target.tvClassify = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from
    // referencing it.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
  }
}
