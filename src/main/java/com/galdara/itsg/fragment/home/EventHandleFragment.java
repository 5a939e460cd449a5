/*
 * Hosts three EventHandleChildFragment tabs in a swipeable pager, one per status title, and gives
 * each child its own type code. initViews builds the children from the title array and hands
 * titles and children to TabLayoutManager in the same order. It then selects the first tab.
 */
package com.galdara.itsg.fragment.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.galdara.itsg.R;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.utils.TabLayoutManager;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Page(name = "事件处置")
public class EventHandleFragment extends BaseFragment {
  @BindView(R.id.tabLayout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;

  /**
   * Tab titles in display order. initFragments matches each one by exact text, so a title renamed
   * here must also be renamed in its case label. Otherwise its child is skipped, and titles and
   * pages no longer line up.
   */
  private String[] titles = new String[]{"处理中", "已处理", "已办结"};
  private List<Fragment> fragments;


  @Override
  protected TitleBar createTitleBar() {
    TitleBar titleBar = super.createTitleBar().setImmersive(true);
    titleBar.setHeight(DensityUtils.dp2px(45.0F));
    titleBar.setLeftImageResource(R.drawable.ic_go_back);
    return titleBar;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_event_handle;
  }


  @Override
  protected void initViews() {
    initFragments(titles);
    TabLayoutManager.getInstance()
        .setup(this, tabLayout, viewPager, Arrays.asList(titles), fragments);
    tabLayout.setCurrentTab(0);
  }

  private void initFragments(String[] titles) {
    fragments = new ArrayList<>();
    for (String title : titles) {
      switch (title) {
        case "处理中":
          fragments.add(EventHandleChildFragment.newInstance("clz"));
          break;

        case "已处理":
          fragments.add(EventHandleChildFragment.newInstance("ycl"));
          break;

        case "已办结":
          fragments.add(EventHandleChildFragment.newInstance("ybj"));
          break;
      }
    }
  }
}
