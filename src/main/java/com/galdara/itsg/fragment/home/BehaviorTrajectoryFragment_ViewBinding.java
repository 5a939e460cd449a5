/*
 * Wires the behaviour-trajectory fragment to its layout. The constructor finds each required view
 * by id, checks its type and stores it in the fragment's fields. It also gives the four section
 * headers click listeners that forward to onViewClicked. unbind reverses this: it nulls every
 * field and detaches those four listeners, and calling it a second time fails.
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

import com.galdara.itsg.R;

public class BehaviorTrajectoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as cleared.
   */
  private BehaviorTrajectoryFragment target;

  /**
   * The four header views are kept here only so unbind can remove their click listeners.
   */
  private View viewEventUpdate;

  private View viewLogReporting;

  private View viewEventHandle;

  private View viewGridMemberVisit;

  /**
   * Must run on the UI thread with the fragment's inflated root as source. A missing id or wrong
   * view type throws, with the quoted field name in the message.
   */
  @UiThread
  public BehaviorTrajectoryFragment_ViewBinding(final BehaviorTrajectoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
    target.tvOnlineDuration = Utils.findRequiredViewAsType(source, R.id.tvOnlineDuration, "field 'tvOnlineDuration'", TextView.class);
    target.tvMoveDistance = Utils.findRequiredViewAsType(source, R.id.tvMoveDistance, "field 'tvMoveDistance'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // The description names both the field and the method, because this view also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvEventUpdate, "field 'tvEventUpdate' and method 'onViewClicked'");
    target.tvEventUpdate = Utils.castView(view, R.id.tvEventUpdate, "field 'tvEventUpdate'", TextView.class);
    viewEventUpdate = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks after the last one, so a fast double tap toggles a section only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEventUpdateNum = Utils.findRequiredViewAsType(source, R.id.tvEventUpdateNum, "field 'tvEventUpdateNum'", TextView.class);
    target.rvEventUpdate = Utils.findRequiredViewAsType(source, R.id.rvEventUpdate, "field 'rvEventUpdate'", RecyclerView.class);
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.ivArrow2, "field 'ivArrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEventHandle, "field 'tvEventHandle' and method 'onViewClicked'");
    target.tvEventHandle = Utils.castView(view, R.id.tvEventHandle, "field 'tvEventHandle'", TextView.class);
    viewEventHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEventHandleNum = Utils.findRequiredViewAsType(source, R.id.tvEventHandleNum, "field 'tvEventHandleNum'", TextView.class);
    target.rvEventHandle = Utils.findRequiredViewAsType(source, R.id.rvEventHandle, "field 'rvEventHandle'", RecyclerView.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.ivArrow3, "field 'ivArrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLogReporting, "field 'tvLogReporting' and method 'onViewClicked'");
    target.tvLogReporting = Utils.castView(view, R.id.tvLogReporting, "field 'tvLogReporting'", TextView.class);
    viewLogReporting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLogReportingNum = Utils.findRequiredViewAsType(source, R.id.tvLogReportingNum, "field 'tvLogReportingNum'", TextView.class);
    target.rvLogReporting = Utils.findRequiredViewAsType(source, R.id.rvLogReporting, "field 'rvLogReporting'", RecyclerView.class);
    target.ivArrow4 = Utils.findRequiredViewAsType(source, R.id.ivArrow4, "field 'ivArrow4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvGridMemberVisit, "field 'tvGridMemberVisit' and method 'onViewClicked'");
    target.tvGridMemberVisit = Utils.castView(view, R.id.tvGridMemberVisit, "field 'tvGridMemberVisit'", TextView.class);
    viewGridMemberVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGridMemberVisitNum = Utils.findRequiredViewAsType(source, R.id.tvGridMemberVisitNum, "field 'tvGridMemberVisitNum'", TextView.class);
    target.rvGridMemberVisit = Utils.findRequiredViewAsType(source, R.id.rvGridMemberVisit, "field 'rvGridMemberVisit'", RecyclerView.class);
  }

  /**
   * Callable once per binding. Nulling the target first makes a second call hit the
   * IllegalStateException guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    BehaviorTrajectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignIn = null;
    target.tvSignOut = null;
    target.tvOnlineDuration = null;
    target.tvMoveDistance = null;
    target.ivArrow = null;
    target.tvEventUpdate = null;
    target.tvEventUpdateNum = null;
    target.rvEventUpdate = null;
    target.ivArrow2 = null;
    target.tvEventHandle = null;
    target.tvEventHandleNum = null;
    target.rvEventHandle = null;
    target.ivArrow3 = null;
    target.tvLogReporting = null;
    target.tvLogReportingNum = null;
    target.rvLogReporting = null;
    target.ivArrow4 = null;
    target.tvGridMemberVisit = null;
    target.tvGridMemberVisitNum = null;
    target.rvGridMemberVisit = null;

    // Listeners are removed before the references go, so the headers stop forwarding taps to the
    // fragment.
    viewEventUpdate.setOnClickListener(null);
    viewEventUpdate = null;
    viewEventHandle.setOnClickListener(null);
    viewEventHandle = null;
    viewLogReporting.setOnClickListener(null);
    viewLogReporting = null;
    viewGridMemberVisit.setOnClickListener(null);
    viewGridMemberVisit = null;
  }
}
