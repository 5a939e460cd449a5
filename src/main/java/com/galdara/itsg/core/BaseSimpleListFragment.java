/*
 * Base for XPage simple-list pages that adds the same back-popping title bar as BaseFragment,
 * without its EventBus registration or hook chain; initPage builds the bar before initViews and
 * initListeners.
 */
package com.galdara.itsg.core;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.xuexiang.xpage.base.XPageSimpleListFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

public abstract class BaseSimpleListFragment extends XPageSimpleListFragment {

    @Override
    protected void initPage() {
        // 初始化标题栏
        createTitleBar();
        initViews();
        initListeners();
    }

    /**
     * 创建头部
     */
    protected TitleBar createTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popToBack();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup rootView = (ViewGroup) getRootView();
        View child = rootView.getChildAt(0);

        // Rebuilds the bar only when it is the root's first child, so it follows the new
        // configuration and no second bar is stacked above it.
        if (child instanceof TitleBar) {
            rootView.removeViewAt(0);
            createTitleBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
