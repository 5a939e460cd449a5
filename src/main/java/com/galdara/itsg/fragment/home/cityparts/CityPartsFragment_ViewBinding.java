/*
 * Binds CityPartsFragment's view fields to the views of an inflated layout and routes clicks on
 * the category and type filter rows to its onViewClicked, which switches on the view id. The
 * constructor does all lookups at once, and unbind undoes them a single time, nulling the
 * fragment's fields and removing both click listeners.
 */
package com.galdara.itsg.fragment.home.cityparts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class CityPartsFragment_ViewBinding implements Unbinder {
  private CityPartsFragment target;

  private View llCategoryView;

  private View llTypeView;

  @UiThread
  public CityPartsFragment_ViewBinding(final CityPartsFragment target, View source) {
    this.target = target;

    View view;
    // Views are found by resource id, so the field etSearch comes from the view with id et_search
    // even though their names differ.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // viewDivider and emptyView are bound as plain View, so no type check is made on them.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.llCategory, "method 'onViewClicked'");
    llCategoryView = view;
    // Debouncing drops a second tap while the first is pending, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llType, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPartsFragment target = this.target;
    // A second unbind throws here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCategory = null;
    target.tvType = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyText = null;
    target.emptyView = null;

    // The listeners are cleared first because each one captures target and would keep the fragment
    // alive through the view.
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
