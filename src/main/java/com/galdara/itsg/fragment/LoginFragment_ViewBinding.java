/*
 * Binds the login layout's views into LoginFragment's annotated fields and routes clicks on five
 * views to onViewClicked. The constructor looks each view up in source, casts it to the field type
 * and keeps the clickable ones in its own fields. unbind reverses this by clearing the fragment's
 * fields and the click listeners. It may run only once; a second call throws.
 */
package com.galdara.itsg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind can remove the click listeners installed on these views.
   */
  private View rbCountDownView;
  private View tvAccountLoginView;
  private View tvQuickLoginView;
  private View tvForgetPasswordView;
  private View sbLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout mismatch fails here at bind time.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbCountDown, "field 'rbCountDown' and method 'onViewClicked'");
    target.rbCountDown = Utils.castView(view, R.id.rbCountDown, "field 'rbCountDown'", RoundButton.class);
    rbCountDownView = view;
    // DebouncingOnClickListener ignores any click, on any bound view, that arrives before the main
    // thread has run the re-enable step posted by the previous click, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onViewClicked'");
    target.tvAccountLogin = Utils.castView(view, R.id.tvAccountLogin, "field 'tvAccountLogin'", Button.class);
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuickLogin, "field 'tvQuickLogin' and method 'onViewClicked'");
    target.tvQuickLogin = Utils.castView(view, R.id.tvQuickLogin, "field 'tvQuickLogin'", Button.class);
    tvQuickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrivacyCon = Utils.findRequiredViewAsType(source, R.id.tvPrivacyCon, "field 'tvPrivacyCon'", TextView.class);
    target.cbAgreePrivacy = Utils.findRequiredViewAsType(source, R.id.cbAgreePrivacy, "field 'cbAgreePrivacy'", CheckBox.class);
    // sbLogin has no field on the fragment; only its listener is bound, and its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.sbLogin, "method 'onViewClicked'");
    sbLoginView = view;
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
    LoginFragment target = this.target;
    // A second unbind fails at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.rbCountDown = null;
    target.tvAccountLogin = null;
    target.tvQuickLogin = null;
    target.tvForgetPassword = null;
    target.tvPrivacyCon = null;
    target.cbAgreePrivacy = null;

    // Listeners are cleared along with the references so these views no longer call into the
    // released fragment.
    rbCountDownView.setOnClickListener(null);
    rbCountDownView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    tvQuickLoginView.setOnClickListener(null);
    tvQuickLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    sbLoginView.setOnClickListener(null);
    sbLoginView = null;
  }
}
