/*
 * Connects a SearchSnowVideoFragment to its layout. The constructor fills the status-bar spacer,
 * back icon, search field, search button, list, refresh layout and empty view fields, and gives
 * the back icon and search button debouncing listeners that forward to onViewClicked. unbind
 * clears all of these fields, detaches both listeners and can succeed only once.
 */
package com.galdara.itsg.fragment.snowvideo;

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

public class SearchSnowVideoFragment_ViewBinding implements Unbinder {
  private SearchSnowVideoFragment target;

  /**
   * Kept so unbind can detach the back icon's listener; the fragment's ivBack field is cleared
   * separately.
   */
  private View viewBack;

  private View viewSearch;

  @UiThread
  public SearchSnowVideoFragment_ViewBinding(final SearchSnowVideoFragment target, View source) {
    this.target = target;

    View view;
    // statusBar and emptyLayout are plain View fields, so they are stored without a cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call one handler, which tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    // Like every lookup here, this throws if the layout lacks the id. The empty view is therefore
    // required.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSnowVideoFragment target = this.target;
    // Clearing target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyLayout = null;

    // Detaching the listeners releases the anonymous listeners, which hold the fragment through
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
