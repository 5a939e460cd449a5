/*
 * Connects TrajectoryAnalysisFragment to its layout: the constructor finds the required tab layout
 * and date button, and sends taps on the button to onViewClicked through a debouncing listener, so
 * a rapid double tap opens one popup. unbind clears both fields and detaches that listener, and a
 * second unbind call throws because target is already null.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.CommonTabLayout;
import com.galdara.itsg.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TrajectoryAnalysisFragment_ViewBinding implements Unbinder {
  private TrajectoryAnalysisFragment target;

  private View sbSelectTimeClickView;

  @UiThread
  public TrajectoryAnalysisFragment_ViewBinding(TrajectoryAnalysisFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.cTabLayout, "field 'tabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.sbSelectTime, "field 'sbSelectTime' and method 'onViewClicked'");
    target.sbSelectTime = Utils.castView(view, R.id.sbSelectTime, "field 'sbSelectTime'", SuperButton.class);
    // Kept so unbind can remove the click listener, which captures the fragment, after the
    // fragment's own field has been nulled.
    sbSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrajectoryAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.sbSelectTime = null;

    sbSelectTimeClickView.setOnClickListener(null);
    sbSelectTimeClickView = null;
  }
}
