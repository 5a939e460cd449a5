/*
 * Looks up SelectGridFragment's views by id and assigns them to its bound fields. It attaches
 * debouncing click listeners to iv_back and tv_search, and both call onViewClicked. The two
 * clickable views are also kept here, so unbind can detach their listeners after clearing every
 * bound field. The findRequired lookups throw when an id is missing or the view has another type,
 * and the quoted description names the field or method in that error.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class SelectGridFragment_ViewBinding implements Unbinder {
  private SelectGridFragment target;

  private View viewIvBack;

  private View viewTvSearch;

  @UiThread
  public SelectGridFragment_ViewBinding(SelectGridFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, since the fragment only changes its layout params.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // iv_back is found once as a plain View to hold the listener, then cast to an ImageView for
    // the field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    // tv_search has no field in the fragment, so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the fragment's fields can still be nulled
    // below; a second call finds null and throws.
    SelectGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBack = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyView = null;
    target.emptyImage = null;
    target.emptyText = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // call into the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
