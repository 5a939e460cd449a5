/*
 * Connects HandledDetailFragment's ten text views, image grid, scroll view and refresh layout to
 * views found by id under the given root, and sets all of them to null on unbind. The constructor
 * is marked for the UI thread and expects the inflated layout. findRequiredViewAsType stops
 * binding with an exception if an id is absent or its view is not of the expected type.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class HandledDetailFragment_ViewBinding implements Unbinder {
  private HandledDetailFragment fragment;

  @UiThread
  public HandledDetailFragment_ViewBinding(HandledDetailFragment target, View source) {
    // Kept so that unbind can reach the fragment whose fields it must clear.
    fragment = target;

    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", TextView.class);
    target.tvEventDescription = Utils.findRequiredViewAsType(source, R.id.tvEventDescription, "field 'tvEventDescription'", TextView.class);
    target.tvEventArea = Utils.findRequiredViewAsType(source, R.id.tvEventArea, "field 'tvEventArea'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
    target.tvEventLevel = Utils.findRequiredViewAsType(source, R.id.tvEventLevel, "field 'tvEventLevel'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tvEventType, "field 'tvEventType'", TextView.class);
    target.tvEventSource = Utils.findRequiredViewAsType(source, R.id.tvEventSource, "field 'tvEventSource'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCenterIdea = Utils.findRequiredViewAsType(source, R.id.tvCenterIdea, "field 'tvCenterIdea'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.ntScrollView = Utils.findRequiredViewAsType(source, R.id.ntScrollView, "field 'ntScrollView'", NestedScrollView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandledDetailFragment target = fragment;
    // A null reference means unbind already ran, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the fragment.
    fragment = null;

    // Nulling each bound field lets the fragment let go of its views, and any code that reads
    // these fields afterwards gets null.
    target.tvEventTitle = null;
    target.tvEventDescription = null;
    target.tvEventArea = null;
    target.tvEventTime = null;
    target.tvEventLevel = null;
    target.tvContacts = null;
    target.tvEventType = null;
    target.tvEventSource = null;
    target.tvPhone = null;
    target.tvCenterIdea = null;
    target.rvImage = null;
    target.ntScrollView = null;
    target.smartLayout = null;
  }
}
