/*
 * Connects a ViewPager of fragments to a tab widget so that swiping and tapping stay in step.
 * setup builds a FragmentStatePagerAdapter from the given fragments on the host fragment's child
 * FragmentManager, keeps every page alive, and then lets the SlidingTabLayout bind itself to the
 * pager. bindTabs also supports CommonTabLayout and SegmentTabLayout by wiring both directions by
 * hand: page changes move the tab, and tab taps move the page. An optional listener hears page
 * selections and tab reselects. The single shared instance holds no state, so one manager serves
 * any number of screens.
 */
package com.galdara.itsg.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.CommonTabLayout;
import com.aries.ui.view.tab.SegmentTabLayout;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.aries.ui.view.tab.listener.OnTabSelectListener;

import java.util.List;

/**
 * @describe 对TabLayout的相关管理
 */
public class TabLayoutManager {

    /**
     * volatile makes the double-checked lock in getInstance publish only a fully constructed
     * instance to other threads.
     */
    private static volatile TabLayoutManager instance;
    private TabLayoutManager(){
    }
    /**
     * 单例
     * @return
     */
    public static TabLayoutManager getInstance() {
        if (instance == null) {
            synchronized (TabLayoutManager.class) {
                if (instance == null) {
                    instance = new TabLayoutManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param fragment   父容器
     * @param tabLayout  tablayout
     * @param viewPager
     * @param titles
     * @param fragments
     */
    public void setup(Fragment fragment, SlidingTabLayout tabLayout, ViewPager viewPager, List<String> titles, final List<Fragment> fragments) {
        setup(fragment, tabLayout, viewPager, titles, fragments, null);
    }

    public void setup(Fragment fragment, SlidingTabLayout tabLayout, ViewPager viewPager, List<String> titles, final List<Fragment> fragments, OnTabSelectListener listener) {
        bindTabs(fragment, tabLayout, viewPager, titles, fragments, listener);
        // Runs after bindTabs, so the pager already has its adapter and page titles when the tab
        // widget binds to it.
        tabLayout.setViewPager(viewPager);
    }

    private void bindTabs(Object activityOrFragment, Object tabLayout, ViewPager viewPager, List<String> titles, final List<Fragment> fragments, OnTabSelectListener listener) {
        // An unsupported host leaves the pager without an adapter, and nothing signals the
        // failure.
        if (activityOrFragment == null) return;
        if (!(activityOrFragment instanceof FragmentActivity) && !(activityOrFragment instanceof Fragment))
            return;
        // An unsupported tab widget also leaves the pager untouched.
        if (!(tabLayout instanceof CommonTabLayout) && !(tabLayout instanceof SlidingTabLayout) && !(tabLayout instanceof SegmentTabLayout))
            return;
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(createAdapter(activityOrFragment, titles, fragments));
        // The offscreen limit equals the page count, so with 4 fragments none is destroyed and
        // recreated while switching, and all stay in memory.
        viewPager.setOffscreenPageLimit(fragments.size());// 预加载
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // SlidingTabLayout is not handled here because setViewPager lets it follow the
                // pager itself.
                if (tabLayout instanceof CommonTabLayout) {
                    ((CommonTabLayout) tabLayout).setCurrentTab(position);
                } else if (tabLayout instanceof SegmentTabLayout) {
                    ((SegmentTabLayout) tabLayout).setCurrentTab(position);
                }
                if (listener != null) {
                    // The outer listener hears every page selection, whether it came from a swipe
                    // or from a tab tap routed through the pager.
                    listener.onTabSelect(position);
                }
            }
        });

        // A tap calls setCurrentItem, which fires onPageSelected above, so the tab highlight and
        // the outer onTabSelect are both updated through the pager, once.
        if (tabLayout instanceof CommonTabLayout) {
            ((CommonTabLayout) tabLayout).setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
        } else if (tabLayout instanceof SegmentTabLayout) {
            ((SegmentTabLayout) tabLayout).setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
        }
    }

    private FragmentStatePagerAdapter createAdapter(final Object activityOrFragment, final List<String> titles, @NonNull final List<Fragment> fragments) {
        final FragmentManager fragmentManager;
        if (activityOrFragment instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) activityOrFragment).getSupportFragmentManager();
        } else if (activityOrFragment instanceof Fragment) {
            // The child FragmentManager nests the pages under the host fragment, so they follow
            // its lifecycle.
            fragmentManager = ((Fragment) activityOrFragment).getChildFragmentManager();
        } else {
            // Unreachable from bindTabs, which has already rejected other host types.
            return null;
        }
        return new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (titles == null) return "";
                // Missing titles become "", so with 3 titles and 4 fragments page 3 shows an empty
                // label.
                return (position < titles.size()) ? titles.get(position) : "";
            }
        };
    }
}
