/*
 * Connects GridMemberVisitDetailFragment's five @BindView fields to views in the inflated layout,
 * and sets them back to null on unbind.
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

/**
 * Holds the fragment only until unbind(); each view field is looked up in the inflated source by
 * its id.
 */
public class GridMemberVisitDetailFragment_ViewBinding implements Unbinder {
  private GridMemberVisitDetailFragment target;

  @UiThread
  public GridMemberVisitDetailFragment_ViewBinding(GridMemberVisitDetailFragment target,
      View source) {
    // The constructor keeps the fragment so that unbind() can null its fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. A layout
    // change that drops or retypes any of these ids therefore fails at bind time, not at first
    // use.
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tvVisitTime, "field 'tvVisitTime'", TextView.class);
    target.tvVisitLocation = Utils.findRequiredViewAsType(source, R.id.tvVisitLocation, "field 'tvVisitLocation'", TextView.class);
    target.tvVisitPerson = Utils.findRequiredViewAsType(source, R.id.tvVisitPerson, "field 'tvVisitPerson'", TextView.class);
    target.tvVisitDescription = Utils.findRequiredViewAsType(source, R.id.tvVisitDescription, "field 'tvVisitDescription'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridMemberVisitDetailFragment target = this.target;
    // Calling unbind() twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, which is what makes a second unbind() call fail.
    this.target = null;

    // From here on, fragment code that reads these view fields sees null.
    target.tvVisitTime = null;
    target.tvVisitLocation = null;
    target.tvVisitPerson = null;
    target.tvVisitDescription = null;
    target.rvImage = null;
  }
}
