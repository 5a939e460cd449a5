/*
 * Connects InformationDetailsFragment's annotated view fields to the views in its inflated layout,
 * and clears them again. The constructor looks up each id in the source view and assigns the view
 * to its field. unbind nulls every field the constructor set, so the fragment holds no views after
 * its layout is released. unbind may run only once per binding; a second call throws.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class InformationDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private InformationDetailsFragment target;

  @UiThread
  public InformationDetailsFragment_ViewBinding(InformationDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is not of the requested class. The layout must therefore contain all
    // fifteen ids with these view types.
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tvImage, "field 'tvImage'", TextView.class);
    target.ivVendors = Utils.findRequiredViewAsType(source, R.id.ivVendors, "field 'ivVendors'", ImageView.class);
    target.tvPapersType = Utils.findRequiredViewAsType(source, R.id.tvPapersType, "field 'tvPapersType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvCurrentResidence = Utils.findRequiredViewAsType(source, R.id.tvCurrentResidence, "field 'tvCurrentResidence'", TextView.class);
    target.tvDomicile = Utils.findRequiredViewAsType(source, R.id.tvDomicile, "field 'tvDomicile'", TextView.class);
    target.tvStall = Utils.findRequiredViewAsType(source, R.id.tvStall, "field 'tvStall'", TextView.class);
    target.tvModeOfOperation = Utils.findRequiredViewAsType(source, R.id.tvModeOfOperation, "field 'tvModeOfOperation'", TextView.class);
    target.tvHaveLicence = Utils.findRequiredViewAsType(source, R.id.tvHaveLicence, "field 'tvHaveLicence'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailsFragment target = this.target;
    // Guards against a second unbind: the target is cleared before the fields, so any repeat call
    // stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields the constructor set; a view field added to the fragment needs
    // a line in both places.
    target.tvImage = null;
    target.ivVendors = null;
    target.tvPapersType = null;
    target.tvIDNumber = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvDateOfBirth = null;
    target.tvSex = null;
    target.tvNation = null;
    target.tvCurrentResidence = null;
    target.tvDomicile = null;
    target.tvStall = null;
    target.tvModeOfOperation = null;
    target.tvHaveLicence = null;
    target.tvRemarks = null;
  }
}
