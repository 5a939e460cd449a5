/*
 * Connects LogDetailFragment's four view fields to views found by id in the given root, failing if
 * any is absent or of the wrong type, and clears them again on unbind.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class LogDetailFragment_ViewBinding implements Unbinder {
    private LogDetailFragment target;

    @UiThread
    public LogDetailFragment_ViewBinding(LogDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing; the quoted text names the field in that error.
        target.tvLogCon = Utils.findRequiredViewAsType(source, R.id.tvLogCon, "field 'tvLogCon'", TextView.class);
        target.tvLogTime = Utils.findRequiredViewAsType(source, R.id.tvLogTime, "field 'tvLogTime'", TextView.class);
        target.rvLogImage = Utils.findRequiredViewAsType(source, R.id.rvLogImage, "field 'rvLogImage'", RecyclerView.class);
        target.tvReportLocation = Utils.findRequiredViewAsType(source, R.id.tvReportLocation, "field 'tvReportLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call hit the exception above instead of
        // nulling the fields twice.
        this.target = null;

        target.tvLogCon = null;
        target.tvLogTime = null;
        target.rvLogImage = null;
        target.tvReportLocation = null;

    }
}
