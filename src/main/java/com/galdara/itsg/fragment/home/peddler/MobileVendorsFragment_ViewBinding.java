/*
 * Binds MobileVendorsFragment's six view fields from its layout and clears them in unbind. Each
 * lookup throws when the id is missing or the view has the wrong type. unbind nulls the fields
 * once and throws on a second call.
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
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class MobileVendorsFragment_ViewBinding implements Unbinder {
  private MobileVendorsFragment target;

  @UiThread
  public MobileVendorsFragment_ViewBinding(MobileVendorsFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    // emptyView is a plain View, so it is looked up without a type check, unlike the other five
    // fields.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileVendorsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.emptyView = null;
    target.emptyImage = null;
    target.emptyText = null;
  }
}
