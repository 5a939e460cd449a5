/*
 * Binds the fragment's layout views: the constructor looks up each required id in source, stores
 * seventeen views into the fragment's fields and gives seven of them a debouncing click listener
 * that forwards the clicked view to onViewClicked. Three of the click targets are also fields. The
 * seven listener views are kept here so unbind can detach them; unbind clears fields and listeners
 * and may run only once.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

/**
 * Wires the fragment's view fields and its seven click targets. unbind() reverses all of it.
 */
public class AddPeddlerFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already released.
   */
  private AddPeddlerFragment target;

  /**
   * One reference per click target, held only so unbind can remove its listener.
   */
  private View ivVendorsView;

  private View ivSelectIdView;

  private View tvGridView;

  private View ivSelectDateView;

  private View ivSelectSexView;

  private View ivSelectNationView;

  private View ivSelectHaveLicenceView;

  /**
   * Must run on the UI thread after the layout is inflated into source; a missing id or a view of
   * the wrong type throws, naming the field or method from the description string.
   */
  @UiThread
  public AddPeddlerFragment_ViewBinding(final AddPeddlerFragment target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a click method is found once, cast for the field, then
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ivVendors, "field 'ivVendors' and method 'onViewClicked'");
    target.ivVendors = Utils.castView(view, R.id.ivVendors, "field 'ivVendors'", ImageView.class);
    ivVendorsView = view;
    // DebouncingOnClickListener ignores further taps until the main thread runs its posted reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in one call.
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.etIDCardType = Utils.findRequiredViewAsType(source, R.id.etIDCardType, "field 'etIDCardType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSelectID, "field 'ivSelectID' and method 'onViewClicked'");
    target.ivSelectID = Utils.castView(view, R.id.ivSelectID, "field 'ivSelectID'", ImageView.class);
    ivSelectIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.etIDCard, "field 'etIDCard'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.etSex, "field 'etSex'", EditText.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.etNation, "field 'etNation'", EditText.class);
    target.tvCurrentResidence = Utils.findRequiredViewAsType(source, R.id.tvCurrentResidence, "field 'tvCurrentResidence'", EditText.class);
    target.etPermanentAddress = Utils.findRequiredViewAsType(source, R.id.etPermanentAddress, "field 'etPermanentAddress'", EditText.class);
    target.etStall = Utils.findRequiredViewAsType(source, R.id.etStall, "field 'etStall'", EditText.class);
    target.etModeOfOperation = Utils.findRequiredViewAsType(source, R.id.etModeOfOperation, "field 'etModeOfOperation'", EditText.class);
    target.etHaveLicence = Utils.findRequiredViewAsType(source, R.id.etHaveLicence, "field 'etHaveLicence'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGrid, "field 'tvGrid' and method 'onViewClicked'");
    target.tvGrid = Utils.castView(view, R.id.tvGrid, "field 'tvGrid'", TextView.class);
    tvGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no field in the fragment. The reference is kept only so unbind() can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ivSelectDate, "method 'onViewClicked'");
    ivSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectSex, "method 'onViewClicked'");
    ivSelectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectNation, "method 'onViewClicked'");
    ivSelectNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectHaveLicence, "method 'onViewClicked'");
    ivSelectHaveLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call through. Fragment fields are cleared first, then each listener view is
   * detached and dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddPeddlerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later call fail fast instead of clearing
    // twice.
    this.target = null;

    target.ivVendors = null;
    target.tvIDType = null;
    target.etIDCardType = null;
    target.ivSelectID = null;
    target.etIDCard = null;
    target.etUserName = null;
    target.etPhone = null;
    target.tvDateOfBirth = null;
    target.etSex = null;
    target.etNation = null;
    target.tvCurrentResidence = null;
    target.etPermanentAddress = null;
    target.etStall = null;
    target.etModeOfOperation = null;
    target.etHaveLicence = null;
    target.etRemarks = null;
    target.tvGrid = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbinding.
    ivVendorsView.setOnClickListener(null);
    ivVendorsView = null;
    ivSelectIdView.setOnClickListener(null);
    ivSelectIdView = null;
    tvGridView.setOnClickListener(null);
    tvGridView = null;
    ivSelectDateView.setOnClickListener(null);
    ivSelectDateView = null;
    ivSelectSexView.setOnClickListener(null);
    ivSelectSexView = null;
    ivSelectNationView.setOnClickListener(null);
    ivSelectNationView = null;
    ivSelectHaveLicenceView.setOnClickListener(null);
    ivSelectHaveLicenceView = null;
  }
}
