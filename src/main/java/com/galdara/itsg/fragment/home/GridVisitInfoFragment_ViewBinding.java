/*
 * Binds GridVisitInfoFragment's four text views and image grid to views found by id under the
 * given root view, and clears them again on unbind. findRequiredViewAsType throws during
 * construction if an id is missing or its view has another type.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class GridVisitInfoFragment_ViewBinding implements Unbinder {
  private GridVisitInfoFragment fragment;

  @UiThread
  public GridVisitInfoFragment_ViewBinding(GridVisitInfoFragment target, View source) {
    fragment = target;

    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tvVisitTime, "field 'tvVisitTime'", TextView.class);
    target.tvVisitLocation = Utils.findRequiredViewAsType(source, R.id.tvVisitLocation, "field 'tvVisitLocation'", TextView.class);
    target.tvVisitPerson = Utils.findRequiredViewAsType(source, R.id.tvVisitPerson, "field 'tvVisitPerson'", TextView.class);
    target.tvVisitDescription = Utils.findRequiredViewAsType(source, R.id.tvVisitDescription, "field 'tvVisitDescription'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridVisitInfoFragment target = fragment;
    // A second unbind finds fragment already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the fragment.
    fragment = null;

    target.tvVisitTime = null;
    target.tvVisitLocation = null;
    target.tvVisitPerson = null;
    target.tvVisitDescription = null;
    target.rvImage = null;
  }
}
