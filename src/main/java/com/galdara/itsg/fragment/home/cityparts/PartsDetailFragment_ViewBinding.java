/*
 * Binds the nine views of the parts detail layout onto the fragment's fields when the binder is
 * built, and sets them all back to null in unbind, implementing ButterKnife's Unbinder. The binder
 * holds the target fragment until unbind runs, and that reference lets unbind run only once.
 */
package com.galdara.itsg.fragment.home.cityparts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class PartsDetailFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it, so null means the bindings have already been
   * released.
   */
  private PartsDetailFragment target;

  @UiThread
  public PartsDetailFragment_ViewBinding(PartsDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not the
    // requested class, and its message names the field. A layout change therefore fails here, not
    // later as a null field.
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tvPartName, "field 'tvPartName'", TextView.class);
    target.tvPartNum = Utils.findRequiredViewAsType(source, R.id.tvPartNum, "field 'tvPartNum'", TextView.class);
    target.tvPartCategory = Utils.findRequiredViewAsType(source, R.id.tvPartCategory, "field 'tvPartCategory'", TextView.class);
    target.tvPartType = Utils.findRequiredViewAsType(source, R.id.tvPartType, "field 'tvPartType'", TextView.class);
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tvUnits, "field 'tvUnits'", TextView.class);
    target.tvPartAddress = Utils.findRequiredViewAsType(source, R.id.tvPartAddress, "field 'tvPartAddress'", TextView.class);
    target.tvPersonInCharge = Utils.findRequiredViewAsType(source, R.id.tvPersonInCharge, "field 'tvPersonInCharge'", TextView.class);
    target.tvPersonInChargePhone = Utils.findRequiredViewAsType(source, R.id.tvPersonInChargePhone, "field 'tvPersonInChargePhone'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsDetailFragment target = this.target;
    // A second unbind call fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartName = null;
    target.tvPartNum = null;
    target.tvPartCategory = null;
    target.tvPartType = null;
    target.tvUnits = null;
    target.tvPartAddress = null;
    target.tvPersonInCharge = null;
    target.tvPersonInChargePhone = null;
    target.rvImage = null;
  }
}
