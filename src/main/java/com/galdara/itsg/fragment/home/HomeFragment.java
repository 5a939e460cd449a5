/*
 * Runs the home screen. It builds a collapsing header whose toolbar fades in as the header
 * collapses, and two grids of function entries fetched from the server and split by parent id. It
 * also shows a banner carousel, an unread-message badge and a three-tab pager of list fragments.
 * Pull-to-refresh reloads page one of the current tab along with the grids, banners and badge,
 * while load-more advances a page counter that is shared by all tabs and saved per tab on every
 * switch. initListeners uses the adapters and tabTitles created in initViews, so it must run after
 * initViews.
 */
package com.galdara.itsg.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.tab.SlidingTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.SystemMsgActivity;
import com.galdara.itsg.adapter.DailyApplicationAdapter;
import com.galdara.itsg.adapter.EventAdapter;
import com.galdara.itsg.bean.AuthBean;
import com.galdara.itsg.bean.HomeBannerBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.fragment.home.cityparts.CityPartsFragment;
import com.galdara.itsg.fragment.home.peddler.MobileVendorsFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.SPUtils;
import com.galdara.itsg.utils.Utils;
import com.stx.xhb.androidx.XBanner;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.util.PermissionUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.xuexiang.xutil.resource.ResUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

/**
 * 首页
 */
@Page(anim = CoreAnim.none)
public class HomeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener,
        OnItemClickListener, XBanner.OnItemClickListener {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;         // 可折叠顶层
    @BindView(R.id.ctRoutineWork)
    ConstraintLayout ctRoutineWork;    // 日常工作部分
    @BindView(R.id.ctLocation)
    ConstraintLayout ctLocation;       // 街道和定位模块
    @BindView(R.id.ctlLayout)
    ConstraintLayout ctlLayout;        // 可折叠样式
    @BindView(R.id.sbSign)
    SuperButton sbSign;                // 签到按钮
    @BindView(R.id.sbMsgNum)
    SuperButton sbMsgNum;              // 消息数量
    @BindView(R.id.llEventHandle)
    LinearLayout llEventHandle;        // 事件处置部分
    @BindView(R.id.toolbar)
    LinearLayout toolbar;              // 顶部工具栏
    @BindView(R.id.smartHeader)
    ClassicsHeader smartHeader;
    @BindView(R.id.ivSystemMsg)
    ImageView ivSystemMsg;             // 系统消息按钮
    @BindView(R.id.ivLocation)
    ImageView ivLocation;              // 定位按钮
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.tvLocationInfo)
    TextView tvLocationInfo;           // 定位信息
    @BindView(R.id.statusBar)
    View statusBar;                    // 状态栏占位
    @BindView(R.id.mainLine)
    View mainLine;
    @BindView(R.id.rvEventHandle)
    RecyclerView rvEventHandle;        // 事件处置
    @BindView(R.id.rvRoutineWork)
    RecyclerView rvRoutineWork;        // 日常工作
    @BindView(R.id.tvTitle)
    TextView tvTitle;                  // 标题
    @BindView(R.id.xBanner)
    XBanner xBanner; // banner
    @BindView(R.id.tableLayout)
    SlidingTabLayout tableLayout;      // tab栏
    @BindView(R.id.viewpager)
    ViewPager viewpager;               // 页面容器
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;    // 下拉
    @BindView(R.id.rlIndicator)
    FrameLayout rlIndicator;

    private List<AuthBean> eventAuthList = new ArrayList<>();   // 事件处置功能列表
    private List<AuthBean> routineAuthList = new ArrayList<>(); // 日常工作功能列表
    private EventAdapter eventAdapter;                       // 事件处置列表适配器
    private DailyApplicationAdapter dailyApplicationAdapter; // 日常工作列表适配器
    private SmartPagerAdapter pagerAdapter;                  // 主页面切换器
    private String[] tabTitles;                              // 菜单栏标题

    /**
     * Each flag is set on the first visit to its tab, so later selections of that tab fetch
     * nothing by themselves. Tab 0 has no flag because the initial refresh already loads it.
     */
    private boolean wantedOrderLoaded;                       // 是否加载过点单
    private boolean governmentInfoLoaded;                    // 是否加载过政务信息

    /**
     * Cleared after the first denial dialog, so that dialog appears at most once for each fragment
     * instance.
     */
    private boolean shouldShowPermissionDialog = true;       // 是否显示申请权限警告框
    private GridLayoutManager gridLayoutManager;
    private int parallaxOffset = 0;                          // 折叠滑动偏移量
    /**
     * Keeps only the RGB part of the primary colour, so onOffsetChanged can supply its own alpha.
     */
    private int toolbarColor = ResUtils.getColor(R.color.colorPrimary) & 0xffffff; // 顶部色块

    /**
     * Passed unchanged to every tab's loader for both refresh and load-more.
     */
    private int pageSize = 20;                               // 每页加载数量
    /**
     * Always belongs to the tab currently shown; onPageSelected swaps it in and out of tabPageNum.
     */
    private int pageNum = 1;                                 // 加载的当前页
    /**
     * One slot per pager position 0 to 2, so it must grow if a fourth fragment is added to
     * SmartPagerAdapter.
     */
    private final int[] tabPageNum = {1, 1, 1};              // 各标签已加载到的页
    /**
     * Starts at 0 to match the first tab, which is selected in initListeners.
     */
    private int shownTab;                                    // 当前显示的标签

    /**
     * Reset to 0 whenever loadRoutineWork installs a new layout manager, so the indicator offset
     * starts again from the left.
     */
    float totalScrollX = 0.0F;                               // 日常工作列表横向累计滑动距离

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // The title comes from the value stored under "homeTitle" in the default preferences, not
        // from a resource.
        tvTitle.setText(SPUtils.getDefault().getString("homeTitle"));
        // Gives the collapsing area a floor of status bar height plus 45dp, enough to keep the
        // toolbar row on screen.
        ctlLayout.setMinimumHeight(StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtils.dp2px(45f));
        // 设置状态栏高度
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Sizes the placeholder to the real status bar height so content below is not drawn under
        // the system bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);

        // 初始化标题
        tabTitles = ResUtils.getStringArray(R.array.arrays_home_tab_title);

        // 初始化事件处置功能列表
        WidgetUtils.initGridRecyclerView(rvEventHandle, 4);
        // This grid keeps the four-column layout from the line above; only the routine grid
        // changes shape later.
        eventAdapter = new EventAdapter();
        rvEventHandle.setAdapter(eventAdapter);

        // 初始化日常工作列表
        dailyApplicationAdapter = new DailyApplicationAdapter();
        // No layout manager is attached here; loadRoutineWork chooses one once it knows how many
        // items there are.
        rvRoutineWork.setAdapter(dailyApplicationAdapter);
        rvRoutineWork.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Total width of all routine items, used to find how far the row can scroll past
                // the screen edge.
                int requireMaxWidth = rvRoutineWork.computeHorizontalScrollRange();
                float left = requireMaxWidth - ScreenUtils.getScreenWidth();
                // The shift by 2 caps left at a quarter of ScreenUtils.getScreenWidth(), so the
                // indicator reaches its end within that much scrolling.
                left = left > ScreenUtils.getScreenWidth() >> 2 ? ScreenUtils.getScreenWidth() >> 2 : left;
                // Example: range 1440 on a 1080 screen gives left 360, capped to 270; after 135px
                // of scrolling, percent is 0.5 and the line moves half its track. dx is negative
                // when scrolling back, so the sum decreases.
                float percent = (totalScrollX += dx) / left;
                // The track is the parent's width less the line's own width, so at percent 1 the
                // line sits against the right edge.
                int maxOffset = ((ViewGroup) mainLine.getParent()).getWidth() - mainLine.getWidth();
                mainLine.setTranslationX(maxOffset * percent);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListeners() {
        // Every listener is registered here, after initViews has created the adapters they attach
        // to.
        appBarLayout.addOnOffsetChangedListener(this);
        eventAdapter.setOnItemClickListener(this);
        dailyApplicationAdapter.setOnItemClickListener(this);
        xBanner.setOnItemClickListener(this);

        // Starting a refresh at once triggers onRefresh, which performs the first load of tab 0,
        // the grids, the banners and the badge.
        smartLayout.autoRefresh();
        smartLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1; the final true passed to each loader marks
                // the request as a refresh rather than an append.
                pageNum = 1;
                // The loader to call is chosen by the runtime type of the visible tab's fragment,
                // so only that tab is reloaded.
                if (pagerAdapter.fragments.get(viewpager.getCurrentItem()) instanceof NoticeFragment) {
                    ((NoticeFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem())).loadNotices(refreshLayout, pageSize, pageNum,true);
                } else if (pagerAdapter.fragments.get(viewpager.getCurrentItem()) instanceof GovernmentInfoFragment) {
                    ((GovernmentInfoFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem())).loadData(refreshLayout, pageSize, pageNum,true);
                } else if (pagerAdapter.fragments.get(viewpager.getCurrentItem()) instanceof WantedOrderFragment) {
                    ((WantedOrderFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem())).loadWantedOrders(refreshLayout, pageSize, pageNum,true);
                }
                // These three reloads run only on pull-to-refresh, never on load-more.
                loadRoutineWork();
                loadBanners();
                loadMessageCount();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before the request, so the loader receives the next
                // page, for example 2 after a refresh.
                pageNum++;
                if (pagerAdapter.fragments.get(viewpager.getCurrentItem()) instanceof NoticeFragment) {
                    ((NoticeFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem())).loadNotices(refreshLayout, pageSize, pageNum, false);
                } else if(pagerAdapter.fragments.get(viewpager.getCurrentItem()) instanceof GovernmentInfoFragment) {
                    ((GovernmentInfoFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem())).loadData(refreshLayout, pageSize, pageNum,false);
                } else if (pagerAdapter.fragments.get(viewpager.getCurrentItem()) instanceof WantedOrderFragment) {
                    ((WantedOrderFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem())).loadWantedOrders(refreshLayout, pageSize, pageNum,false);
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Moving the image by half the pull distance makes it trail the content; a 200px
                // pull shifts it 100px.
                parallaxOffset = offset / 2;
                parallax.setTranslationY(parallaxOffset);
                // The toolbar fades as the header is pulled: percent 0.4 gives alpha 0.6, and any
                // percent of 1 or more gives 0.
                toolbar.setAlpha(1 - Math.min(1, percent));
            }
        });

        // The fragment order here fixes the tab positions: 0 is notices, 1 is government info and
        // 2 is wanted orders, which is what onPageSelected and tabTitles rely on.
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewpager.setAdapter(pagerAdapter = new SmartPagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                NoticeFragment.newInstance(),
                GovernmentInfoFragment.newInstance(),
                WantedOrderFragment.newInstance()));
        // With the limit set to the tab count, the pager keeps every tab's page alive, so the
        // instances held in fragments stay the ones on screen.
        viewpager.setOffscreenPageLimit(tabTitles.length);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // pageNum is shared by all tabs, so each tab's page is kept when it is left and
                // given back when it is selected again (a tab not yet loaded starts at 1).
                tabPageNum[shownTab] = pageNum;
                pageNum = tabPageNum[shownTab = position];
                // Position 0 has no branch because its data is loaded by the refresh in progress.
                if (position == 1) {
                    if (!governmentInfoLoaded) {
                        ((GovernmentInfoFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem()))
                                .loadData(smartLayout, pageSize, pageNum,true);
                    }
                    // Set even when no load ran, so a tab is fetched automatically only the first
                    // time it is opened.
                    governmentInfoLoaded = true;
                } else if (position == 2) {
                    if (!wantedOrderLoaded) {
                        ((WantedOrderFragment) pagerAdapter.fragments.get(viewpager.getCurrentItem()))
                                .loadWantedOrders(smartLayout, pageSize, pageNum,true);
                    }
                    wantedOrderLoaded = true;
                }
            }
        });
        // Binds the tab strip to the pager, so tapping a tab and swiping both go through
        // onPageSelected.
        tableLayout.setViewPager(viewpager);
        tableLayout.setCurrentTab(0);

        // 获取定位信息
        LocationUtils.startLocation(location -> tvLocationInfo.setText(location.getAddress()));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The toolbar reaches full opacity after 170dp of collapse and stays opaque beyond that.
        int scrollLimit = DensityUtils.dp2px(170f);
        // AppBarLayout reports zero or negative offsets while collapsing, so the absolute value is
        // taken before clamping.
        int offset = Math.min(Math.abs(verticalOffset), scrollLimit);
        // The multiply comes before the divide so the integer result is not truncated to 0. At
        // half the limit alpha is 127 (0x7F); at the limit it is 255. Because offset never exceeds
        // scrollLimit, the product stays small.
        int alpha = offset * 255 / scrollLimit;
        // alpha goes into the top byte. This only works because toolbarColor has its own alpha
        // masked off, so the two parts never overlap.
        int color = alpha << 24 | toolbarColor;
        toolbar.setBackgroundColor(color);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both grids hold AuthBean items, so the cast works for either adapter.
        AuthBean auth = (AuthBean) adapter.getItem(position);
        // Both branches call the same function; the click is routed by the entry's name, not by
        // which grid it came from.
        if (adapter instanceof EventAdapter) {
            // 事件处置功能跳转
            functionJump(auth.getName());
        } else if (adapter instanceof DailyApplicationAdapter) {
            // 日常工作功能跳转
            functionJump(auth.getName());
        }
    }

    @OnClick({R.id.ivLocation, R.id.sbSign, R.id.sbMsgNum, R.id.ivSystemMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Re-running location replaces the address text when the new result arrives.
            case R.id.ivLocation:
                // 定位
                LocationUtils.startLocation(location -> tvLocationInfo.setText(location.getAddress()));
                break;
            case R.id.sbSign:
                // 签到
                openPage(SignInFragment.class);
                break;
            case R.id.ivSystemMsg:
            // Tapping either the message icon or the badge opens system messages.
            case R.id.sbMsgNum:
                // 系统消息页面
                ActivityUtils.startActivity(SystemMsgActivity.class);
                // The badge is hidden at once and shows again only if loadMessageCount later finds
                // a count above zero.
                sbMsgNum.setVisibility(View.GONE);
                break;
            default:break;
        }
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        HomeBannerBean bean = (HomeBannerBean)model;
        // A btype of 0 does nothing on tap; any other value opens the banner's url.
        if (bean.getBtype()!=0){//跳转到外部网页
            Utils.openWebPage(getContext(),bean.getUrl());
        }
    }

    /**
     * 功能点击响应
     * @param btnName 按钮名
     */
    @Permission
    @SingleClick
    private void functionJump(String btnName) {
        // Matches the server-supplied display name exactly; an unknown name, and the video-call
        // entry, do nothing.
        switch (btnName) {
            case "事件上报":
                // Flag 1 opens event reporting once location and storage are granted.
                reportWithPermission(rootView.getContext(), 1);
                break;
            case "事件处置":
                openPage(EventHandleFragment.class);
                break;
            case "事件统计":
                openPage(EventCensusFragment.class);
                break;
            case "轨迹分析":
                openPage(TeamListFragment.class);
                break;
            case "人员比对":
                openPage(ComparisonFragment.class);
                break;
            case "综合搜索":
                openPage(ComprehensiveSearchFragment.class);
                break;
            case "流动摊贩":
                openPage(MobileVendorsFragment.class);
                break;
            case "城市部件":
                openPage(CityPartsFragment.class);
                break;
            case "视频呼叫":
                break;
            case "日志上报":
                // Flag 2 opens daily record reporting after the same permission request.
                reportWithPermission(rootView.getContext(), 2);
                break;
            case "日志查询":
                openPage(DailyQueryFragment.class);
                break;
            case "值班信息":
                openPage(DutyInformationFragment.class);
                break;
            case "网格员拜访":
                openPage(GridMemberVisitFragment.class);
                break;
        }
    }

    /**
     * 获取事件处置与日常工作功能
     */
    private void loadRoutineWork() {
        // Fetches the functions allowed for the user as one list, which is later split between the
        // two grids.
        RxHttp.postForm(Url.teamUserModel)
                .asResponseList(AuthBean.class)
                .to(RxLife.to(this))
                .subscribe(auths -> {
                    // Both lists are cleared first, so a repeated refresh replaces entries instead
                    // of appending duplicates.
                    eventAuthList.clear();
                    routineAuthList.clear();
                    // 区分事件与日常功能
                    for (int i = 0; i < auths.size(); i++) {
                        // Parent id 23 marks event-handling entries; every other entry goes to the
                        // routine grid.
                        if (auths.get(i).getParentId() == 23) {
                            eventAuthList.add(auths.get(i));
                        } else {
                            routineAuthList.add(auths.get(i));
                        }
                    }
                    eventAdapter.setList(eventAuthList);
                    // 两排模式
                    if(routineAuthList.size() > 8) {
                        rlIndicator.setVisibility(View.VISIBLE);
                        gridLayoutManager = new GridLayoutManager(rootView.getContext(), 2, RecyclerView.HORIZONTAL, false);
                    } else {
                        rlIndicator.setVisibility(View.GONE);
                        gridLayoutManager = new GridLayoutManager(rootView.getContext(), 4);
                    }
                    // The layout manager is rebuilt on every load because the item count can move
                    // across the 8-item threshold.
                    // The new layout manager starts at the first column, and so does the indicator.
                    totalScrollX = 0;
                    // Must be set before the list so the adapter lays out with the chosen shape.
                    rvRoutineWork.setLayoutManager(gridLayoutManager);
                    dailyApplicationAdapter.setList(routineAuthList);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 获取轮播
     */
    private void loadBanners() {
        // The form fields "type" and "source" are sent with every banner request.
        RxHttpFormParam param = RxHttp.postForm(Url.bannerList)
                .add("type", "sy");
        param.add("source", "shzl");
        param.asResponseList(HomeBannerBean.class)
                .to(RxLife.to(this))
                .subscribe(homeBannerBeans -> {
                    // Autoplay runs only when there are at least two banners; zero or one banner
                    // stays still.
                    xBanner.setAutoPlayAble(homeBannerBeans.size() > 1);
                    xBanner.setBannerData(R.layout.item_home_banner, homeBannerBeans);
                    // Binds each page's image; the cast relies on item_home_banner's root view
                    // being a RadiusImageView.
                    xBanner.loadImage((banner, model, view, position) -> {
                        RadiusImageView bannerImage = (RadiusImageView) view;
                        HomeBannerBean bean = (HomeBannerBean)model;
                        ImageLoader.get().loadImage(bannerImage,bean.getXBannerUrl());
                    });
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 获取未读消息数量
     */
    private void loadMessageCount() {
        // The reply is read as raw text and parsed by hand instead of being mapped to a bean.
        RxHttp.postForm(Url.sendMessageRedPoint)
                .asString()
                .to(RxLife.to(this))
                .subscribe(data -> {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    // Any code other than 0 leaves the badge as it was.
                    if (code == 0) {
                        int count = object.getInt("data");
                        // A count of zero or less hides the badge; a positive count shows the
                        // number.
                        if (count > 0) {
                            sbMsgNum.setVisibility(View.VISIBLE);
                            sbMsgNum.setText(String.valueOf(count));
                        } else {
                            sbMsgNum.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 申请定位与存储权限后打开上报页面
     */
    private void reportWithPermission(Context context, int flag) {
        // Both permission groups are requested together; onGranted picks the page to open from the
        // flag.
        PermissionUtils utils = PermissionUtils.permission("android.permission-group.LOCATION",
                "android.permission-group.STORAGE");
        utils.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (flag == 1) {
                    openPage(EventUpdateFragment.class);
                } else if (flag == 2) {
                    openPage(DailyRecordReportingFragment.class);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Only the first denial shows the dialog; choosing the confirm button runs the
                // whole request again.
                if (shouldShowPermissionDialog) {
                    DialogLoader.getInstance().showConfirmDialog(context,
                            "您拒绝了我们的授权申请，请您同意授权，否则该功能无法正常使用！",
                            "是",
                            (dialog, which) -> {
                                reportWithPermission(context, flag);
                                dialog.dismiss();
                            },
                            "否",
                            (dialog, which) -> dialog.dismiss()
                    );
                    // Later denials close silently and open nothing.
                    shouldShowPermissionDialog = false;
                }
            }
        });
        // The request starts only after the callback is attached, so its result always reaches it.
        utils.request();
    }

    /**
     * Handled on the main thread, so loadMessageCount can update the badge straight from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String msg) {
        // Only the "noticeUnreadCount" message triggers a reload; any other string is ignored.
        if ("noticeUnreadCount".equals(msg)) {
            loadMessageCount();
        }
    }

    /**
     * Serves fragment instances built in advance instead of creating them in getItem, so
     * HomeFragment can call loaders on the exact objects it holds.
     */
    private class SmartPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Read directly by the outer class's refresh and page listeners, indexed by the pager
         * position.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public SmartPagerAdapter(@NonNull FragmentManager fm, int behavior, Fragment... fray) {
            super(fm, behavior);
            // The order of the arguments becomes the tab order.
            fragments.addAll(Arrays.asList(fray));

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles needs at least as many entries as there are fragments, or this indexing
            // fails.
            return tabTitles[position];
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
