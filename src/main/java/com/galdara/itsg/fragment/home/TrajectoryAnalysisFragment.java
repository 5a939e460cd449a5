/*
 * Shows one member's tracks in two tabs and lets the user pick a day from a pop-up calendar. The
 * member's id and name arrive as page arguments and are filled into fields by inject. The name
 * sets the title and the id is passed to both tab fragments. Tapping the date button opens a
 * calendar that runs from the start of the previous month to today. Selecting a day updates
 * selectedDate and the button text, and the confirm button posts that date on the default
 * EventBus.
 */
package com.galdara.itsg.fragment.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.tab.CommonTabLayout;
import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.TabEntity;
import com.galdara.itsg.bean.TimeSelectBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.utils.TimeUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.PopupLayer;

@Page(params = {"teamUserId", "teamUserName"}, anim = CoreAnim.slide)
public class TrajectoryAnalysisFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarInterceptListener {

    @BindView(R.id.cTabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.sbSelectTime)
    SuperButton sbSelectTime;
    @AutoWired
    int teamUserId;
    @AutoWired
    String teamUserName;

    // This order sets the tab order, and initView adds exactly one fragment per title, so
    // tabEntities and fragments stay index-aligned; the strings also serve as switch labels, so
    // renaming one here without its case leaves that tab without a fragment.
    private String[] titles = {"巡查轨迹", "行为轨迹"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private TextView monthDayText;
    private TextView yearText;
    private CalendarView calendarView;
    // Stays null until onCalendarSelect has run, and the confirm button posts whatever value it
    // holds at that moment.
    private String selectedDate;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        // teamUserName must already be injected here; if it is null, string concatenation puts
        // "null" in front of the suffix.
        titleBar.setTitle(teamUserName + "轨迹分析");
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void inject() {
        // Fills teamUserId and teamUserName from the arguments named in the @Page params.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trajectory_analysis;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        //默认是当前日期
        sbSelectTime.setText("选择日期：" + TimeUtils.getNowString(TimeUtils.getDateFormat("yyyy-MM-dd")));
        for (String title : titles) {
            tabEntities.add(new TabEntity(title));
            switch (title) {
                case "巡查轨迹":
                    fragments.add(InspectionTrackFragment.newInstance(teamUserId));
                    break;
                case "行为轨迹":
                    fragments.add(BehaviorTrajectoryFragment.newInstance(teamUserId));
            }
        }
        // flChange is the container the tab layout swaps the fragments into; requireNonNull fails
        // immediately if the fragment is not attached to an activity.
        tabLayout.setTabData(tabEntities, Objects.requireNonNull(getActivity()), R.id.flChange, fragments);
        tabLayout.setCurrentTab(0);
    }

    //Click
    @OnClick(R.id.sbSelectTime)
    public void onViewClicked() {
        showTimeSelectLayer();
    }

    //选择时间
    @SuppressLint("SetTextI18n")
    private void showTimeSelectLayer() {
        // The popup is anchored to llSelectTime, opens below it and is centred horizontally.
        PopupLayer popupLayer = AnyLayer.popup(findViewById(R.id.llSelectTime));
        popupLayer.align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, true);
        popupLayer.cancelableOnTouchOutside(true);
        popupLayer.backgroundDimDefault();
        popupLayer.contentView(R.layout.layout_time_select_range);
        popupLayer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createTopInAnim(target);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createTopOutAnim(target);
            }
        });
        popupLayer.onClickToDismiss(R.id.tvCancel);
        popupLayer.onInitialize(layer -> {
            // These views exist only after the layer's content is inflated, so they are looked up
            // in onInitialize rather than while the layer is being configured.
            calendarView = layer.getView(R.id.calendarView);
            monthDayText = layer.getView(R.id.tvMonthDay);
            yearText = layer.getView(R.id.tv_year);
            //默认月份天
            monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay());
            //默认年
            yearText.setText(String.valueOf(calendarView.getCurYear()));
            //选择回调
            calendarView.setOnCalendarSelectListener(this);
            //日期不可点击监听
            calendarView.setOnCalendarInterceptListener(this);
            // The range runs from the 1st of the previous month to today, and in January it starts
            // at January 1 of the same year: on March 15 it is Feb 1 to Mar 15, and on January 10
            // it is Jan 1 to Jan 10.
            calendarView.setRange(calendarView.getCurYear(),
                    calendarView.getCurMonth() == 1 ? calendarView.getCurMonth() : calendarView.getCurMonth() - 1,
                    1,
                    calendarView.getCurYear(),
                    calendarView.getCurMonth(),
                    calendarView.getCurDay());
            // The scroll is posted so that it runs after the calendar's pending layout pass.
            calendarView.post(() -> calendarView.scrollToCurrent());
        });
        popupLayer.onClick((layer, v) -> {
            // Posts the last selected date, which persists across openings of the popup and is
            // null if no day has been selected yet.
            EventBus.getDefault().post(new TimeSelectBean(selectedDate));
            layer.dismiss();
        }, R.id.tvSure);
        popupLayer.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        //日历选中日期
        selectedDate = TimeUtils.millis2String(calendar.getTimeInMillis(), TimeUtils.getDateFormat("yyyy-MM-dd"));
        // 选择时间的回调监听
        sbSelectTime.setText("选择日期：" + selectedDate);
    }

    /**
     * 当前日期之后的日期不可点击
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        /**
         * 几月几日的时间已经超过了当前时间，则返回true
         */
        return calendar.getTimeInMillis() > getMaxSelectableTime();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        ToastUtils.toast("当前日期不可点击");
    }

    /**
     * 可选日期的上限：当前时间的小时字段设为24，分钟和毫秒清零
     */
    private long getMaxSelectableTime() {
        // java.util.Calendar is lenient by default, so hour 24 rolls into hour 0 of the next day;
        // seconds keep their current value, so at 14:30:27 the bound becomes 00:00:27 tomorrow.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 24);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
