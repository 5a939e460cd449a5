/*
 * Placeholder page with an empty layout; its only setup is a customised title bar.
 */
package com.galdara.itsg.fragment;

import android.graphics.Color;

import com.galdara.itsg.R;
import com.galdara.itsg.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.none)
public class EmptyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected TitleBar createTitleBar() {
        // Builds a non-immersive bar 45 dp high, with a divider height of 1, a green background
        // and a fixed title.
        TitleBar titleBar = super.createTitleBar().setImmersive(false);
        titleBar.setHeight(DensityUtils.dp2px(45f));
        titleBar.setDividerHeight(1);
        titleBar.setTitle("测试一下");
        titleBar.setBackgroundColor(Color.GREEN);
        return titleBar;
    }

    @Override
    protected void initViews() {
    }

}
