/*
 * Connects WantedDetailFragment's view fields to views found in the given layout and wires the
 * avatar click to onViewClicked; unbind reverses this by nulling those fields and detaching the
 * listener. The constructor throws if any required view is missing or has the wrong type, and
 * unbind may run only once.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class WantedDetailFragment_ViewBinding implements Unbinder {
  private WantedDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment's field has
   * been cleared.
   */
  private View avatarView;

  @UiThread
  public WantedDetailFragment_ViewBinding(WantedDetailFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once as a plain View because it serves both the rivAvatar field and
    // the click listener; the description names both in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.rivAvatar, "field 'rivAvatar' and method 'onViewClicked'");
    target.rivAvatar = Utils.castView(view, R.id.rivAvatar, "field 'rivAvatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops taps that arrive too close together, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", TextView.class);
    target.tvPermanentAddress = Utils.findRequiredViewAsType(source, R.id.tvPermanentAddress, "field 'tvPermanentAddress'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tvCaseTitle, "field 'tvCaseTitle'", TextView.class);
    target.tvCaseDescribe = Utils.findRequiredViewAsType(source, R.id.tvCaseDescribe, "field 'tvCaseDescribe'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
    target.tvSuspect = Utils.findRequiredViewAsType(source, R.id.tvSuspect, "field 'tvSuspect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantedDetailFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatar = null;
    target.tvBasicInfo = null;
    target.tvPermanentAddress = null;
    target.tvIDCard = null;
    target.tvCaseTitle = null;
    target.tvCaseDescribe = null;
    target.tvContacts = null;
    target.tvSuspect = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
