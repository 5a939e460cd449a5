/*
 * Binds the list, refresh layout and empty-state views of EventHandleChildFragment's layout to its
 * fields, and nulls them again on unbind.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class EventHandleChildFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which is how a repeated unbind is detected.
   */
  private EventHandleChildFragment target;

  @UiThread
  public EventHandleChildFragment_ViewBinding(EventHandleChildFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    // The empty-state container is bound as a plain View, without a cast, under the field name
    // emptyLayout.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventHandleChildFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
  }
}
