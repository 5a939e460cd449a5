/*
 * Binds the list and refresh-layout fields of the base list fragment from the given view and
 * clears them in unbind, which may run only once. The tab subclasses inherit these two fields.
 */
package com.galdara.itsg.fragment.home.comparison;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class BaseComparisionFragment_ViewBinding implements Unbinder {
  private BaseComparisionFragment target;

  @UiThread
  public BaseComparisionFragment_ViewBinding(BaseComparisionFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type, so every layout used with this fragment
    // needs both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseComparisionFragment target = this.target;
    // A repeated unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
