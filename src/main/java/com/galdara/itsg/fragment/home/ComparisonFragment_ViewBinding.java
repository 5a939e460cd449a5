/*
 * Binds ComparisonFragment's two clickable areas and its preview image from the layout, and clears
 * them on unbind.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class ComparisonFragment_ViewBinding implements Unbinder {
  private ComparisonFragment target;

  @UiThread
  public ComparisonFragment_ViewBinding(ComparisonFragment target, View source) {
    this.target = target;

    // mUp and mComparison are only given click listeners, so they are bound as plain View without
    // a type cast.
    target.mUp = Utils.findRequiredView(source, R.id.mUp, "field 'mUp'");
    target.mComparison = Utils.findRequiredView(source, R.id.mComparison, "field 'mComparison'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComparisonFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUp = null;
    target.mComparison = null;
    target.mImageView = null;
  }
}
