/*
 * Connects SignInFragment's six view fields to views found by id in the given root and routes
 * clicks on the sign button to onViewClicked; unbind clears the fields and that listener, and can
 * run only once.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class SignInFragment_ViewBinding implements Unbinder {
    private SignInFragment target;

    private View llSignInView;

    @UiThread
    public SignInFragment_ViewBinding(final SignInFragment target, View source) {
        this.target = target;

        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tvSystemTime, "field 'tvSystemTime'", TextView.class);
        target.tvAgainLocation = Utils.findRequiredViewAsType(source, R.id.tvAgainLocation, "field 'tvAgainLocation'", TextView.class);
        // The button's view is looked up once and used both for the field, after a checked cast to
        // LinearLayout, and as the click source kept in llSignInView.
        View view = Utils.findRequiredView(source, R.id.llSignIn, "field 'llSignIn' and method 'onViewClicked'");
        target.llSignIn = Utils.castView(view, R.id.llSignIn, "field 'llSignIn'", LinearLayout.class);
        llSignInView = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap does not
        // start two sign requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
        target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SignInFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSign = null;
        target.tvSystemTime = null;
        target.tvAgainLocation = null;
        target.llSignIn = null;
        target.tvSignIn = null;
        target.tvSignOut = null;

        // Detaching the listener stops later clicks from calling into the fragment after unbind.
        llSignInView.setOnClickListener(null);
        llSignInView = null;
    }
}
