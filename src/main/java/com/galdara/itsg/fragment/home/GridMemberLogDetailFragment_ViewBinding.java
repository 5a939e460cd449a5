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
 * Holds the fragment only from construction until unbind(); each view field is looked up in the
 * inflated source by its id.
 */
public class GridMemberLogDetailFragment_ViewBinding implements Unbinder {
  private GridMemberLogDetailFragment target;

  @UiThread
  public GridMemberLogDetailFragment_ViewBinding(GridMemberLogDetailFragment target, View source) {
    this.target = target;

    target.tvLogCon = Utils.findRequiredViewAsType(source, R.id.tvLogCon, "field 'tvLogCon'", TextView.class);
    target.tvLogTime = Utils.findRequiredViewAsType(source, R.id.tvLogTime, "field 'tvLogTime'", TextView.class);
    target.rvLogImage = Utils.findRequiredViewAsType(source, R.id.rvLogImage, "field 'rvLogImage'", RecyclerView.class);
    target.tvReportLocation = Utils.findRequiredViewAsType(source, R.id.tvReportLocation, "field 'tvReportLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridMemberLogDetailFragment target = this.target;
    // A second unbind() call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the fragment holding no views once it is unbound.
    target.tvLogCon = null;
    target.tvLogTime = null;
    target.rvLogImage = null;
    target.tvReportLocation = null;
  }
}
