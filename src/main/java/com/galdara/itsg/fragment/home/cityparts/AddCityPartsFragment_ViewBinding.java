/*
 * Binds an AddCityPartsFragment's view fields and click handlers to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id: eight
 * EditTexts and one RecyclerView go into the fragment's fields, and clicks on three image views
 * are routed to the fragment's single onViewClicked. unbind may run only once after construction.
 * It nulls the fragment's fields and detaches the listeners, so neither side keeps the other's
 * views.
 */
package com.galdara.itsg.fragment.home.cityparts;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class AddCityPartsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards is how a second unbind call is detected.
   */
  private AddCityPartsFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View ivPartCategoryView;

  private View ivPartTypeView;

  private View ivAddressView;

  @UiThread
  public AddCityPartsFragment_ViewBinding(final AddCityPartsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class; the quoted description is used to name the field in that error.
    target.etPartName = Utils.findRequiredViewAsType(source, R.id.etPartName, "field 'etPartName'", EditText.class);
    target.etPartNum = Utils.findRequiredViewAsType(source, R.id.etPartNum, "field 'etPartNum'", EditText.class);
    target.etPartCategory = Utils.findRequiredViewAsType(source, R.id.etPartCategory, "field 'etPartCategory'", EditText.class);
    target.etPartType = Utils.findRequiredViewAsType(source, R.id.etPartType, "field 'etPartType'", EditText.class);
    target.etUnits = Utils.findRequiredViewAsType(source, R.id.etUnits, "field 'etUnits'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etDirectorName = Utils.findRequiredViewAsType(source, R.id.etDirectorName, "field 'etDirectorName'", EditText.class);
    target.etDirectorPhone = Utils.findRequiredViewAsType(source, R.id.etDirectorPhone, "field 'etDirectorPhone'", EditText.class);
    target.rvAppendix = Utils.findRequiredViewAsType(source, R.id.rvAppendix, "field 'rvAppendix'", RecyclerView.class);
    // The one local view is reused for each clickable view, and all three forward to the same
    // onViewClicked, which must tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.ivPartCategory, "method 'onViewClicked'");
    ivPartCategoryView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier click is still
    // pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPartType, "method 'onViewClicked'");
    ivPartTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddress, "method 'onViewClicked'");
    ivAddressView = view;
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
    AddCityPartsFragment target = this.target;
    // This guard makes a repeated unbind fail loudly instead of nulling fields of a fragment that
    // may already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPartName = null;
    target.etPartNum = null;
    target.etPartCategory = null;
    target.etPartType = null;
    target.etUnits = null;
    target.etAddress = null;
    target.etDirectorName = null;
    target.etDirectorPhone = null;
    target.rvAppendix = null;

    // Each listener is cleared before its reference is dropped, because the anonymous listener
    // captures target and would keep the fragment reachable from the view.
    ivPartCategoryView.setOnClickListener(null);
    ivPartCategoryView = null;
    ivPartTypeView.setOnClickListener(null);
    ivPartTypeView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
  }
}
