/*
 * Binds the ten views of the event detail layout to EventDetailFragment's fields: nine text views
 * and the picture list. unbind clears them again. No click listeners are set here, so unbind only
 * nulls fields.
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

public class EventDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks a binding that has already been released.
   */
  private EventDetailFragment target;

  @UiThread
  public EventDetailFragment_ViewBinding(EventDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup finds and casts the view in one step. A missing id, or a view of another type,
    // makes it throw with the field named in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvEventLevel = Utils.findRequiredViewAsType(source, R.id.tvEventLevel, "field 'tvEventLevel'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tvEventType, "field 'tvEventType'", TextView.class);
    target.tvEventSource = Utils.findRequiredViewAsType(source, R.id.tvEventSource, "field 'tvEventSource'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailFragment target = this.target;
    // A second unbind reaches this check with target already null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbind.
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.tvEventLevel = null;
    target.tvContacts = null;
    target.tvEventType = null;
    target.tvEventSource = null;
    target.tvPhone = null;
    target.rvImage = null;
  }
}
