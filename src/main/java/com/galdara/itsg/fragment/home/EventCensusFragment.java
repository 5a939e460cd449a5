/*
 * Shows event statistics as a bar chart of event counts per grid area, placed in the list header
 * above a paged list of event records, with both fetched from the same statistics endpoint. Filter
 * state lives in fields: time type, date range, category and type codes, area ids and handling
 * status. Four drop-down popups and the segment tabs write that state. Confirming or clearing a
 * popup, or switching a tab, calls onRefresh, which resets paging and reloads both list and chart.
 * The loads use censusAdapter and barChart, which initWidget creates, so it must have run first.
 */
package com.galdara.itsg.fragment.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.tab.SegmentTabLayout;
import com.aries.ui.view.tab.listener.OnTabSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.EventCensusAdapter;
import com.galdara.itsg.adapter.EventChildClassifyAdapter;
import com.galdara.itsg.adapter.EventClassifyAdapter;
import com.galdara.itsg.adapter.FlowStatusAdapter;
import com.galdara.itsg.adapter.FlowTagAdapter;
import com.galdara.itsg.bean.EventAreaSelectBean;
import com.galdara.itsg.bean.EventCensusBean;
import com.galdara.itsg.bean.EventCharBarBean;
import com.galdara.itsg.bean.EventChildClassifyBean;
import com.galdara.itsg.bean.EventClassifyOneBean;
import com.galdara.itsg.bean.EventStatusBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.widget.mpchart.MyValueFormatter;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.PopupLayer;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import rxhttp.RxHttpNoBodyParam;

/**
 * @describe 事件统计
 */
@Page(name = "事件统计")
public class EventCensusFragment extends BaseFragment implements OnItemClickListener, CalendarView.OnCalendarMultiSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, OnRefreshLoadMoreListener, Layer.OnVisibleChangeListener, OnTabSelectListener {

    /**
     * Filter labels; each is marked selected while its popup is open, and onDismiss unmarks it
     * once that popup is no longer shown.
     */
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Placeholder shown instead of the chart when a refresh returns no list records.
     */
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.emptyText)
    TextView emptyText;

    private EventCensusAdapter censusAdapter;
    /**
     * Each holds only the most recently built popup of its kind, because every label click builds
     * a new layer; onDismiss checks these to reset the label highlights.
     */
    private Layer timeLayer, classifyLayer, areaLayer, statusLayer;
    /**
     * Views inside the time popup, null until that popup's onInitialize runs; the calendar
     * callbacks write to them, so those callbacks depend on that popup having been built.
     */
    private TextView yearText, lunarText, startTimeText, endTimeText;
    private CalendarView calendarView;
    /**
     * 事件分类
     */
    EventClassifyAdapter classifyAdapter;
    /**
     * 子分类
     */
    EventChildClassifyAdapter childClassifyAdapter;

    /**
     * Area popup widgets, replaced each time the area popup is built; loadAreaSelect fills
     * whichever adapter is current.
     */
    private FlowTagLayout areaTagLayout;
    private FlowTagAdapter areaAdapter;
    private FlowStatusAdapter statusAdapter;

    private SegmentTabLayout segmentTab;
    private BarChart barChart;
    private XAxis xAxis;
    /**
     * Date parts taken from the calendar selection; they are only used inside
     * onCalendarMultiSelect to build and compare the y-m-d label texts.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    /**
     * Paging is 1-based: onRefresh resets pageNum to 1, onLoadMore increments it and a failed
     * load-more decrements it again.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Index-matched to the timeType values in onTabSelect: 0 is week, 1 month, 2 quarter, 3 year.
     */
    private String[] timeTypeLabels = {"周", "月", "季", "年"};
    /**
     * Defaults to week to match tab 0, which createHeaderView selects.
     */
    private String timeType = "week";
    /**
     * Copied from the time popup labels as year-month-day with no zero padding on month or day; ""
     * when the time filter is cleared.
     */
    private String startTime, endTime;
    /**
     * Null until first chosen and "" after a popup's clear button; both values are sent as they
     * stand.
     */
    String handleStatus, categoryCode, typeCodeStr;
    /**
     * Comma-joined ids of the checked area tags, rebuilt on every tag toggle.
     */
    private String centerIdStr;
    /**
     * Maps tag position to area id; ArrayMap orders keys by hash, which for Integer is the value
     * itself, so ids are joined in ascending position order.
     */
    private Map<Integer, String> selectedAreaMap = new ArrayMap<>();
    /**
     * Multiplied by the bar count to get the chart's horizontal zoom: 15 bars give 15 × 0.1333 ≈
     * 2.0, so about 7.5 bars fit on screen at once.
     */
    private float barWidthScale = 0.133333333f;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_census;
    }

    @Override
    protected TitleBar createTitleBar() {
        // Immersive title bar fixed at 45dp with a back icon on the left.
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void initWidget() {
        WidgetUtils.initRecyclerView(recyclerView, 0);
        censusAdapter = new EventCensusAdapter();
        censusAdapter.setOnItemClickListener(this);
        // The tab strip and chart live in the list header, so they scroll away with the records.
        censusAdapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(censusAdapter);
    }

    @Override
    protected void initData() {
        smartLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh fires onRefresh, which performs the first load of both list and chart.
        smartLayout.autoRefresh();
    }

    private View createHeaderView() {
        // Inflated against recyclerView without attaching, so its layout params come from the list
        // while the adapter adds it as a header.
        View headView = getLayoutInflater().inflate(R.layout.head_view, recyclerView, false);
        segmentTab = headView.findViewById(R.id.sgTabLayout);
        segmentTab.setOnTabSelectListener(this);
        segmentTab.setTabData(timeTypeLabels);
        segmentTab.setCurrentTab(0);

        barChart = headView.findViewById(R.id.mpChart);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);

        xAxis = barChart.getXAxis();
        // Labels are tilted -60 degrees so long area names under narrow bars overlap less.
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // A granularity of 1 keeps one label per integer x index, matching the formatter that maps
        // index to area name.
        xAxis.setGranularity(1f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(15f);
        // Counts are whole numbers, so the left axis steps by 1, starts at 0 and leaves 15%
        // headroom above the tallest bar.
        leftAxis.setGranularity(1f);
        leftAxis.setAxisMinimum(0f);

        barChart.setFitBars(true);
        barChart.animateY(700);

        return headView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request; the error handler in loadEventList steps
        // it back.
        pageNum++;
        loadEventList(pageSize, pageNum, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the list is paged; the chart is reloaded whole on each refresh, and any filter
        // change goes through here.
        pageNum = 1;
        loadEventList(pageSize, pageNum, true);
        loadStatistics();
    }

    @OnClick({R.id.tvTime, R.id.tvClassify, R.id.tvArea, R.id.tvStatus})
    public void onViewClicked(View view) {
        // Each label is highlighted first, then its popup is built afresh.
        switch (view.getId()) {
            case R.id.tvTime:
                tvTime.setSelected(true);
                showTimePopup();
                break;
            case R.id.tvClassify:
                tvClassify.setSelected(true);
                showClassifyPopup();
                break;
            case R.id.tvArea:
                tvArea.setSelected(true);
                showAreaPopup();
                break;
            case R.id.tvStatus:
                tvStatus.setSelected(true);
                showStatusPopup();
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the record id goes to the detail page, under the key "itemEventCensus".
        EventCensusBean.RecordsBean item = (EventCensusBean.RecordsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("itemEventCensus", item.getId());
        openPage(EventDetailFragment.class, bundle);
    }

    /**
     * The list ("detail") and the chart ("statistics") send the same filter fields, so a filter
     * change must reload both, which onRefresh(smartLayout) does. Cleared filters are sent as empty
     * strings, and filters never set are still null.
     */
    private RxHttpFormParam buildParams(String searchType) {
        return RxHttp.postForm(Url.eventStatistics)
                .add("searchType", searchType)
                .add("timeType", timeType)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("categoryCode", categoryCode)
                .add("typeCodeStr", typeCodeStr)
                .add("centerIdStr", centerIdStr)
                .add("handleStatus", handleStatus);
    }

    /**
     * A refresh replaces the list and closes the refresh state, while a load-more appends and
     * closes the load-more state. Chart visibility follows this detail query, not the statistics
     * result: an empty first page hides the chart and shows the placeholder.
     */
    private void loadEventList(int pageSize, int pageNum, boolean refresh) {
        buildParams("detail")
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(EventCensusBean.class)
                .to(RxLife.to(this))
                .subscribe(eventCensusBeans -> {
                    List<EventCensusBean.RecordsBean> records = eventCensusBeans.getRecords();
                    if (refresh) {
                        censusAdapter.setList(records);
                        smartLayout.finishRefresh(true);
                        if (records.size() == 0) {
                            barChart.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            barChart.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        }
                    } else {
                        censusAdapter.addData(records);
                        // A short page ends paging. With pageSize 10, a page of 4 records disables
                        // load-more. A full page of exactly 10 leaves it on, so one more request
                        // runs, and it ends when that page comes back empty.
                        if (records.size() < pageSize)
                            smartLayout.finishLoadMoreWithNoMoreData();
                        smartLayout.finishLoadMore();
                    }
                }, throwable -> {
                    smartLayout.finishRefresh(false);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!refresh) {
                        this.pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * Draws one bar per returned area, at x = its index and with height equal to its event count.
     * The area names go into a list captured by the axis formatter, so the labels always match
     * this response.
     */
    private void loadStatistics() {
        buildParams("statistics")
                .asResponseList(EventCharBarBean.class)
                .to(RxLife.to(this))
                .subscribe(eventCharBarBeans -> {
                    final List<String> areaName = new ArrayList<>();
                    List<BarEntry> values = new ArrayList<>();
                    for (int i = 0; i < eventCharBarBeans.size(); i++) {
                        areaName.add(eventCharBarBeans.get(i).getGridName());
                        BarEntry barEntry = new BarEntry(i, eventCharBarBeans.get(i).getEventCount());
                        values.add(barEntry);
                    }
                    xAxis.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            int intValue = (int) value;
                            // Axis values outside the bar indices, such as those at the padded
                            // edges, get no label instead of an index error.
                            if (intValue < 0 || intValue >= areaName.size()) {
                                return "";
                            }
                            return areaName.get(intValue);
                        }
                    });

                    // 按柱子数量横向缩放图表
                    Matrix m = new Matrix();
                    // The matrix starts as identity and refresh replaces the touch matrix, so the
                    // zoom is set absolutely for this bar count and does not compound over
                    // reloads.
                    m.postScale(eventCharBarBeans.size() * barWidthScale, 1f);
                    barChart.getViewPortHandler().refresh(m, barChart, false);

                    // When a data set already exists, only its entries are swapped, so colour,
                    // text size and formatter set on first load are kept. notifyDataChanged
                    // recalculates the data bounds and notifyDataSetChanged makes the chart
                    // recompute its axes.
                    if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
                        BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                        set1.setValues(values);
                        barChart.getData().notifyDataChanged();
                        barChart.notifyDataSetChanged();
                    } else {
                        // Built on first load only; later loads reuse this set through the branch
                        // above.
                        BarDataSet set1 = new BarDataSet(values, "当前地区事件数（单位/个）");
                        set1.setColors(ResUtils.getColor(R.color.color_299ee3));
                        set1.setValueTextSize(10f);
                        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                        dataSets.add(set1);

                        BarData data = new BarData(dataSets);
                        data.setValueFormatter(new MyValueFormatter(""));
                        barChart.setData(data);
                        barChart.setFitBars(true);
                    }
                    barChart.invalidate();
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * Left empty: out-of-range picks need no response here.
     */
    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
        // Tells the user the calendar's selection limit when a pick would exceed it.
        ToastUtils.toast("最多只能选择：" + maxSize + "个");
    }

    /**
     * Keeps the start and end labels in order as days are picked, and curSize is how many days are
     * currently selected. At one, this date becomes the start unless an end was already shown. In
     * that case, a match with the start label moves the end text into the start, and the end
     * returns to its placeholder either way. At two, the pick is compared with the start label
     * field by field.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
        lunarText.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);
        yearText.setText(String.valueOf(calendar.getYear()));

        if (curSize == 1) {
            startYear = calendar.getYear();
            startMonth = calendar.getMonth();
            startDay = calendar.getDay();
            if (endTimeText.getText().equals("结束时间"))
                startTimeText.setText(startYear + "-" + startMonth + "-" + startDay);
            else {
                String currentTime = startYear + "-" + startMonth + "-" + startDay;
                if (currentTime.equals(startTimeText.getText().toString())) {
                    startTimeText.setText(endTimeText.getText());
                }
            }
            endTimeText.setText("结束时间");
        } else if (curSize == 2) {
            endYear = calendar.getYear();
            endMonth = calendar.getMonth();
            endDay = calendar.getDay();
            // Depends on the start label already holding a y-m-d text from the single-selection
            // branch.
            String[] yearMonthDay = startTimeText.getText().toString().split("-");
            if (endYear > Integer.parseInt(yearMonthDay[0])) {
                endTimeText.setText(endYear + "-" + endMonth + "-" + endDay);
            } else if (endYear < Integer.parseInt(yearMonthDay[0])) {
                endTimeText.setText(startTimeText.getText().toString());
                startTimeText.setText(endYear + "-" + endMonth + "-" + endDay);
            } else {
                if (endMonth > Integer.parseInt(yearMonthDay[1])) {
                    endTimeText.setText(endYear + "-" + endMonth + "-" + endDay);
                } else if (endMonth < Integer.parseInt(yearMonthDay[1])) {
                    endTimeText.setText(startTimeText.getText().toString());
                    startTimeText.setText(endYear + "-" + endMonth + "-" + endDay);
                } else {
                    if (endDay > Integer.parseInt(yearMonthDay[2])) {
                        endTimeText.setText(endYear + "-" + endMonth + "-" + endDay);
                    } else if (endDay < Integer.parseInt(yearMonthDay[2])) {
                        endTimeText.setText(startTimeText.getText().toString());
                        startTimeText.setText(endYear + "-" + endMonth + "-" + endDay);
                    }
                }
            }
        } else {
            startTimeText.setText("开始时间");
            endTimeText.setText("结束时间");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMonthChange(int year, int month) {
        // Only the month is compared, not the year: the current month shows today's day, and any
        // other month shows day 1.
        if (calendarView.getCurMonth() == month) {
            lunarText.setText(month + "月" + calendarView.getCurDay() + "日");
        } else {
            lunarText.setText(month + "月1日");
        }
    }

    @Override
    public void onYearChange(int year) {
        // Keeps the year heading in step as the calendar pages across years.
        yearText.setText(String.valueOf(year));
    }

    @SuppressLint("SetTextI18n")
    private void showTimePopup() {
        // Anchored below viewDivider and built anew on each click. onInitialize binds the popup's
        // views into the fields the calendar callbacks use. The clear button resets only the
        // selection and labels, without reloading.
        timeLayer = AnyLayer.popup(findViewById(R.id.viewDivider))
                .align(Align.Direction.VERTICAL,
                        Align.Horizontal.CENTER, Align.Vertical.BELOW, true)
                .cancelableOnTouchOutside(true)
                .backgroundDimDefault()
                .contentView(R.layout.layout_time_select_pop)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onInitialize(popupLayer -> {
                    yearText = popupLayer.getView(R.id.tv_year);
                    lunarText = popupLayer.getView(R.id.tv_lunar);
                    calendarView = popupLayer.getView(R.id.calendarView);
                    startTimeText = popupLayer.getView(R.id.tvStartTime);
                    endTimeText = popupLayer.getView(R.id.tvEndTime);
                    calendarView.setOnCalendarMultiSelectListener(this);
                    calendarView.setOnYearChangeListener(this);
                    calendarView.setOnMonthChangeListener(this);
                    yearText.setText(String.valueOf(calendarView.getCurYear()));
                    lunarText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
                })
                .onClick((popupLayer, view) -> {
                    calendarView.clearMultiSelect();
                    startTimeText.setText("开始时间");
                    endTimeText.setText("结束时间");
                }, R.id.iv_clear)
                .onClick((popupLayer, view) -> {
                    // startTime is stored before the end label is checked, so a missing end leaves
                    // startTime updated but triggers no reload until both are chosen.
                    if (startTimeText.getText().toString().equals("开始时间")) {
                        ToastUtils.toast("请选择开始时间");
                        return;
                    }
                    startTime = startTimeText.getText().toString();
                    if (endTimeText.getText().toString().equals("结束时间")) {
                        ToastUtils.toast("请选择结束时间");
                        return;
                    }
                    endTime = endTimeText.getText().toString();
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvSure)
                .onClick((popupLayer, view) -> {
                    // Cancel drops the time filter entirely and reloads, rather than just closing.
                    startTime = "";
                    endTime = "";
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvCancel);
        timeLayer.show();
        // Registering this fragment lets onDismiss unhighlight the label once the popup closes.
        timeLayer.addOnVisibleChangeListener(this);
    }

    private void showClassifyPopup() {
        // The two lists get new adapters each time, so earlier highlights are gone. categoryCode
        // and typeCodeStr keep their old values until a new tap or the cancel button changes them.
        // Confirming reloads with whatever codes the taps left set.
        classifyLayer = AnyLayer.popup(findViewById(R.id.viewDivider))
                .align(Align.Direction.VERTICAL,
                        Align.Horizontal.CENTER, Align.Vertical.BELOW, true)
                .cancelableOnTouchOutside(true)
                .backgroundDimDefault()
                .contentView(R.layout.layout_classify_select_pop)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onInitialize(popupLayer -> {
                    RecyclerView rvOne = popupLayer.getView(R.id.rvOne);
                    RecyclerView rvTwo = popupLayer.getView(R.id.rvTwo);
                    WidgetUtils.initRecyclerView(rvOne, 0);
                    WidgetUtils.initRecyclerView(rvTwo, 0);
                    rvOne.setAdapter(classifyAdapter = new EventClassifyAdapter());
                    rvTwo.setAdapter(childClassifyAdapter = new EventChildClassifyAdapter());
                    loadClassifyOne();
                })
                .onClick((popupLayer, view) -> {
                    categoryCode = "";
                    typeCodeStr = "";
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvCancel)
                .onClick((popupLayer, view) -> {
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvSure);
        classifyLayer.show();
        classifyLayer.addOnVisibleChangeListener(this);
    }

    private void showAreaPopup() {
        areaLayer = AnyLayer.popup(findViewById(R.id.viewDivider))
                .align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, true)
                .cancelableOnTouchOutside(true)
                .backgroundDimDefault()
                .contentView(R.layout.layout_area_select_pop)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onInitialize(popupLayer -> {
                    // The tag adapter is new and has nothing checked, so the position map starts
                    // empty too; centerIdStr keeps its old value until a tag is toggled or the
                    // popup is cancelled.
                    selectedAreaMap.clear();
                    areaTagLayout = popupLayer.getView(R.id.ftlSingle);
                    areaTagLayout.setAdapter(areaAdapter = new FlowTagAdapter(getContext()));
                    areaTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
                    // Each toggle adds or removes that position and rebuilds the id list. Tapping
                    // positions 2 then 0, with ids 15 and 7, gives "7,15", and tapping 2 again
                    // gives "7".
                    areaTagLayout.setOnTagSelectListener((parent, position, selectedList) -> {
                        EventAreaSelectBean areaSelectBean = (EventAreaSelectBean) parent.getAdapter().getItem(position);
                        StringBuffer itemIds = new StringBuffer();
                        //保存选择了的item的position
                        if (selectedAreaMap.containsKey(position)) {
                            selectedAreaMap.remove(position);
                        } else {
                            selectedAreaMap.put(position, String.valueOf(areaSelectBean.getId()));
                        }
                        //遍历map，拼接选中item的id
                        for (String id : selectedAreaMap.values()) {
                            itemIds.append(id);
                            itemIds.append(",");
                        }
                        // Drops the trailing comma; an empty map sends "" so the area filter is
                        // cleared.
                        if (selectedAreaMap.size() != 0) {
                            centerIdStr = itemIds.substring(0, itemIds.length() - 1);
                        } else centerIdStr = "";
                    });
                    loadAreaSelect();
                })
                .onClick((popupLayer, view) -> {
                    centerIdStr = "";
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvCancel)
                .onClick((popupLayer, view) -> {
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvSure);
        areaLayer.show();
        areaLayer.addOnVisibleChangeListener(this);
    }

    private void showStatusPopup() {
        // Reuses the area popup layout but in single-check mode. Selecting a tag sets handleStatus
        // to that entry's dictionary value, and cancel clears it.
        statusLayer = AnyLayer.popup(findViewById(R.id.viewDivider))
                .align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, true)
                .cancelableOnTouchOutside(true)
                .backgroundDimDefault()
                .contentView(R.layout.layout_area_select_pop)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onInitialize(popupLayer -> {
                    FlowTagLayout flowTagLayout = popupLayer.getView(R.id.ftlSingle);
                    flowTagLayout.setAdapter(statusAdapter = new FlowStatusAdapter(getContext()));
                    flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
                    flowTagLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                            EventStatusBean item = (EventStatusBean) parent.getAdapter().getItem(position);
                            handleStatus = item.getDictValue();
                        }
                    });
                    loadStatusList();
                })
                .onClick((popupLayer, view) -> {
                    handleStatus = "";
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvCancel)
                .onClick((popupLayer, view) -> {
                    onRefresh(smartLayout);
                    popupLayer.dismiss();
                }, R.id.tvSure);
        statusLayer.show();
        statusLayer.addOnVisibleChangeListener(this);
    }

    /**
     * 加载事件分类
     */
    private void loadClassifyOne() {
        // The tap listener is attached only after the categories arrive, so taps do nothing before
        // then. It captures this response list, so it can reset every entry's flag.
        RxHttp.get(Url.eventCategoryList)
                .asResponseList(EventClassifyOneBean.class)
                .to(RxLife.to(this))
                .subscribe(eventClassifyOneBeans -> {
                    classifyAdapter.setList(eventClassifyOneBeans);
                    // A tap sets categoryCode, drops the type picked under the previous category,
                    // flags only the tapped entry as selected and loads its child types into the
                    // second list.
                    classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            EventClassifyOneBean item = (EventClassifyOneBean) adapter.getItem(position);
                            categoryCode = String.valueOf(item.getCategoryCode());
                            typeCodeStr = "";
                            for (int i = 0; i < eventClassifyOneBeans.size(); i++) {
                                eventClassifyOneBeans.get(i).setSelect(false);
                            }
                            item.setSelect(true);
                            classifyAdapter.notifyDataSetChanged();
                            loadChildClassify(item.getCategoryCode());
                        }
                    });
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 加载事件子分类
     *
     * @param category 分类编码
     */
    private void loadChildClassify(String category) {
        // Replaces the second list with the types under the given category. A tap keeps one type
        // code, flagged as the only selected entry.
        RxHttp.get(Url.eventTypeList)
                .add("categoryCode", category)
                .asResponseList(EventChildClassifyBean.class)
                .to(RxLife.to(this))
                .subscribe(eventChildClassifyBeans -> {
                    childClassifyAdapter.setList(eventChildClassifyBeans);
                    childClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            EventChildClassifyBean item = (EventChildClassifyBean) adapter.getItem(position);
                            typeCodeStr = item.getTypeCode();
                            for (int i = 0; i < eventChildClassifyBeans.size(); i++) {
                                eventChildClassifyBeans.get(i).setSelected(false);
                            }
                            item.setSelected(true);
                            childClassifyAdapter.notifyDataSetChanged();
                        }
                    });
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    private void loadAreaSelect() {
        // Posts with no form fields; the returned areas are appended as tags to the adapter built
        // by the current popup.
        RxHttp.postForm(Url.eventStatisticsOfCenter)
                .asResponseList(EventAreaSelectBean.class)
                .to(RxLife.to(this))
                .subscribe(eventAreaSelectBeans -> areaAdapter.addTags(eventAreaSelectBeans),
                        throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    private void loadStatusList() {
        // Fetches the status choices from the dictionary type "eventStatus".
        RxHttp.get(Url.dictData)
                .add("dictType", "eventStatus")
                .asResponseList(EventStatusBean.class)
                .to(RxLife.to(this))
                .subscribe(eventStatusBeans -> statusAdapter.addTags(eventStatusBeans),
                        throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * Left empty; labels are highlighted by onViewClicked instead.
     */
    @Override
    public void onShow(@NonNull Layer layer) {

    }

    /**
     * Runs for whichever popup closed, and checks all four, so any label whose latest popup is not
     * showing loses its highlight.
     */
    @Override
    public void onDismiss(@NonNull Layer layer) {
        if (timeLayer != null && !timeLayer.isShow()) {
            tvTime.setSelected(false);
        }
        if (classifyLayer != null && !classifyLayer.isShow()) {
            tvClassify.setSelected(false);
        }
        if (areaLayer != null && !areaLayer.isShow()) {
            tvArea.setSelected(false);
        }
        if (statusLayer != null && !statusLayer.isShow()) {
            tvStatus.setSelected(false);
        }
    }

    /**
     * Left empty, so tapping the current tab does not reload.
     */
    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Maps the tab index to the timeType sent with both requests, then reloads list and chart
     * together; indices outside 0–3 keep the previous timeType.
     */
    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                timeType = "week";
                break;
            case 1:
                timeType = "month";
                break;
            case 2:
                timeType = "quarter";
                break;
            case 3:
                timeType = "year";
                break;
        }
        onRefresh(smartLayout);
    }
}
