/*
 * Assigns MainActivity's mTabLayout from the view with id tabLayout_commonFastLib and fails if
 * that view is absent or of another type. unbind clears the field and drops the activity
 * reference. Because that reference doubles as the bound flag, a second unbind throws
 * IllegalStateException.
 */
package com.galdara.itsg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.CommonTabLayout;
import com.galdara.itsg.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_commonFastLib, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
