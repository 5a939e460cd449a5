/*
 * Looks up ChangePasswordFragment's seven bound views from the inflated layout and sends clicks on
 * the countdown and submit buttons to onViewClicked. unbind reverses every assignment and
 * listener.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View rbCountDownView;

  private View sbChangePasswordView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class, so the
    // layout must contain every bound id.
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rbCountDown, "field 'rbCountDown' and method 'onViewClicked'");
    target.rbCountDown = Utils.castView(view, R.id.rbCountDown, "field 'rbCountDown'", RoundButton.class);
    rbCountDownView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a fast double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    // The same onViewClicked handles both buttons and tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.sbChangePassword, "field 'sbChangePassword' and method 'onViewClicked'");
    target.sbChangePassword = Utils.castView(view, R.id.sbChangePassword, "field 'sbChangePassword'", SuperButton.class);
    sbChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAuthCode = null;
    target.rbCountDown = null;
    target.etNewPassword = null;
    target.sbChangePassword = null;
    target.tvName = null;
    target.etPhone = null;
    target.llAccount = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    rbCountDownView.setOnClickListener(null);
    rbCountDownView = null;
    sbChangePasswordView.setOnClickListener(null);
    sbChangePasswordView = null;
  }
}
