/*
 * Finds the fragment's views by id and assigns them to its fields. It also sets debounced click
 * listeners on five views, each of which calls onViewClicked. It keeps the fragment and each
 * clicked view so unbind can clear the fields and remove the listeners. After that, the binding is
 * marked cleared.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

/**
 * Wires the fragment's view fields and click targets; unbind() undoes all of it.
 */
public class EventUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private EventUpdateFragment target;

  /**
   * One field per click target, so unbind() can remove each listener.
   */
  private View ctLayoutOneView;

  private View ctLayoutTwoView;

  private View ctLayoutThreeView;

  private View ivTimeSelectView;

  private View ivLocationView;

  @UiThread
  public EventUpdateFragment_ViewBinding(final EventUpdateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tvKind, "field 'tvKind'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.etReportCon = Utils.findRequiredViewAsType(source, R.id.etReportCon, "field 'etReportCon'", EditText.class);
    target.tvConNum = Utils.findRequiredViewAsType(source, R.id.tvConNum, "field 'tvConNum'", TextView.class);
    target.rvSelectImg = Utils.findRequiredViewAsType(source, R.id.rvSelectImg, "field 'rvSelectImg'", RecyclerView.class);
    target.etPart = Utils.findRequiredViewAsType(source, R.id.etPart, "field 'etPart'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // ctLayoutOne is both a bound field and a click target, so the view is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ctLayoutOne, "field 'ctLayoutOne' and method 'onViewClicked'");
    target.ctLayoutOne = Utils.castView(view, R.id.ctLayoutOne, "field 'ctLayoutOne'", ConstraintLayout.class);
    ctLayoutOneView = view;
    // A debounced listener ignores a click that comes too soon after an earlier one, so a quick
    // double tap does not open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other four targets only need click handling, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.ctLayoutTwo, "method 'onViewClicked'");
    ctLayoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctLayoutThree, "method 'onViewClicked'");
    ctLayoutThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTimeSelect, "method 'onViewClicked'");
    ivTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'onViewClicked'");
    ivLocationView = view;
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
    // Reads the target into a local before clearing it, so the field reset below still works while
    // the binding is already marked cleared.
    EventUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvClassify = null;
    target.tvKind = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
    target.etReportCon = null;
    target.tvConNum = null;
    target.rvSelectImg = null;
    target.etPart = null;
    target.etPhone = null;
    target.ctLayoutOne = null;

    // Removing each listener drops the reference from the view back to the fragment, and nulling
    // the field ends the binding's hold on the view.
    ctLayoutOneView.setOnClickListener(null);
    ctLayoutOneView = null;
    ctLayoutTwoView.setOnClickListener(null);
    ctLayoutTwoView = null;
    ctLayoutThreeView.setOnClickListener(null);
    ctLayoutThreeView = null;
    ivTimeSelectView.setOnClickListener(null);
    ivTimeSelectView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
