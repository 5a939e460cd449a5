/*
 * Connects FeedbackFragment's three view fields to the views with matching ids in the given root.
 * unbind clears them again, and the target reference is cleared as well, so a second unbind throws
 * IllegalStateException.
 */
package com.galdara.itsg.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class FeedbackFragment_ViewBinding implements Unbinder {

    private FeedbackFragment target;

    @UiThread
    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view is of another type.
        target.etReportCon = Utils.findRequiredViewAsType(source, R.id.etReportCon, "field 'etReportCon'",
                EditText.class);

        target.tvConNum = Utils.findRequiredViewAsType(source, R.id.tvConNum, "field 'tvConNum'",
                TextView.class);

        target.rvSelectImg = Utils.findRequiredViewAsType(source, R.id.rvSelectImg, "field 'rvSelectImg'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReportCon = null;
        target.tvConNum = null;
        target.rvSelectImg = null;

    }
}
