/*
 * Connects TeamListFragment to its layout: the constructor finds five required views, stores them
 * in the fragment's fields and sends taps on both the arrow and the centre-name text to the same
 * onViewClicked. The two clickable views are also kept in fields of their own, so unbind can
 * detach their listeners after it has cleared the fragment's fields. A second unbind call throws,
 * because target is already null by then.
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

public class TeamListFragment_ViewBinding implements Unbinder {
  private TeamListFragment target;

  private View ivArrowClickView;

  private View gridNameClickView;

  @UiThread
  public TeamListFragment_ViewBinding(TeamListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    ivArrowClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not toggle
    // the lists twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGridName, "field 'tvGridName' and method 'onViewClicked'");
    target.tvGridName = Utils.castView(view, R.id.tvGridName, "field 'tvGridName'", TextView.class);
    gridNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvGridMemberNum = Utils.findRequiredViewAsType(source, R.id.tvGridMemberNum, "field 'tvGridMemberNum'", TextView.class);
    target.rvChildGrid = Utils.findRequiredViewAsType(source, R.id.rvChildGrid, "field 'rvChildGrid'", RecyclerView.class);
    target.rvParentGrid = Utils.findRequiredViewAsType(source, R.id.rvParentGrid, "field 'rvParentGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvGridName = null;
    target.tvGridMemberNum = null;
    target.rvChildGrid = null;
    target.rvParentGrid = null;

    // The removed listeners capture the fragment, so detaching them keeps the views from reaching
    // it after unbind.
    ivArrowClickView.setOnClickListener(null);
    ivArrowClickView = null;
    gridNameClickView.setOnClickListener(null);
    gridNameClickView = null;
  }
}
