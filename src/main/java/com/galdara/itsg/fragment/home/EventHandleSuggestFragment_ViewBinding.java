/*
 * Attaches each @BindView field of EventHandleSuggestFragment to its view from the given root and
 * later releases them. The constructor keeps the fragment and resolves every id with
 * findRequiredViewAsType, which throws if a view is absent or of the wrong type. unbind clears the
 * kept reference before nulling each field.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

/**
 * Binds every view field from the inflated layout by id. unbind() undoes this, and a binding can be
 * cleared only once.
 */
public class EventHandleSuggestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the binding as cleared and makes any later
   * unbind call throw.
   */
  private EventHandleSuggestFragment target;

  @UiThread
  public EventHandleSuggestFragment_ViewBinding(EventHandleSuggestFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when this id is missing or has
    // an unexpected type.
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
    target.tvEventArea = Utils.findRequiredViewAsType(source, R.id.tvEventArea, "field 'tvEventArea'", TextView.class);
    target.tvEventDetail = Utils.findRequiredViewAsType(source, R.id.tvEventDetail, "field 'tvEventDetail'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.rbHandleOne = Utils.findRequiredViewAsType(source, R.id.rbHandleOne, "field 'rbHandleOne'", RadioButton.class);
    target.rbHandleTwo = Utils.findRequiredViewAsType(source, R.id.rbHandleTwo, "field 'rbHandleTwo'", RadioButton.class);
    target.rbHandleThree = Utils.findRequiredViewAsType(source, R.id.rbHandleThree, "field 'rbHandleThree'", RadioButton.class);
    target.etReportCon = Utils.findRequiredViewAsType(source, R.id.etReportCon, "field 'etReportCon'", EditText.class);
    target.tvConNum = Utils.findRequiredViewAsType(source, R.id.tvConNum, "field 'tvConNum'", TextView.class);
    target.rvSelectImg = Utils.findRequiredViewAsType(source, R.id.rvSelectImg, "field 'rvSelectImg'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvCenterIdea = Utils.findRequiredViewAsType(source, R.id.tvCenterIdea, "field 'tvCenterIdea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventHandleSuggestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeat call fails at the check
    // above instead of re-nulling the fields.
    this.target = null;

    // After this the fragment's view fields are all null, and code in the fragment that touches
    // them must not run until views are bound again.
    target.tvEventTime = null;
    target.tvEventArea = null;
    target.tvEventDetail = null;
    target.tvContacts = null;
    target.tvPhone = null;
    target.rbHandleOne = null;
    target.rbHandleTwo = null;
    target.rbHandleThree = null;
    target.etReportCon = null;
    target.tvConNum = null;
    target.rvSelectImg = null;
    target.radioGroup = null;
    target.tvCenterIdea = null;
  }
}
