/*
 * Log query screen that pages through records from Url.logSelect, filtered by the form field
 * happenTime. The "all" tab sends an empty date. The "classify" tab opens a calendar popup under
 * the divider to pick one day. Both paths set selectedDate and call onRefresh, which resets to
 * page 1. Load-more raises pageNum before requesting and lowers it again on failure. The fragment
 * also listens to the calendar: onCalendarSelect stores pickedDate and updates the popup header,
 * and the popup's confirm button copies pickedDate into selectedDate. Tapping a record opens
 * LogDetailFragment with it under "logItem".
 */
package com.galdara.itsg.fragment.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.LogQueryAdapter;
import com.galdara.itsg.bean.LogQueryBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.PopupLayer;

import rxhttp.RxHttp;

@Page(name = "日志查询")
public class DailyQueryFragment extends BaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener,
        CalendarView.OnCalendarSelectListener {
    
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.empty)
    View emptyLayout;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.emptyText)
    TextView emptyText;

    /**
     * Created in initViews, before any request can use it.
     */
    private LogQueryAdapter adapter;
    /**
     * Sent as happenTime. It is null on the first autoRefresh, because only the tab click and the
     * popup confirm set it.
     */
    private String selectedDate;
    /**
     * Day last chosen in the calendar. Only onCalendarSelect sets it.
     */
    private String pickedDate;
    private int pageSize = 20;
    private int pageNum = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_query;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(recyclerView, 0);
        recyclerView.setAdapter(adapter = new LogQueryAdapter());
        adapter.setOnItemClickListener(this);
        smartLayout.setOnRefreshLoadMoreListener(this);
        // The refresh listener is set on the line above, so the first automatic refresh reaches
        // onRefresh and loads page 1.
        smartLayout.autoRefresh();
        tvAll.setSelected(true);
    }

    @OnClick({R.id.tvAll, R.id.tvClassify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // An empty date is sent as happenTime. onRefresh(smartLayout) is this class's own
                // method, so it resets to page 1 and reloads.
                selectedDate = "";
                onRefresh(smartLayout);
                tvAll.setSelected(true);
                tvClassify.setSelected(false);
                break;
            case R.id.tvClassify:
                // The popup only opens here. The tabs and the date change only when the user
                // confirms in it.
                showTimeSelectPopup();
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast relies on LogQueryAdapter holding RecordsBean items.
        LogQueryBean.RecordsBean item = (LogQueryBean.RecordsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("logItem", item);
        openPage(LogDetailFragment.class, bundle);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The pre-increment moves the field to the next page before the request, for example from
        // 1 to 2.
        requestLogs(pageSize, ++pageNum, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        requestLogs(pageSize, pageNum, true);
    }

    /**
     * 获取日志
     */
    private void requestLogs(int pageSize, int pageNum, boolean isRefresh) {
        // The pageSize and pageNum parameters shadow the fields. isRefresh decides whether the
        // records replace the list or are appended to it.
        RxHttp.postForm(Url.logSelect)
                .add("happenTime", selectedDate)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(LogQueryBean.class)
                .to(RxLife.to(this))
                .subscribe(logQueryBean -> {
                    List<LogQueryBean.RecordsBean> records = logQueryBean.getRecords();
                    if (isRefresh) {
                        // A refresh replaces the list and shows the empty layout only when zero
                        // records come back.
                        adapter.setList(records);
                        smartLayout.finishRefresh(true);
                        if (records.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(records);
                        // A page shorter than pageSize, for example 13 records for 20, gets the
                        // extra finishLoadMoreWithNoMoreData() call. A full page of 20 does not.
                        if (records.size() < pageSize) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartLayout.finishLoadMore();
                    }
                }, throwable -> {
                    // A failed refresh or load-more is finished; a failed load-more also gives its
                    // page back, so the next one asks for it again.
                    smartLayout.finishRefresh(false);
                    if (!isRefresh) {
                        // this.pageNum is the field, not the shadowing parameter, so the page that
                        // load-more took is given back.
                        this.pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * Views from the popup, assigned in onInitialize. onCalendarSelect writes to the three text
     * views.
     */
    private CalendarView calendarView;
    private TextView monthDayText;
    private TextView yearText;
    private TextView lunarText;

    @SuppressLint("SetTextI18n")
    private void showTimeSelectPopup() {
        // The popup is anchored to the divider, centered below it, and closes on an outside touch.
        PopupLayer popupLayer = AnyLayer.popup(findViewById(R.id.viewDivider));
        popupLayer.align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, true);
        popupLayer.cancelableOnTouchOutside(true);
        popupLayer.backgroundDimDefault();
        popupLayer.contentView(R.layout.layout_time_select_log);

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

        popupLayer.onInitialize((layer -> {
            calendarView = layer.getView(R.id.calendarView);
            monthDayText = layer.getView(R.id.tvMonthDay);
            yearText = layer.getView(R.id.tv_year);
            lunarText = layer.getView(R.id.tvLunar);

            // The header starts on the calendar's current date, with 今日 in place of the lunar
            // text.
            monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
            yearText.setText(String.valueOf(calendarView.getCurYear()));
            lunarText.setText("今日");

            // From here, selecting a day calls this fragment's onCalendarSelect.
            calendarView.setOnCalendarSelectListener(this);
        }));

        popupLayer.onClick((layer, v) -> {
            // Takes the day picked in onCalendarSelect, in the year-month-day form with no zero
            // padding. For example, Y-3-7 shows "3月7日".
            selectedDate = pickedDate;
            String[] split = selectedDate.split("-");
            // Month and day come from the second and third parts of the split, so "Y-3-7" shows as
            // "3月7日".
            tvClassify.setText(split[1] + "月" + split[2] + "日");
            tvClassify.setSelected(true);
            tvAll.setSelected(false);
            // Reloads page 1 with the new date before the popup closes.
            onRefresh(smartLayout);
            layer.dismiss();
        }, R.id.tvSure);

        popupLayer.show();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Built without zero padding, so March 7 gives month 3 and day 7 after the year. The
        // confirm button later splits this on "-".
        pickedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        yearText.setText(String.valueOf(calendar.getYear()));
        lunarText.setText(calendar.getLunar());
    }

    /**
     * Days outside the calendar's range do nothing.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

}
