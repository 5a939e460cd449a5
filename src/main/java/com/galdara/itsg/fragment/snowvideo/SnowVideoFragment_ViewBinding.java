/*
 * Binds SnowVideoFragment's views. The constructor finds each required view by id in source, casts
 * it to its field's type, and assigns it. It also routes taps on llLayout to onViewClicked through
 * a debouncing listener. unbind nulls every bound field and removes that listener, and it may run
 * only once per binding.
 */
package com.galdara.itsg.fragment.snowvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.R;

public class SnowVideoFragment_ViewBinding implements Unbinder {

    private SnowVideoFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's own llLayout field has
     * been cleared.
     */
    private View llLayoutView;

    @UiThread
    public SnowVideoFragment_ViewBinding(final SnowVideoFragment target, View source) {
        this.target = target;
        // Each lookup is required. The description string names the field in the error raised when
        // the id is missing or the view has the wrong type.
        target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        // Looked up once and used both as the llLayout field and as the click source, so the
        // description names both uses.
        View viewLlLayout = Utils.findRequiredView(source, R.id.llLayout, "field 'llLayout' and method 'onViewClicked'");
        target.llLayout = Utils.castView(viewLlLayout, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
        llLayoutView = viewLlLayout;
        // Debouncing drops rapid repeat taps, so a double tap does not open the search page twice.
        viewLlLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SnowVideoFragment target = this.target;
        // A second unbind throws because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parallax = null;
        target.rvVideo = null;
        target.smartLayout = null;
        target.statusBar = null;
        target.tvSearch = null;
        target.llLayout = null;
        target.llTitle = null;
        target.titleBar = null;
        target.emptyLayout = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.ivLogo = null;
        target.tvTitle = null;

        // Removing the listener drops the view's reference to the fragment after unbinding.
        llLayoutView.setOnClickListener(null);
        llLayoutView = null;
    }
}
