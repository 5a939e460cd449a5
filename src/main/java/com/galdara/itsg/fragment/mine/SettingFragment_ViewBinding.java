/*
 * Connects a SettingFragment to its layout. The constructor fills the fragment's two row
 * containers and two labels, and gives the feedback, version and cache rows debouncing click
 * listeners that forward to onViewClicked. unbind clears those fields, detaches the three
 * listeners and can succeed only once.
 */
package com.galdara.itsg.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept only so unbind can detach the feedback row's listener.
   */
  private View viewFeedback;

  private View viewVersionUpdate;

  /**
   * The cache row has no fragment field, so unbind reaches it only through this reference.
   */
  private View viewCache;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ctFeedback, "field 'ctFeedback' and method 'onViewClicked'");
    target.ctFeedback = Utils.castView(view, R.id.ctFeedback, "field 'ctFeedback'", ConstraintLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one handler, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctVersionUpdate, "field 'ctVersionUpdate' and method 'onViewClicked'");
    target.ctVersionUpdate = Utils.castView(view, R.id.ctVersionUpdate, "field 'ctVersionUpdate'", ConstraintLayout.class);
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    // Looked up for its click only, with no field assignment.
    view = Utils.findRequiredView(source, R.id.ctCache, "method 'onViewClicked'");
    viewCache = view;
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
    SettingFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctFeedback = null;
    target.ctVersionUpdate = null;
    target.tvVersion = null;
    target.tvCache = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
  }
}
