/*
 * Looks up the four splash views by id and assigns them to SplashActivity's fields, throwing if
 * any view is missing or of the wrong type. unbind sets all four fields to null and drops the
 * activity reference. That reference also serves as the bound flag: once unbind has set it to
 * null, a second call throws IllegalStateException instead of clearing again.
 */
package com.galdara.itsg.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_appSplash, "field 'tvApp'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_versionSplash, "field 'tvVersion'", TextView.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copyRightSplash, "field 'tvCopyRight'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApp = null;
    target.tvVersion = null;
    target.tvCopyRight = null;
    target.contentView = null;
  }
}
