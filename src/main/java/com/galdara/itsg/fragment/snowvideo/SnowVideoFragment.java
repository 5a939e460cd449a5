/*
 * Shows a paged list of video devices under a title bar that collapses as the list scrolls.
 * initListeners starts a refresh. The refresh and load-more callbacks call loadVideos with the
 * shared pageNum, and onError steps pageNum back when a load-more fails. A scroll listener sums
 * scrollOffset to fade in the title bar's background. Guarded by titleCollapsed, it widens the
 * search bar and hides the title, or reverses both. Tapping a row whose status is not "OFF" calls
 * playVideo, which fetches HTML and opens it; tapping the search bar opens the search page.
 */
package com.galdara.itsg.fragment.snowvideo;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.SnowVideoAdapter;
import com.galdara.itsg.bean.SnowVideoBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.ErrorInfo;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

@Page(anim = CoreAnim.none)
public class SnowVideoFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.parallax)
    ImageView parallax;

    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.llLayout)
    LinearLayout llLayout;

    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @BindView(R.id.empty)
    View emptyLayout;

    @BindView(R.id.emptyImage)
    ImageView emptyImage;

    @BindView(R.id.emptyText)
    TextView emptyText;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private SnowVideoAdapter adapter;

    /**
     * Fixed page size; it is also the threshold loadVideos uses to decide that the last page has
     * arrived.
     */
    private int pageSize = 20;
    /**
     * One-based page counter. Refresh resets it to 1, load-more increments it before requesting,
     * and onError decrements it after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * Running sum, in pixels, of every dy reported by onScrolled. It drives both the title tint
     * and the collapse switch.
     */
    private int scrollOffset;
    /**
     * These four sizes are never used raw. Each passes through DensityUtils.dp2px before layout or
     * comparison.
     */
    private final int titleHeight = 170;
    private final int searchBarMinWidth = 70;
    private final int searchBarHeight = 25;
    private final int searchDistance = 220;
    /**
     * True while the search bar is expanded and the title hidden. Layout transitions start only
     * when this flips, not on every scroll event.
     */
    private boolean titleCollapsed;
    /**
     * Created in playVideo's doOnSubscribe and dismissed in both its success and its error
     * callback.
     */
    private IMessageLoader messageLoader;

    public static SnowVideoFragment newInstance() {
        return new SnowVideoFragment();
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returns null instead of a TitleBar. The visible header is the titleBar RelativeLayout
        // from the layout, which initListeners tints and fades.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snow_video;
    }


    private View createHeaderView() {
        // 创建 headerView
        return getLayoutInflater().inflate(R.layout.head_view_xueliang, rvVideo, false);
    }


    @Override
    protected void initViews() {
        // Makes the statusBar spacer exactly as tall as the system status bar, so the content
        // below starts under it.
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(lp);

        // Sets up the list with a 10dp divider in the f3f3f3 color.
        WidgetUtils.initRecyclerView(rvVideo, DensityUtils.dp2px(10), ResUtils.getColor(R.color.color_f3f3f3));
        rvVideo.setAdapter(adapter = new SnowVideoAdapter());
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.llLayout)
    public void onViewClicked() {
        this.openPage(SearchSnowVideoFragment.class);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SnowVideoBean.RecordsBean item = (SnowVideoBean.RecordsBean) adapter.getItem(position);
        // A record with status "OFF" only shows a toast. Every other status requests the stream
        // page for that record's code and serial.
        if (item.getStatus().equals("OFF")) {
            ToastUtils.toast("该设备没有信号");
            return;
        }
        this.playVideo(item.getCode(), item.getSerial());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListeners() {
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                int scrollDistance = DensityUtils.dp2px(searchDistance);
                // Clamping to scrollDistance caps opacity. For example, at density 3,
                // scrollDistance is 660 px. An offset of 330 gives 330*255/660 = 127 in the top
                // byte, ORed with colorPrimary's RGB. Any offset of 660 or more is fully opaque.
                // Math.abs lets a negative offset tint too.
                int alpha = Math.min(Math.abs(scrollOffset), scrollDistance);
                titleBar.setBackgroundColor(
                        (alpha * 255 / scrollDistance) << 24 |
                                (ResUtils.getColor(R.color.colorPrimary) & 0xffffff));

                // The threshold is titleHeight in pixels minus the title bar's measured height.
                // For example, 510 - 150 = 360 px at density 3. The title restores only once
                // scrollOffset is back to 0 or below, so between 0 and the threshold the state
                // holds. This keeps small scrolls from toggling it back and forth.
                if (scrollOffset >= DensityUtils.dp2px(titleHeight) - titleBar.getHeight() && !titleCollapsed) {
                    expandSearchBar();
                    hideTitle();
                    titleCollapsed = true;
                } else if (scrollOffset <= 0 && titleCollapsed) {
                    collapseSearchBar();
                    showTitle();
                    titleCollapsed = false;
                }
            }
        });

        // The first page is loaded through the refresh path. That way it replaces the list and
        // decides whether the empty view shows.
        smartLayout.autoRefresh();
        smartLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, and isRefresh true makes loadVideos replace
                // the list rather than append to it.
                pageNum = 1;
                loadVideos(pageSize, pageNum, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. If the request fails, onError sees isLoading and
                // takes the increment back.
                pageNum++;
                loadVideos(pageSize, pageNum, false);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Halving gives the parallax effect: a 200 px pull moves the image 100 px. The
                // title bar fades as percent rises, for example to 0.6 at 0.4, and is fully
                // transparent at a full pull or beyond.
                offset /= 2; // 对移动的距离进行减半
                parallax.setTranslationY(offset);
                titleBar.setAlpha(1 - Math.min(percent, 1));
            }
        });
    }

    private void expandSearchBar() {
        tvSearch.setHint("请输入您要搜索的视频");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llLayout.getLayoutParams();
        // Expanded state: the search bar fills the row less 30dp margins on each side, with a
        // longer hint.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(searchBarHeight);
        layoutParams.setMargins(DensityUtils.dp2px(30), DensityUtils.dp2px(10), DensityUtils.dp2px(30), DensityUtils.dp2px(10));
        llLayout.setLayoutParams(layoutParams);
        animateLayoutChange(llLayout);
    }

    private void collapseSearchBar() {
        tvSearch.setHint("搜索");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llLayout.getLayoutParams();
        // Collapsed state: back to a fixed 70dp width with the short hint. The height and margins
        // match the expanded state, so only the width and hint change.
        layoutParams.width = DensityUtils.dp2px(searchBarMinWidth);
        layoutParams.height = DensityUtils.dp2px(searchBarHeight);
        layoutParams.setMargins(DensityUtils.dp2px(30), DensityUtils.dp2px(10), DensityUtils.dp2px(30), DensityUtils.dp2px(10));
        llLayout.setLayoutParams(layoutParams);
        animateLayoutChange(llLayout);
    }

    private void hideTitle() {
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        // Zero width squeezes the title out while the search bar expands. showTitle restores
        // WRAP_CONTENT with identical margins.
        titleParams.width = 0;
        titleParams.height = DensityUtils.dp2px(searchBarHeight);
        titleParams.setMargins(DensityUtils.dp2px(20), DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));
        llTitle.setLayoutParams(titleParams);
        animateLayoutChange(llTitle);
    }

    private void showTitle() {
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        titleParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        titleParams.height = DensityUtils.dp2px(searchBarHeight);
        titleParams.setMargins(DensityUtils.dp2px(20), DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));
        llTitle.setLayoutParams(titleParams);
        animateLayoutChange(llTitle);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void animateLayoutChange(ViewGroup viewGroup) {
        // Called right after setLayoutParams and before the next layout pass, so the transition
        // animates the change within viewGroup over 300 ms.
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(viewGroup, autoTransition);
    }

    private void loadVideos(int pageSize, int pageNum, boolean isRefresh) {
        // Posts the page number and size with an empty name filter. The reply is parsed as
        // SnowVideoBean, and RxLife.to(this) binds the subscription to this fragment.
        RxHttp.postForm(Url.liveGbsByTeamUser)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("name", "")
                .asResponse(SnowVideoBean.class)
                .to(RxLife.to(this))
                .subscribe(snowVideoBean -> {
                    List<SnowVideoBean.RecordsBean> records = snowVideoBean.getRecords();
                    // 区分下拉刷新和加载更多
                    if (isRefresh) {
                        // 重新加载数据
                        adapter.setList(records);
                        // On refresh, zero records shows the empty view with the "no data" image
                        // and text; otherwise the empty view is hidden.
                        smartLayout.finishRefresh(true);
                        if (records.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(R.drawable.icon_empty);
                            emptyText.setText("暂无数据");
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // 如果记录条数不够，设置已加载完成
                        adapter.addData(records);
                        // A short page ends paging. For example, 12 records against a size of 20
                        // marks no more data. When the last page holds exactly 20, one more
                        // request returns 0 and ends paging then.
                        if (records.size() < pageSize) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartLayout.finishLoadMore();
                    }

                }, new SnowVideoErrorHandler(this));
    }


    /**
     * Reached through SnowVideoErrorHandler.handleError whenever loadVideos fails.
     */
    public void onError(ErrorInfo error) throws Exception {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (smartLayout.isLoading()) {
            pageNum--;
        }
        // Both indicators are finished as failed regardless of which one is active, so neither
        // keeps spinning.
        smartLayout.finishRefresh(false);
        smartLayout.finishLoadMore(false);
        // Only error code 911 changes the screen, switching to the no-permission empty view; any
        // other code just ends the refresh or load.
        if (error.getErrorCode() == 911) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_permission);
            emptyText.setText("暂无权限，请联系管理员");
        }
    }

    private void playVideo(String code, String serial) {
        RxHttp.postForm(Url.liveVideoHtml)
                .add("code", code)
                .add("serial", serial)
                .asString()
                .doOnSubscribe(disposable -> {
                    // A loader is fetched and shown each time a play request is subscribed. Both
                    // result callbacks dismiss it.
                    messageLoader = getMessageLoader();
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(responseBody -> {
                    messageLoader.dismiss();
                    // The reply is JSON. Only code 0 opens its "data" field as HTML; any other
                    // code just closes the loader.
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int resultCode = jsonObject.getInt("code");
                    if (resultCode == 0) {
                        String html = jsonObject.getString("data");
                        Utils.openHtml(getContext(), html);
                    }


                }, throwable -> {
                    // The failure's message is shown as a toast before the loader is dismissed.
                    ToastUtils.toast(throwable.getMessage());
                    messageLoader.dismiss();
                });
    }
}
