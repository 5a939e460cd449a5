/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view by
 * id, stores the typed views in the fragment's fields, and gives four of them debouncing click
 * listeners that all forward to the fragment's single onViewClicked. unbind reverses this: it
 * clears the fragment fields, detaches the listeners and drops its own view references. The
 * constructor must run on the UI thread after the layout exists, and unbind can succeed only once.
 */
package com.galdara.itsg.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can detach the listener. The fragment's own ivHeadIcon field is cleared
   * separately.
   */
  private View viewHeadIcon;

  private View viewSignOut;

  /**
   * rlMeritsCheck has no field in the fragment, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  private View viewMeritsCheck;

  private View viewSetting;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
    // castView fails if the view found under this id is not a RadiusImageView.
    target.ivHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'", RadiusImageView.class);
    viewHeadIcon = view;
    // Butterknife's debouncing listener suppresses rapid repeat clicks, and the suppression is
    // shared across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, so the fragment has to branch on
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDepartmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_department_desc, "field 'tvDepartmentDesc'", TextView.class);
    target.tvRoleDesc = Utils.findRequiredViewAsType(source, R.id.tv_role_desc, "field 'tvRoleDesc'", TextView.class);
    target.tvGridDesc = Utils.findRequiredViewAsType(source, R.id.tv_grid_desc, "field 'tvGridDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onViewClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // Bound for its click only; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.rlMeritsCheck, "method 'onViewClicked'");
    viewMeritsCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClicked'");
    viewSetting = view;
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
    MineFragment target = this.target;
    // target is read and then cleared before any other work, so a second call fails here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDepartmentDesc = null;
    target.tvRoleDesc = null;
    target.tvGridDesc = null;
    target.btnSignOut = null;
    target.tvSignIn = null;
    target.tvSignOut = null;
    target.tvIntegral = null;

    // Removing the listeners releases the anonymous listeners, which capture the fragment through
    // target.
    viewHeadIcon.setOnClickListener(null);
    viewHeadIcon = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewMeritsCheck.setOnClickListener(null);
    viewMeritsCheck = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
