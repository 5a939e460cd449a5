/*
 * Renders a scrollable dashboard screen for one server response. initViews sizes the status-bar
 * spacer, hooks scrolling to the toolbar fade, and applies fixed styling to the bar chart and the
 * five pie charts. initData posts to the dataCenter endpoint and hands the "data" JSON to
 * parseData. parseData fills each section only when its key is present and hides most sections
 * whose key is absent. Keyed count maps are turned into labelled ChartBean lists. The
 * special-detail list is then split by label into four groups, and each non-empty group drives its
 * own pie chart.
 */
package com.galdara.itsg.fragment.datacenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.ChartBean;
import com.galdara.itsg.bean.Constant;
import com.galdara.itsg.bean.DataCenterBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.widget.circleview.InnerCircleProgressView;
import com.galdara.itsg.widget.circleview.MiddleCircleProgressView;
import com.galdara.itsg.widget.circleview.OutsideCircleProgressView;
import com.galdara.itsg.widget.mpchart.MyValueFormatter;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.resource.ResUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 数据中心
 */
@RequiresApi(api = 23)
@Page(anim = CoreAnim.none)
public class DataCenterFragment extends BaseFragment implements View.OnScrollChangeListener {

    /**
     * Spacer view whose height initViews sets to the system status bar height, so the content
     * below starts under the bar.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.sc_view)
    NestedScrollView scrollView;
    /**
     * Header whose background alpha and title text alpha are recomputed on every scroll change in
     * onScrollChange.
     */
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_grid)
    TextView tvGird;
    @BindView(R.id.tv_grid_num)
    TextView tvGridNum;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_community_num)
    TextView tvCommunityNum;
    @BindView(R.id.ll_person_profile)
    LinearLayout llPersonProfile;
    @BindView(R.id.v_float)
    View vFloat;
    /**
     * Three rings that animate to the hj, ld and jw percentages computed in showResidentData, as
     * outer, middle and inner ring.
     */
    @BindView(R.id.cpv_outside)
    OutsideCircleProgressView cpvOutside;
    @BindView(R.id.cpv_middle)
    MiddleCircleProgressView cpvMiddle;
    @BindView(R.id.cpv_inner)
    InnerCircleProgressView cpvInner;
    @BindView(R.id.tv_long_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_local_num)
    TextView tvLocalNum;
    @BindView(R.id.tv_float_num)
    TextView tvFloatNum;
    @BindView(R.id.tv_foreign_num)
    TextView tvForeignNum;
    @BindView(R.id.tv_local_percent)
    TextView tvLocalPercent;
    @BindView(R.id.tv_float_percent)
    TextView tvFloatPercent;
    @BindView(R.id.tv_foreign_percent)
    TextView tvForeignPercent;
    @BindView(R.id.ll_special_person)
    LinearLayout llSpecialPerson;
    /**
     * Bar chart with one bar per entry of specialPersonList. Its x axis labels are looked up from
     * that same list.
     */
    @BindView(R.id.chart_special_person)
    BarChart chartSpecialPerson;
    @BindView(R.id.ll_yard_info)
    LinearLayout llYardInfo;
    @BindView(R.id.chart_yard_info)
    PieChart chartYardInfo;
    @BindView(R.id.ll_special_control)
    LinearLayout llSpecialControl;
    @BindView(R.id.chart_special_control_info)
    PieChart chartSpecialControlInfo;
    @BindView(R.id.ll_special_care)
    LinearLayout llSpecialCare;
    @BindView(R.id.chart_special_care_info)
    PieChart chartSpecialCareInfo;
    @BindView(R.id.ll_temp_control)
    LinearLayout llTempControl;
    @BindView(R.id.chart_temp_control_info)
    PieChart chartTempControlInfo;
    @BindView(R.id.ll_others)
    LinearLayout llOthers;
    @BindView(R.id.chart_other_info)
    PieChart chartOtherInfo;

    /**
     * Slice colours copied from Constant.PIE_CHART_COLORS in initViews and shared by every pie
     * data set. Slices cycle through them when a chart has more entries than colours.
     */
    private ArrayList<Integer> pieColors = new ArrayList<>();

    /**
     * Each list below is cleared and refilled by parseChartList on every parse, so a repeated
     * response replaces the entries instead of appending to them.
     */
    private ArrayList<ChartBean> specialPersonList = new ArrayList<>();
    private ArrayList<ChartBean> yardDetailList = new ArrayList<>();
    /**
     * Holds every special-detail entry before classifySpecialDetails splits it into the four lists
     * below.
     */
    private ArrayList<ChartBean> specialDetailList = new ArrayList<>();

    /**
     * Buckets filled only by classifySpecialDetails. Each one feeds one pie chart in
     * showSpecialDetailCharts.
     */
    private ArrayList<ChartBean> specialControlList = new ArrayList<>();
    private ArrayList<ChartBean> specialCareList = new ArrayList<>();
    private ArrayList<ChartBean> tempControlList = new ArrayList<>();
    private ArrayList<ChartBean> otherList = new ArrayList<>();

    /**
     * Created at the end of initViews and used only by parseData, which runs after the network
     * reply.
     */
    private Gson gson;

    public static DataCenterFragment newInstance() {
        return new DataCenterFragment();
    }

    /**
     * Returns null instead of a TitleBar. The header shown here is the bound toolbar view, which
     * onScrollChange colours.
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_center;
    }

    /**
     * Runs the one-time setup. The bound views must already exist, and the colour list must be
     * filled before any pie data set reads it.
     */
    @Override
    protected void initViews() {

        // 适配状态栏
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // Gives the spacer exactly the status bar height, so the fading toolbar sits directly
        // below the system bar.
        params.height = StatusBarUtils.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(params);

        // Every scroll of the NestedScrollView calls onScrollChange, which fades the toolbar.
        scrollView.setOnScrollChangeListener(this);

        // Copies the colour array into a list, because PieDataSet.setColors is given the List form
        // here.
        for (int color : Constant.PIE_CHART_COLORS) {
            pieColors.add(color);
        }

        initSpecialPersonChart();
        initPieChart(chartYardInfo);
        initPieChart(chartSpecialControlInfo);
        initPieChart(chartSpecialCareInfo);
        initPieChart(chartTempControlInfo);
        initPieChart(chartOtherInfo);

        // The Gson instance is not needed for the view setup above. It only has to exist before
        // parseData runs.
        gson = new Gson();
    }

    /**
     * 重点人员BarChart初始化
     */
    private void initSpecialPersonChart() {
        chartSpecialPerson.setDrawBarShadow(false);
        chartSpecialPerson.setDrawValueAboveBar(true);
        chartSpecialPerson.getDescription().setEnabled(false);
        chartSpecialPerson.setMaxVisibleValueCount(20000);
        chartSpecialPerson.setPinchZoom(false);
        chartSpecialPerson.setDrawGridBackground(false);

        // Both Y axes are fully hidden, so only the bars and the x-axis labels set later are
        // drawn.
        YAxis leftAxis = chartSpecialPerson.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);

        YAxis rightAxis = chartSpecialPerson.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);

        // The legend is drawn below the bars, left-aligned and outside the chart area, and shows
        // the data set label given in setupSpecialPersonBarChart.
        Legend legend = chartSpecialPerson.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXOffset(0f);

        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(8f);
        legend.setTextSize(10f);
    }

    /**
     * 饼图chart默认设置
     */
    private void initPieChart(PieChart pieChart) {
        // With percent values on, each slice's value is shown as its share of the chart total, and
        // PercentFormatter appends the percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // A hole radius and a transparent-circle radius of 0 give a full pie, even though hole
        // drawing is switched on.
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        // The Y animation starts here at setup time, before any data is set.
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setWordWrapEnabled(true);
        legend.setDrawInside(false);

        legend.setTextSize(12f);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(5f);
        legend.setYOffset(10f);

        legend.setForm(Legend.LegendForm.CIRCLE);
        // Slice labels are not drawn on the pie. The label text, which includes the count and
        // unit, appears only in the word-wrapped legend.
        pieChart.setDrawEntryLabels(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Sends a form POST and reads the body as a string. RxLife ties the subscription to this
     * fragment's lifecycle.
     */
    protected void initData() {
        RxHttp.postForm("shzl/api/dataCenter")
                .asString()
                .to(RxLife.to(this))
                .subscribe(response -> {
                    JSONObject resObj = new JSONObject(response);
                    // getInt throws JSONException when "code" is missing or not numeric.
                    int code = resObj.getInt("code");
                    if (code == 0) {
                        String resultStr = resObj.optString("data");
                        // optString returns an empty string for a missing key and the text "null"
                        // for a JSON null, so both cases are skipped and every section is left as
                        // it is.
                        if (!TextUtils.isEmpty(resultStr) && !resultStr.equals("null")) {
                            parseData(resultStr);
                        }
                    } else if (code != 911) {
                        String msg = resObj.getString("msg");
                        showToast(msg);
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    /**
     * Each top-level key is handled on its own. If a key is missing, that section's views are
     * hidden, except for yardData, which leaves its text views unchanged. A JSONException thrown
     * at any point stops the remaining sections and is only printed.
     */
    private void parseData(String resultStr) {
        try {
            JSONObject resultObj = new JSONObject(resultStr);

            // 网格数据
            if (resultObj.has("gridData")) {
                String gridDataStr = resultObj.getString("gridData");
                // Gson parses the nested JSON again, here into the grid bean.
                DataCenterBean.GridDataBean gridDataBean = gson.fromJson(gridDataStr, DataCenterBean.GridDataBean.class);
                int gridNum = gridDataBean.getGridNum();
                tvGird.setVisibility(View.VISIBLE);
                tvGridNum.setVisibility(View.VISIBLE);
                tvGridNum.setText("" + gridNum);
            } else {
                tvGird.setVisibility(View.GONE);
                tvGridNum.setVisibility(View.GONE);
            }

            // 场所数据
            if (resultObj.has("yardData")) {
                String yardDataStr = resultObj.getString("yardData");
                DataCenterBean.YardDataBean yardDataBean = gson.fromJson(yardDataStr, DataCenterBean.YardDataBean.class);
                int roomNum = yardDataBean.getRoomNum();
                // At 1,000,000 or more the count is shown in units of 10,000 with two decimals and
                // a "w" suffix. For example, 1,234,567 becomes 123.4567, which rounds half-up to
                // 123.46 and displays as "123.46w".
                if (roomNum >= 1000000) {
                    double num = new BigDecimal(roomNum / 10000f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tvRoomNum.setText(num + "w");
                } else {
                    tvRoomNum.setText("" + roomNum);
                }
                tvCommunityNum.setText("" + yardDataBean.getYardNum());
            }

            // 人群画像（实有人口）
            if (resultObj.has("residentData")) {
                // The profile block is made visible before its numbers are filled.
                llPersonProfile.setVisibility(View.VISIBLE);
                String residentDataStr = resultObj.getString("residentData");
                DataCenterBean.ResidentDataBean residentDataBean = gson.fromJson(residentDataStr, DataCenterBean.ResidentDataBean.class);
                showResidentData(residentDataBean);
            } else {
                llPersonProfile.setVisibility(View.GONE);
            }

            // 重点人员
            if (resultObj.has("specialData")) {
                JSONObject specialDataObj = resultObj.getJSONObject("specialData");
                // The JSON value must be an object here, because getJSONObject throws otherwise,
                // and every field is read as an int count.
                parseChartList(specialDataObj, specialPersonList);
                showSpecialPersonInfo();
            } else {
                llSpecialPerson.setVisibility(View.GONE);
            }

            // 场所详情
            if (resultObj.has("yardDetailData")) {
                JSONObject yardDetailObj = resultObj.getJSONObject("yardDetailData");
                parseChartList(yardDetailObj, yardDetailList);
                showYardInfo();
            } else {
                llYardInfo.setVisibility(View.GONE);
            }

            if (resultObj.has("specialDetailData")) {
                JSONObject specialDetailObj = resultObj.getJSONObject("specialDetailData");
                parseChartList(specialDetailObj, specialDetailList);
                // Classification must run after parseChartList, because it reads the labels that
                // parseChartList just stored in specialDetailList.
                classifySpecialDetails();
                showSpecialDetailCharts();
            } else {
                llSpecialControl.setVisibility(View.GONE);
                llSpecialCare.setVisibility(View.GONE);
                llTempControl.setVisibility(View.GONE);
                llOthers.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // Any parse error is only printed, so the sections already updated keep their new
            // values.
            e.printStackTrace();
        }
    }

    /**
     * 特殊人员分类 ：重点管控人员 / 重点关爱人员 / 临控人员 / 其他特殊人员
     */
    private void classifySpecialDetails() {
        // All four buckets are cleared first, so each call reflects only the current
        // specialDetailList.
        specialControlList.clear();
        specialCareList.clear();
        tempControlList.clear();
        otherList.clear();
        for (int i = 0; i < specialDetailList.size(); i++) {
            ChartBean bean = specialDetailList.get(i);
            // The match is on the label text produced by getLabelByKey, not on the JSON key.
            // Changing a label string there changes which bucket its entry goes to.
            switch (bean.getLable()) {
                case "前科人员":
                case "通缉人员":
                case "贩毒人员":
                case "肇事人员":
                case "吸毒人员":
                    specialControlList.add(bean);
                    break;
                case "空巢老人":
                case "残疾人员":
                case "留守儿童":
                case "艾滋病":
                case "退役军人":
                case "精神病人员":
                    specialCareList.add(bean);
                    break;
                case "涉疆人员":
                case "涉藏人员":
                case "社区矫正人员":
                    tempControlList.add(bean);
                    break;
                // Any label not listed above goes to the last bucket, including the empty label
                // returned for an unknown key.
                default:
                    otherList.add(bean);
                    break;
            }
        }
    }

    private void showYardInfo() {
        // An empty list leaves the section's visibility as it was. Only a non-empty list shows the
        // section and sets its data.
        if (yardDetailList.size() > 0) {
            llYardInfo.setVisibility(View.VISIBLE);
            setPieChartData(chartYardInfo, yardDetailList, "个");
        }
    }

    private void showSpecialDetailCharts() {
        // 重点管控人员
        if (specialControlList.size() > 0) {
            llSpecialControl.setVisibility(View.VISIBLE);
            setPieChartData(chartSpecialControlInfo, specialControlList, "人");
        }
        // 重点关爱人员
        if (specialCareList.size() > 0) {
            llSpecialCare.setVisibility(View.VISIBLE);
            setPieChartData(chartSpecialCareInfo, specialCareList, "人");
        }
        // 临控人员
        if (tempControlList.size() > 0) {
            llTempControl.setVisibility(View.VISIBLE);
            setPieChartData(chartTempControlInfo, tempControlList, "人");
        }
        // 其他人员
        if (otherList.size() > 0) {
            llOthers.setVisibility(View.VISIBLE);
            setPieChartData(chartOtherInfo, otherList, "人");
        }
    }

    /**
     * Builds one data set with one slice per ChartBean, in list order. The unit string is used
     * only inside the legend label.
     */
    private void setPieChartData(PieChart pieChart, ArrayList<ChartBean> chartList, String unit) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < chartList.size(); i++) {
            ChartBean dataBean = chartList.get(i);
            // The legend label is the text label, a colon, the raw count and the unit. For
            // example, a bean with value 12 and unit "人" gives a label ending in ":12人".
            entries.add(new PieEntry(dataBean.getValue(), dataBean.getLable() + ":" + dataBean.getValue() + unit));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        // The shared colour list is passed on, so slices take colours in order and wrap around
        // when there are more slices than colours.
        dataSet.setColors(pieColors);

        PieData pieData = new PieData(dataSet);
        // PercentFormatter gets the chart so it can honour setUsePercentValues from initPieChart.
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }

    /**
     * Turns every key of the object into one ChartBean made of the mapped label and the int value.
     * The order of the list follows the JSONObject key iteration.
     */
    private void parseChartList(JSONObject dataObj, ArrayList<ChartBean> chartList) {
        Iterator<String> keyIterator = dataObj.keys();
        // The target list is cleared before filling, so the caller's earlier entries never survive
        // a new response.
        chartList.clear();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            try {
                // A value that is not an int makes getInt throw. Because the catch is inside the
                // loop, only that key is skipped and the other keys are still added.
                int value = dataObj.getInt(key);
                String label = getLabelByKey(key);
                chartList.add(new ChartBean(label, value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a short JSON key to its display label through a fixed switch.
     */
    private String getLabelByKey(String key) {
        String label = "";
        switch (key) {
            case "hj":
                label = "户籍住户";
                break;
            case "ld":
                label = "流动人口";
                break;
            case "jw":
                label = "境外人口";
                break;
            case "jz":
                label = "居住";
                break;
            case "bg":
                label = "办公";
                break;
            case "jy":
                label = "经营";
                break;
            case "ck":
                label = "仓库";
                break;
            case "zz":
                label = "住宅";
                break;
            case "gsy":
                label = "工商业";
                break;
            case "sc":
                label = "生产";
                break;
            case "qt":
                label = "其它";
                break;
            case "sqjzry":
                label = "社区矫正人员";
                break;
            case "xfzdry":
                label = "信访重点人员";
                break;
            case "zdgkry":
                label = "重点管控人员";
                break;
            case "zdgary":
                label = "重点关爱人员";
                break;
            case "qttsry":
                label = "其它特殊人员";
                break;
            case "qkry":
                label = "前科人员";
                break;
            case "tjry":
                label = "通缉人员";
                break;
            case "fdry":
                label = "贩毒人员";
                break;
            case "zsry":
                label = "肇事人员";
                break;
            case "xdry":
                label = "吸毒人员";
                break;
            case "azb":
                label = "艾滋病";
                break;
            case "cjry":
                label = "残疾人员";
                break;
            case "jsbry":
                label = "精神病人员";
                break;
            case "lset":
                label = "留守儿童";
                break;
            case "kclr":
                label = "空巢老人";
                break;
            case "tyjr":
                label = "退役军人";
                break;
            case "jwry":
                label = "境外人员";
                break;
            case "ldrk":
                label = "流动人员";
                break;
            case "zdlkry":
                label = "重点临控人员";
                break;
            case "zdqsn":
                label = "重点青少年";
                break;
            case "jr":
                label = "军人";
                break;
            case "sjry":
                label = "涉疆人员";
                break;
            case "szry":
                label = "涉藏人员";
                break;
        }
        // An unmatched key leaves the label as the empty string, so its entry still appears, but
        // with a blank label.
        return label;
    }

    private void showSpecialPersonInfo() {
        // The section is shown only when at least one entry was parsed. Otherwise its visibility
        // is left as it is.
        if (specialPersonList.size() > 0) {
            llSpecialPerson.setVisibility(View.VISIBLE);
            setupSpecialPersonBarChart();
        }
    }

    private void setupSpecialPersonBarChart() {
        XAxis xAxis = chartSpecialPerson.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(false);
        // One axis label is requested per entry, so each bar can get its own label.
        xAxis.setLabelCount(specialPersonList.size());
        xAxis.setTextSize(9f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The bar x values are the indices 0 to n-1 set below, so casting the axis value
                // back to int selects the matching entry's label.
                return specialPersonList.get((int) value).getLable();
            }
        });

        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < specialPersonList.size(); i++) {
            yValues.add(new BarEntry(i, specialPersonList.get(i).getValue()));
        }
        // On a repeated call the existing data set is kept and only its values are replaced. The
        // legend label and the gradient fills from the first call stay in place.
        if (chartSpecialPerson.getData() != null && chartSpecialPerson.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chartSpecialPerson.getData().getDataSetByIndex(0);
            set1.setValues(yValues);
            chartSpecialPerson.getData().notifyDataChanged();
            chartSpecialPerson.notifyDataSetChanged();
        } else {
            // 设置数据
            BarDataSet set1;
            // Values are not drawn above the bars. The legend shows this data set label.
            set1 = new BarDataSet(yValues, "单位（人）");
            set1.setDrawValues(false);

            List<Fill> fillList = new ArrayList<>();
            fillList.add(new Fill(getResources().getDrawable(R.drawable.shape_gradient)));
            fillList.add(new Fill(getResources().getDrawable(R.drawable.shape_gradient1)));
            fillList.add(new Fill(getResources().getDrawable(R.drawable.shape_gradient2)));
            fillList.add(new Fill(getResources().getDrawable(R.drawable.shape_gradient4)));
            fillList.add(new Fill(getResources().getDrawable(R.drawable.shape_gradient3)));
            // Five gradient drawables are used as fills, and bars after the fifth reuse them in
            // turn.
            set1.setFills(fillList);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueFormatter(new MyValueFormatter(""));
            // A bar width of 0.5 on a spacing of one x unit leaves a gap as wide as each bar.
            data.setBarWidth(0.5f);
            chartSpecialPerson.setData(data);
        }
        chartSpecialPerson.invalidate();
    }

    /**
     * 实有人口相关显示
     *
     * @param bean 数据
     */
    private void showResidentData(DataCenterBean.ResidentDataBean bean) {
        // Sums the three counts for the total and shows each part's share both as text and as ring
        // progress.
        int hjNum = bean.getHj();
        int ldNum = bean.getLd();
        int jwNum = bean.getJw();
        int total = hjNum + ldNum + jwNum;
        // The total is abbreviated in the same way as the room count. For example, 2,500,000 is
        // shown as "250.0w".
        if (total >= 1000000) {
            double num = new BigDecimal(total / 10000f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvTotalNum.setText(num + "w");
        } else {
            tvTotalNum.setText("" + total);
        }
        tvLocalNum.setText("户籍住户" + hjNum);
        tvFloatNum.setText("流动人口" + ldNum);
        tvForeignNum.setText("境外人口" + jwNum);

        // A total of 0 skips calcPercent, which would otherwise divide by zero, and shows "0%" for
        // each part.
        if (total > 0) {
            double hjPercent = calcPercent(hjNum, total);
            double ldPercent = calcPercent(ldNum, total);
            double jwPercent = calcPercent(jwNum, total);
            tvLocalPercent.setText(hjPercent + "%");
            tvFloatPercent.setText(ldPercent + "%");
            tvForeignPercent.setText(jwPercent + "%");

            // 圆环设置比例
            cpvOutside.animateProgress((int) hjPercent, 3000);
            cpvMiddle.animateProgress((int) ldPercent, 3000);
            cpvInner.animateProgress((int) jwPercent, 3000);

        } else {
            tvLocalPercent.setText("0%");
            tvFloatPercent.setText("0%");
            tvForeignPercent.setText("0%");
        }
    }

    /**
     * Requires a non-zero total. When total divides num, which covers 0 and num == total, integer
     * arithmetic gives exact whole results: 0 with total 5 gives 0, and 5 with total 5 gives 100.
     * Otherwise the result is rounded to one decimal.
     */
    private double calcPercent(int num, int total) {
        if (num % total == 0) {
            return num / total * 100;
        } else {
            // Scaling by 1000, rounding, and dividing by 10.0 keeps one decimal. For example, 2 of
            // 3 gives 666.67, which rounds to 667 and becomes 66.7.
            return Math.round(((double) num / total) * 1000) / 10.0;
        }
    }

    /**
     * 标题栏颜色透明渐变
     *
     * @param scrollY 滚动距离
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The fade completes after 170 dp of scroll, converted to pixels. The absolute scroll
        // value is capped at that distance.
        int scrollDistance = DensityUtils.dp2px(170);
        int value = Math.min(Math.abs(scrollY), scrollDistance);

        //计算背景颜色alpha值
        int rgb = value * 255 / scrollDistance << 24 | ResUtils.getColor(R.color.colorPrimary) & 0xffffff;
        toolbar.setBackgroundColor(rgb);

        //计算文字颜色
        int min = Math.min(scrollY, 0xff);
        tvTitle.setTextColor(Color.argb(min, 0xff, 0xff, 0xff));
    }
}
