/*
 * Builds the view links for DailyRecordReportingFragment and must be constructed after the layout
 * is inflated. Each lookup fails at once if its id is missing from source. The two icons share one
 * click method, and the fragment's switch on the view id tells them apart. unbind can run only
 * once.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

/**
 * Assigns the fragment's views from the inflated layout and routes both icon clicks to
 * onViewClicked. unbind() reverses all of it.
 */
public class DailyRecordReportingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private DailyRecordReportingFragment target;

  /**
   * These references are kept only so that unbind can remove the listeners.
   */
  private View timeSelectView;
  private View locationView;

  @UiThread
  public DailyRecordReportingFragment_ViewBinding(final DailyRecordReportingFragment target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    View view;
    // The message text names both the field and the method, for use in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.ivTimeSelect, "field 'ivTimeSelect' and method 'onViewClicked'");
    target.ivTimeSelect = Utils.castView(view, R.id.ivTimeSelect, "field 'ivTimeSelect'", ImageView.class);
    // Kept so that unbind() can detach the click listener later.
    timeSelectView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps does not open the
    // page or the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etReportCon = Utils.findRequiredViewAsType(source, R.id.etReportCon, "field 'etReportCon'", EditText.class);
    target.tvConNum = Utils.findRequiredViewAsType(source, R.id.tvConNum, "field 'tvConNum'", TextView.class);
    target.rvSelectImg = Utils.findRequiredViewAsType(source, R.id.rvSelectImg, "field 'rvSelectImg'", RecyclerView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRecordReportingFragment target = this.target;
    // A second call fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivTimeSelect = null;
    target.tvAddress = null;
    target.ivLocation = null;
    target.etReportCon = null;
    target.tvConNum = null;
    target.rvSelectImg = null;
    target.etDetailAddress = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    timeSelectView.setOnClickListener(null);
    timeSelectView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
