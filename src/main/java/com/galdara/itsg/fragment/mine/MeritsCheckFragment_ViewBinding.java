/*
 * Connects MeritsCheckFragment's nine view fields to the views with the same ids in the given
 * root, and checks each one's type. unbind sets all nine fields back to null and drops the target
 * reference. A second unbind therefore finds no target and throws IllegalStateException instead of
 * clearing anything again.
 */
package com.galdara.itsg.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;
import com.xuexiang.xui.widget.progress.CircleProgressView;

public class MeritsCheckFragment_ViewBinding implements Unbinder {

    private MeritsCheckFragment target;

    @UiThread
    public MeritsCheckFragment_ViewBinding(MeritsCheckFragment target, View source) {
        this.target = target;

        // Every lookup is required, so a layout without one of these ids fails while binding, not
        // later when the field is first used.
        target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tvCurrentScore, "field 'tvCurrentScore'",
                TextView.class);

        target.cpvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.cpvCurrentProgress, "field 'cpvCurrentProgress'",
                CircleProgressView.class);

        target.tvCurrentScore2 = Utils.findRequiredViewAsType(source, R.id.tvCurrentScore2, "field 'tvCurrentScore2'",
                TextView.class);

        target.cpvOldProgress = Utils.findRequiredViewAsType(source, R.id.cpvOldProgress, "field 'cpvOldProgress'",
                CircleProgressView.class);

        target.tvLastIssue = Utils.findRequiredViewAsType(source, R.id.tvLastIssue, "field 'tvLastIssue'",
                TextView.class);

        target.tvOldScore = Utils.findRequiredViewAsType(source, R.id.tvOldScore, "field 'tvOldScore'",
                TextView.class);

        target.rvMeritsCheck = Utils.findRequiredViewAsType(source, R.id.rvMeritsCheck, "field 'rvMeritsCheck'",
                RecyclerView.class);

        target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'",
                ConstraintLayout.class);

        // The empty view is bound only as a plain View, because the fragment only toggles its
        // visibility.
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MeritsCheckFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentScore = null;
        target.cpvCurrentProgress = null;
        target.tvCurrentScore2 = null;
        target.cpvOldProgress = null;
        target.tvLastIssue = null;
        target.tvOldScore = null;
        target.rvMeritsCheck = null;
        target.ctLayout = null;
        target.empty = null;
    }
}
