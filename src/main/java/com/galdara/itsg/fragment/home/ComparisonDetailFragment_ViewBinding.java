/*
 * Looks up the four views that ComparisonDetailFragment uses and assigns them to its fields.
 * unbind clears them and refuses a second call.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class ComparisonDetailFragment_ViewBinding implements Unbinder {
  private ComparisonDetailFragment target;

  @UiThread
  public ComparisonDetailFragment_ViewBinding(ComparisonDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is of another class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager2.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComparisonDetailFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mName = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
  }
}
