/*
 * Binds the sliding tab strip and the view pager of EventHandleFragment's layout to its fields,
 * and clears both on unbind. A second unbind throws, because target is nulled on the first.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.galdara.itsg.R;

public class EventHandleFragment_ViewBinding implements Unbinder {
  private EventHandleFragment target;

  @UiThread
  public EventHandleFragment_ViewBinding(EventHandleFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventHandleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
