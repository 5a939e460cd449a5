/*
 * Binds AddVisitRecordFragment's six view fields and routes clicks on the time-select icon to
 * onViewClicked, then undoes both in unbind. The icon view is kept in timeSelectView so that
 * unbind can remove its listener.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class AddVisitRecordFragment_ViewBinding implements Unbinder {
  private AddVisitRecordFragment target;

  private View timeSelectView;

  @UiThread
  public AddVisitRecordFragment_ViewBinding(final AddVisitRecordFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etVisitLocation = Utils.findRequiredViewAsType(source, R.id.etVisitLocation, "field 'etVisitLocation'", EditText.class);
    target.etVisitObj = Utils.findRequiredViewAsType(source, R.id.etVisitObj, "field 'etVisitObj'", EditText.class);
    target.etVisitCon = Utils.findRequiredViewAsType(source, R.id.etVisitCon, "field 'etVisitCon'", EditText.class);
    target.tvConNum = Utils.findRequiredViewAsType(source, R.id.tvConNum, "field 'tvConNum'", TextView.class);
    target.rvSelectImg = Utils.findRequiredViewAsType(source, R.id.rvSelectImg, "field 'rvSelectImg'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivTimeSelect, "method 'onViewClicked'");
    timeSelectView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat clicks,
    // before reaching onViewClicked.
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
    AddVisitRecordFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etVisitLocation = null;
    target.etVisitObj = null;
    target.etVisitCon = null;
    target.tvConNum = null;
    target.rvSelectImg = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    timeSelectView.setOnClickListener(null);
    timeSelectView = null;
  }
}
