/*
 * Binds WantedOrderFragment's list and empty-state view from the layout on construction and clears
 * both fields on unbind. A missing or mistyped view throws at construction, and a second unbind
 * throws because target is already null.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class WantedOrderFragment_ViewBinding implements Unbinder {
  private WantedOrderFragment target;

  @UiThread
  public WantedOrderFragment_ViewBinding(WantedOrderFragment target, View source) {
    this.target = target;

    target.rvWantedOrder = Utils.findRequiredViewAsType(source, R.id.rvWantedOrder, "field 'rvWantedOrder'", RecyclerView.class);
    // emptyLayout is taken as a plain View because it is only shown or hidden.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WantedOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWantedOrder = null;
    target.emptyLayout = null;
  }
}
