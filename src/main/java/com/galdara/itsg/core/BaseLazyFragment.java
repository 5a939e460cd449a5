/*
 * Moves onLazyLoad from onViewCreated to the first onResume; loaded is set only after onLazyLoad
 * returns, and resetLoaded makes the next resume load again.
 */
package com.galdara.itsg.core;

public abstract class BaseLazyFragment extends BaseFragment {

    private boolean loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            onLazyLoad();
            loaded = true;
        }
    }

    /**
     * 强制重新加载，和刷新不一样
     */
    public void resetLoaded() {
        loaded = false;
    }

    /**
     * 延迟加载
     */
    public abstract void onLazyLoad();
}
