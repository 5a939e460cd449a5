/*
 * Connects SystemMsgFragment to its layout: the constructor finds three views by id and stores
 * them in the fragment's fields, and unbind clears those fields again. Every lookup is required,
 * so a layout missing one of these ids fails at binding time rather than later in use.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class SystemMsgFragment_ViewBinding implements Unbinder {
  private SystemMsgFragment target;

  @UiThread
  public SystemMsgFragment_ViewBinding(SystemMsgFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, any later unbind call fails the check above instead of running
    // twice.
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyLayout = null;
  }
}
