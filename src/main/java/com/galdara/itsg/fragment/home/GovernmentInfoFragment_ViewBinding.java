/*
 * Binds the list and the empty view to the fragment's fields by id. unbind sets them back to null.
 * A second unbind throws, because the target is cleared on the first call.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class GovernmentInfoFragment_ViewBinding implements Unbinder {
  private GovernmentInfoFragment target;

  @UiThread
  public GovernmentInfoFragment_ViewBinding(GovernmentInfoFragment target, View source) {
    this.target = target;

    target.rvGovernmentInfo = Utils.findRequiredViewAsType(source, R.id.rvGovernmentInfo, "field 'rvGovernmentInfo'", RecyclerView.class);
    // The empty view is bound as a plain View, so any widget type in the layout is accepted.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGovernmentInfo = null;
    target.emptyLayout = null;
  }
}
