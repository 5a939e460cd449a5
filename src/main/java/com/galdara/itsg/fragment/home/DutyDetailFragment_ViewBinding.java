/*
 * Links DutyDetailFragment's fields to views in the inflated layout. The constructor fails fast if
 * any of the seven ids is missing from source. unbind clears the references so that the fragment
 * does not keep views from a destroyed layout.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

/**
 * Binds seven text views only. There are no listeners, so unbind() just nulls the fields.
 */
public class DutyDetailFragment_ViewBinding implements Unbinder {
  private DutyDetailFragment target;

  @UiThread
  public DutyDetailFragment_ViewBinding(DutyDetailFragment target, View source) {
    this.target = target;

    target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tvDutyName, "field 'tvDutyName'", TextView.class);
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tvLeaderName, "field 'tvLeaderName'", TextView.class);
    target.tvDutyNum = Utils.findRequiredViewAsType(source, R.id.tvDutyNum, "field 'tvDutyNum'", TextView.class);
    target.tvDutyTimes = Utils.findRequiredViewAsType(source, R.id.tvDutyTimes, "field 'tvDutyTimes'", TextView.class);
    target.tvDutyArea = Utils.findRequiredViewAsType(source, R.id.tvDutyArea, "field 'tvDutyArea'", TextView.class);
    target.tvDutyPerson = Utils.findRequiredViewAsType(source, R.id.tvDutyPerson, "field 'tvDutyPerson'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyDetailFragment target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDutyName = null;
    target.tvLeaderName = null;
    target.tvDutyNum = null;
    target.tvDutyTimes = null;
    target.tvDutyArea = null;
    target.tvDutyPerson = null;
    target.tvCreateTime = null;
  }
}
