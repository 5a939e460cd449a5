/*
 * Binds SelectAddWayFragment's two add-way tiles to its onViewClicked through debouncing click
 * listeners. It keeps both views so that unbind can detach the listeners. unbind works once: it
 * nulls target, and a second call throws IllegalStateException.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class SelectAddWayFragment_ViewBinding implements Unbinder {
  private SelectAddWayFragment target;

  private View viewQuickAdd;

  private View viewManualAdd;

  @UiThread
  public SelectAddWayFragment_ViewBinding(SelectAddWayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ctlQuickAdd, "method 'onViewClicked'");
    viewQuickAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlManualAdd, "method 'onViewClicked'");
    viewManualAdd = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewQuickAdd.setOnClickListener(null);
    viewQuickAdd = null;
    viewManualAdd.setOnClickListener(null);
    viewManualAdd = null;
  }
}
