/*
 * Binds the views of an EventCensusFragment layout to the fragment's fields and routes clicks on
 * the time, classify, area and status labels to the fragment's single onViewClicked handler. The
 * constructor resolves each view from the root once and keeps the four clickable views in its own
 * fields. It does this because unbind clears the fragment's references before it detaches the
 * listeners. unbind runs at most once; a second call throws.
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

public class EventCensusFragment_ViewBinding implements Unbinder {
  private EventCensusFragment target;

  /**
   * These private copies of the clickable views are the only handles left for removing the
   * listeners once unbind has nulled the fragment's fields.
   */
  private View tvTimeView;

  private View tvClassifyView;

  private View tvAreaView;

  private View tvStatusView;

  @UiThread
  public EventCensusFragment_ViewBinding(final EventCensusFragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View and then cast for the field. The same
    // instance therefore receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The listener captures the final target, which is why unbind must remove it from the view.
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
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    // Unlike the labels, the empty-state container is bound as a plain View with no cast.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCensusFragment target = this.target;
    // Throws when called again after a completed unbind, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvClassify = null;
    target.tvArea = null;
    target.tvStatus = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.empty = null;
    target.emptyImage = null;
    target.emptyText = null;

    // Listeners are removed only after the fields are cleared, using the copies kept in this
    // binding.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
  }
}
