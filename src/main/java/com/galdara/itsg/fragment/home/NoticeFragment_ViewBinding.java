/*
 * Connects NoticeFragment's list and empty-view fields to views found by id in the given root, and
 * clears them on unbind, which may run only once.
 */
package com.galdara.itsg.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdara.itsg.R;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    @UiThread
    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
        // The empty view is kept as a plain View, so no type cast is checked for it.
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotice = null;
        target.emptyLayout = null;
    }
}
