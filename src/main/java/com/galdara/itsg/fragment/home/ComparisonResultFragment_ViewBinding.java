/*
 * Finds the refresh layout, the grid and the image view for ComparisonResultFragment and stores
 * them in its fields. unbind sets them back to null and throws if it is called twice.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class ComparisonResultFragment_ViewBinding implements Unbinder {
  private ComparisonResultFragment target;

  @UiThread
  public ComparisonResultFragment_ViewBinding(ComparisonResultFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComparisonResultFragment target = this.target;
    // target is cleared below, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mImageView = null;
  }
}
