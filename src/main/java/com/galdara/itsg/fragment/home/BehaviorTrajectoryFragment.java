/*
 * Shows one team member's activity for a single day: headline figures at the top, then four
 * collapsible lists (reported events, handled events, log reports and visit records). On first
 * load it posts the member id and the selected day to fetch the figures. A list is fetched only
 * when its header is tapped open and its cache is empty, and it is cached after that. Tapping a
 * row opens that item's detail page. An EventBus date selection replaces the selected day, reloads
 * the figures and resets all four sections to collapsed and empty, so the next expand fetches
 * again for the new day.
 */
package com.galdara.itsg.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.LogQueryAdapter;
import com.galdara.itsg.adapter.EventHandleAdapter;
import com.galdara.itsg.adapter.GridMemberVisitAdapter;
import com.galdara.itsg.adapter.MemberEventUpdateAdapter;
import com.galdara.itsg.bean.GridEventHandleBean;
import com.galdara.itsg.bean.GridLogReportingBean;
import com.galdara.itsg.bean.GridMemberVisitRecordBean;
import com.galdara.itsg.bean.MemberEventUpdateBean;
import com.galdara.itsg.bean.TimeSelectBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.TimeUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

@Page(anim = CoreAnim.none)
public class BehaviorTrajectoryFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.tvSignOut)
    TextView tvSignOut;
    @BindView(R.id.tvOnlineDuration)
    TextView tvOnlineDuration;
    @BindView(R.id.tvMoveDistance)
    TextView tvMoveDistance;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvEventUpdate)
    TextView tvEventUpdate;
    @BindView(R.id.tvEventUpdateNum)
    TextView tvEventUpdateNum;
    @BindView(R.id.rvEventUpdate)
    RecyclerView rvEventUpdate;
    @BindView(R.id.ivArrow2)
    ImageView ivArrow2;
    @BindView(R.id.tvEventHandle)
    TextView tvEventHandle;
    @BindView(R.id.tvEventHandleNum)
    TextView tvEventHandleNum;
    @BindView(R.id.rvEventHandle)
    RecyclerView rvEventHandle;
    @BindView(R.id.ivArrow3)
    ImageView ivArrow3;
    @BindView(R.id.tvLogReporting)
    TextView tvLogReporting;
    @BindView(R.id.tvLogReportingNum)
    TextView tvLogReportingNum;
    @BindView(R.id.rvLogReporting)
    RecyclerView rvLogReporting;
    @BindView(R.id.ivArrow4)
    ImageView ivArrow4;
    @BindView(R.id.tvGridMemberVisit)
    TextView tvGridMemberVisit;
    @BindView(R.id.tvGridMemberVisitNum)
    TextView tvGridMemberVisitNum;
    @BindView(R.id.rvGridMemberVisit)
    RecyclerView rvGridMemberVisit;

    /**
     * Member id from the arguments. It stays 0 if the fragment was created without arguments, and
     * only the day-statistics request sends it.
     */
    private int teamUserId;

    /**
     * Day as a yyyy-MM-dd string. It starts as today and is replaced only by a date selection.
     * Every request sends it, and the list loaders compare against it to spot stale answers.
     */
    private String selectedDate;

    /**
     * One expand and one collapse rotation, shared by all four arrow images.
     */
    private Animation expandAnimation;
    private Animation collapseAnimation;

    /**
     * True while the matching list is shown. Each flag flips at tap time, before any fetched data
     * arrives.
     */
    private boolean eventUpdateExpanded, eventHandleExpanded, logReportingExpanded, gridMemberVisitExpanded;

    private MemberEventUpdateAdapter eventUpdateAdapter;
    private EventHandleAdapter eventHandleAdapter;
    private LogQueryAdapter logReportingAdapter;
    private GridMemberVisitAdapter gridMemberVisitAdapter;

    /**
     * Per-section caches. An empty list means the next expand fetches again. A successful load
     * replaces the whole list object with the one from the server.
     */
    private List<MemberEventUpdateBean> eventUpdateList = new ArrayList<>();
    private List<GridEventHandleBean> eventHandleList = new ArrayList<>();
    private List<GridLogReportingBean> logReportingList = new ArrayList<>();
    private List<GridMemberVisitRecordBean> gridMemberVisitList = new ArrayList<>();


    /**
     * Only way shown to pass the member id. initData reads it back from the arguments under the
     * same key.
     */
    public static BehaviorTrajectoryFragment newInstance(int teamUserId) {
        BehaviorTrajectoryFragment fragment = new BehaviorTrajectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("teamUserId", teamUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_behavior_trajectory;
    }

    @Override
    protected void initData() {

        // Today's date in the same yyyy-MM-dd form the date selection delivers, so both feed the
        // requests in one format.
        selectedDate = TimeUtils.getNowString(TimeUtils.getDateFormat("yyyy-MM-dd"));

        // The animations must exist before any header tap can start one on an arrow.
        initAnimations();

        if (getArguments() != null) {
            teamUserId = getArguments().getInt("teamUserId");
        }

        // All four lists share this fragment as row-click listener, and onItemClick tells them
        // apart by adapter type.
        WidgetUtils.initRecyclerView(rvEventUpdate, 0);
        rvEventUpdate.setAdapter(eventUpdateAdapter = new MemberEventUpdateAdapter());
        eventUpdateAdapter.setOnItemClickListener(this);

        WidgetUtils.initRecyclerView(rvEventHandle, 0);
        rvEventHandle.setAdapter(eventHandleAdapter = new EventHandleAdapter());
        eventHandleAdapter.setOnItemClickListener(this);

        WidgetUtils.initRecyclerView(rvLogReporting, 0);
        rvLogReporting.setAdapter(logReportingAdapter = new LogQueryAdapter());
        logReportingAdapter.setOnItemClickListener(this);

        WidgetUtils.initRecyclerView(rvGridMemberVisit, 0);
        rvGridMemberVisit.setAdapter(gridMemberVisitAdapter = new GridMemberVisitAdapter());
        gridMemberVisitAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void loadData() {
        // Only the headline figures load here. The four lists wait until a header is tapped.
        loadDayStatistics();
    }

    /**
     * Picks the detail page from the adapter's class and casts the row item to that adapter's bean
     * type. Event rows pass only their id, while log and visit rows pass the whole item as a
     * Parcelable. Each page reads its own key name.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof MemberEventUpdateAdapter) {
            MemberEventUpdateBean item = (MemberEventUpdateBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("itemEventCensus", item.getId());
            openPage(EventDetailFragment.class, bundle);
        } else if (adapter instanceof EventHandleAdapter) {
            GridEventHandleBean item = (GridEventHandleBean) adapter.getItem(position);
            Bundle params = new Bundle();
            params.putInt("eventId", item.getId());
            openPage(HandledDetailFragment.class, params);
        } else if (adapter instanceof LogQueryAdapter) {
            GridLogReportingBean item = (GridLogReportingBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("logItem", item);
            openPage(GridMemberLogDetailFragment.class, bundle);

        } else if (adapter instanceof GridMemberVisitAdapter) {
            GridMemberVisitRecordBean item = (GridMemberVisitRecordBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("visitItem", item);
            openPage(GridVisitInfoFragment.class, bundle);
        }
    }

    /**
     * Toggles one section per header. Opening shows the list, then fetches if the cache is empty
     * or else re-sets the cached items, sets the flag and rotates the arrow 0 to 90 degrees.
     * Closing hides the list and rotates the arrow back but keeps the cache. So reopening on the
     * same day makes no request, unless the earlier answer was empty.
     */
    @OnClick({R.id.tvEventUpdate, R.id.tvEventHandle, R.id.tvLogReporting, R.id.tvGridMemberVisit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEventUpdate:
                if (!eventUpdateExpanded) {
                    rvEventUpdate.setVisibility(View.VISIBLE);
                    // Size 0 covers both never loaded and loaded empty. A day with no items is
                    // therefore requested again on every expand.
                    if (eventUpdateList.size() == 0) {
                        loadEventUpdates();
                    } else {
                        eventUpdateAdapter.setList(eventUpdateList);
                    }
                    // The flag is set before the request answers, so a second tap while loading
                    // collapses the section. The answer still fills the hidden list.
                    eventUpdateExpanded = true;
                    ivArrow.startAnimation(expandAnimation);
                } else {
                    // GONE instead of INVISIBLE so the collapsed list takes no space in the
                    // layout.
                    rvEventUpdate.setVisibility(View.GONE);
                    eventUpdateExpanded = false;
                    ivArrow.startAnimation(collapseAnimation);
                }
                break;
            case R.id.tvEventHandle:
                if (!eventHandleExpanded) {
                    rvEventHandle.setVisibility(View.VISIBLE);
                    if (eventHandleList.size() == 0) {
                        loadEventHandles();
                    } else {
                        eventHandleAdapter.setList(eventHandleList);
                    }
                    eventHandleExpanded = true;
                    ivArrow2.startAnimation(expandAnimation);
                } else {
                    rvEventHandle.setVisibility(View.GONE);
                    eventHandleExpanded = false;
                    ivArrow2.startAnimation(collapseAnimation);
                }
                break;
            case R.id.tvLogReporting:
                if (!logReportingExpanded) {
                    rvLogReporting.setVisibility(View.VISIBLE);
                    if (logReportingList.size() == 0) {
                        loadLogReports();
                    } else {
                        logReportingAdapter.setList(logReportingList);
                    }
                    logReportingExpanded = true;
                    ivArrow3.startAnimation(expandAnimation);
                } else {
                    rvLogReporting.setVisibility(View.GONE);
                    logReportingExpanded = false;
                    ivArrow3.startAnimation(collapseAnimation);
                }
                break;
            case R.id.tvGridMemberVisit:
                if (!gridMemberVisitExpanded) {
                    rvGridMemberVisit.setVisibility(View.VISIBLE);
                    if (gridMemberVisitList.size() == 0) {
                        loadVisitRecords();
                    } else {
                        gridMemberVisitAdapter.setList(gridMemberVisitList);
                    }
                    gridMemberVisitExpanded = true;
                    ivArrow4.startAnimation(expandAnimation);
                } else {
                    rvGridMemberVisit.setVisibility(View.GONE);
                    gridMemberVisitExpanded = false;
                    ivArrow4.startAnimation(collapseAnimation);
                }
                break;
        }
    }

    /**
     * Posts the member id and selected day, then writes eight fields of the "data" object into the
     * header views. Each key must be present, because getString throws on a missing key. Any
     * failure is shown as a toast of the throwable's message. RxLife ties the subscription to this
     * fragment's lifecycle.
     */
    private void loadDayStatistics() {

        RxHttp.postForm(Url.behaviorTrajectory)
                .add("teamUserId", teamUserId)
                .add("createDay", selectedDate)
                .asString()
                .to(RxLife.to(this))
                .subscribe(response -> {
                    // Values are shown exactly as the server sends them. No formatting or unit
                    // conversion happens here.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    tvSignIn.setText(data.getString("signOn"));
                    tvSignOut.setText(data.getString("signOff"));
                    tvOnlineDuration.setText(data.getString("OnlineTime"));
                    tvMoveDistance.setText(data.getString("moving"));
                    tvEventUpdateNum.setText(data.getString("eventCount"));
                    tvEventHandleNum.setText(data.getString("handleCount"));
                    tvLogReportingNum.setText(data.getString("logReportCount"));
                    tvGridMemberVisitNum.setText(data.getString("VisitRecordCount"));
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    private void loadEventUpdates() {
        // Captures the day at request time. If day A is requested and day B is picked before the
        // answer arrives, date is A and selectedDate is B, so the answer is ignored.
        String date = selectedDate;
        RxHttp.postForm(Url.eventListByTime)
                .add("occurTime", selectedDate)
                .asResponseList(MemberEventUpdateBean.class)
                .to(RxLife.to(this))
                .subscribe(memberEventUpdateBeans -> {
                    // An answer for a day no longer selected is dropped.
                    if (!date.equals(selectedDate)) {
                        return;
                    }
                    eventUpdateList = memberEventUpdateBeans;
                    // An empty answer still replaces the cache and clears the adapter. The toast
                    // only tells the user there is nothing for that day.
                    if (memberEventUpdateBeans.size() == 0) {
                        ToastUtils.toast("暂无上报事件");
                    }
                    eventUpdateAdapter.setList(eventUpdateList);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    private void loadEventHandles() {
        String date = selectedDate;
        RxHttp.postForm(Url.handleListByTime)
                .add("occurTime", selectedDate)
                .asResponseList(GridEventHandleBean.class)
                .to(RxLife.to(this))
                .subscribe(gridEventHandleBeans -> {
                    // An answer for a day no longer selected is dropped.
                    if (!date.equals(selectedDate)) {
                        return;
                    }
                    eventHandleList = gridEventHandleBeans;
                    if (gridEventHandleBeans.size() == 0) {
                        ToastUtils.toast("暂无处置事件");
                    }
                    eventHandleAdapter.setList(eventHandleList);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }


    private void loadLogReports() {
        String date = selectedDate;
        RxHttp.postForm(Url.logListByTime)
                .add("happenTime", selectedDate)
                .asResponseList(GridLogReportingBean.class)
                .to(RxLife.to(this))
                .subscribe(gridLogReportingBeans -> {
                    // An answer for a day no longer selected is dropped.
                    if (!date.equals(selectedDate)) {
                        return;
                    }
                    logReportingList = gridLogReportingBeans;
                    if (gridLogReportingBeans.size() == 0) {
                        ToastUtils.toast("暂无上报日志");
                    }
                    logReportingAdapter.setList(logReportingList);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    private void loadVisitRecords() {
        String date = selectedDate;
        RxHttp.postForm(Url.visitRecordList)
                .add("visitorTime", selectedDate)
                .asResponseList(GridMemberVisitRecordBean.class)
                .to(RxLife.to(this))
                .subscribe(gridMemberVisitRecordBeans -> {
                    // An answer for a day no longer selected is dropped.
                    if (!date.equals(selectedDate)) {
                        return;
                    }
                    gridMemberVisitList = gridMemberVisitRecordBeans;
                    if (gridMemberVisitRecordBeans.size() == 0) {
                        ToastUtils.toast("暂无拜访记录");
                    }
                    gridMemberVisitAdapter.setList(gridMemberVisitList);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }


    /**
     * Builds the arrow rotations used by onViewClicked: 200 ms each, pivoting on the image's
     * centre.
     */
    private void initAnimations() {
        // Pivot values of 0.5 relative to self place the pivot at half the width and half the
        // height. A 24-pixel icon turns about its point (12, 12).
        expandAnimation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(200);
        // Fill-after keeps the arrow at its end angle after the animation ends. That held angle is
        // what the date handler later drops.
        expandAnimation.setFillAfter(true);
        collapseAnimation = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation.setDuration(200);
        collapseAnimation.setFillAfter(true);
    }

    /**
     * 选择日期后重新加载统计，并收起、清空各列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(TimeSelectBean event) {
        // An empty or null selection changes nothing, leaving the current day, figures and lists
        // as they are.
        if (!TextUtils.isEmpty(event.getSelectTime())) {
            selectedDate = event.getSelectTime();

            // Runs before the reset below. The figures request is already in flight with the new
            // day while the sections collapse.
            loadDayStatistics();

            // Every section goes back to collapsed, so the next header tap takes the expand path.
            eventUpdateExpanded = false;
            eventHandleExpanded = false;
            logReportingExpanded = false;
            gridMemberVisitExpanded = false;

            // Removing the animation drops the held fill-after rotation, so each arrow matches its
            // now-collapsed flag.
            ivArrow.setAnimation(null);
            ivArrow2.setAnimation(null);
            ivArrow3.setAnimation(null);
            ivArrow4.setAnimation(null);

            // Clearing makes the size-0 check true, so the next expand fetches for the new day.
            // Lists answering late for the old day are rejected by the loaders' date check.
            eventUpdateList.clear();
            rvEventUpdate.setVisibility(View.GONE);

            eventHandleList.clear();
            rvEventHandle.setVisibility(View.GONE);

            logReportingList.clear();
            rvLogReporting.setVisibility(View.GONE);

            gridMemberVisitList.clear();
            rvGridMemberVisit.setVisibility(View.GONE);
        }
    }

}
