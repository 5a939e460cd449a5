/*
 * Binds ScannerFragment's scannerView from the layout, throwing if the id is missing or the view
 * is not a ScannerView, and nulls the field in unbind, which throws if called a second time.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradero.scanner.ScannerView;
import com.galdara.itsg.R;

public class ScannerFragment_ViewBinding implements Unbinder {
  private ScannerFragment target;

  @UiThread
  public ScannerFragment_ViewBinding(ScannerFragment target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", ScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
  }
}
