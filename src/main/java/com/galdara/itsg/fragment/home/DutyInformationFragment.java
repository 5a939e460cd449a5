/*
 * Shows a paged, pull-to-refresh list of duty records that can be narrowed to one day chosen in a
 * popup calendar. checkDate, pageNum and pageSize are the shared state that loadData sends to the
 * server. onRefresh resets to page 1 and replaces the list, and onLoadMore moves to the next page
 * and appends to it. The "All" tab clears the date filter. The date tab opens the calendar popup,
 * where onCalendarSelect records pickedDate and the confirm button copies it into checkDate before
 * refreshing. Tapping a row opens DutyDetailFragment with that record's work id.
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
import com.galdara.itsg.adapter.DutyInfoAdapter;
import com.galdara.itsg.bean.DutyInfoBean;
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

@Page(name = "值班信息")
public class DutyInformationFragment extends BaseFragment implements OnRefreshLoadMoreListener,
        CalendarView.OnCalendarSelectListener, OnItemClickListener {


    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.emptyText)
    TextView emptyText;
    @BindView(R.id.empty)
    View emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    private CalendarView calendarView;
    private TextView monthDayText;
    private TextView yearText;
    private TextView lunarText;

    private DutyInfoAdapter adapter;
    /**
     * Null until first set, then empty after "All" is tapped. Otherwise it holds the day picked in
     * the calendar when the popup was confirmed.
     */
    private String checkDate;
    /**
     * Holds the last day tapped in the calendar. It becomes the filter only when the popup is
     * confirmed.
     */
    private String pickedDate;
    /**
     * A page returning fewer than 20 records is taken to be the last page.
     */
    private int pageSize = 20;
    private int pageNum = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_duty_information;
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
        recyclerView.setAdapter(adapter = new DutyInfoAdapter());
        adapter.setOnItemClickListener(this);
        smartLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh leads to onRefresh, so the first load asks for page 1 while checkDate is
        // still null.
        smartLayout.autoRefresh();
        tvAll.setSelected(true);

    }

    /**
     * These parameters hide the fields of the same name. The error path below changes the field
     * through this.pageNum, not the parameter.
     */
    private void loadData(int pageSize, int pageNum, boolean refresh) {
        RxHttp.postForm(Url.dutyList)
                .add("checkDate", checkDate)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(DutyInfoBean.class)
                .to(RxLife.to(this))
                .subscribe(dutyInfoBean -> {
                    List<DutyInfoBean.RecordsBean> records = dutyInfoBean.getRecords();
                    // A refresh replaces the whole list and shows the empty placeholder when page
                    // 1 has no records.
                    if (refresh) {
                        adapter.setList(records);
                        smartLayout.finishRefresh(true);
                        if (records.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(records);
                        // For example, with pageSize 20, a page of 7 records marks the end, so no
                        // further load-more runs.
                        if (records.size() < pageSize) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartLayout.finishLoadMore();
                    }

                }, throwable -> {
                    // This is called on both paths; the load-more path also closes its own footer
                    // as failed.
                    smartLayout.finishRefresh(false);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!refresh) {
                        this.pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        loadData(pageSize, pageNum, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 means a later load-more continues from page 2.
        pageNum = 1;
        loadData(pageSize, pageNum, true);
    }

    @OnClick({R.id.tvAll, R.id.tvClassify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // An empty string clears the filter. tvClassify keeps showing the last confirmed
                // day.
                checkDate = "";
                onRefresh(smartLayout);
                tvAll.setSelected(true);
                tvClassify.setSelected(false);
                break;
            case R.id.tvClassify:
                showDatePicker();
                break;
            default:
                break;
        }

    }


    @SuppressLint("SetTextI18n")
    private void showDatePicker() {
        // The popup is anchored below the divider and drops in from the top. Each tap builds a new
        // layer, so the calendar starts fresh every time.
        PopupLayer layer = AnyLayer.popup(findViewById(R.id.viewDivider));
        layer.align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, true);
        layer.cancelableOnTouchOutside(true);
        layer.backgroundDimDefault();
        layer.contentView(R.layout.layout_time_select_log);
        layer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createTopInAnim(target);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createTopOutAnim(target);
            }
        });
        layer.onClickToDismiss(R.id.tvCancel);

        // Runs when the popup's content is created. The header starts as today's month and day
        // with "今日", and day taps then go to onCalendarSelect.
        layer.onInitialize(popup -> {
            calendarView = popup.getView(R.id.calendarView);
            monthDayText = popup.getView(R.id.tvMonthDay);
            yearText = popup.getView(R.id.tv_year);
            lunarText = popup.getView(R.id.tvLunar);
            monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay());
            yearText.setText(String.valueOf(calendarView.getCurYear()));
            lunarText.setText("今日");
            calendarView.setOnCalendarSelectListener(this);
        });

        layer.onClick((popup, v) -> {
            // Copies the header text into the tab, then reloads from page 1 with the picked day.
            checkDate = pickedDate;
            tvClassify.setText(monthDayText.getText());
            tvAll.setSelected(false);
            tvClassify.setSelected(true);
            onRefresh(smartLayout);
            popup.dismiss();
        }, R.id.tvSure);
        layer.show();


    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Month and day are not zero-padded, so month 3 and day 5 give "-3-5" after the year.
        pickedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        // This header text is what the confirm button copies into the date tab.
        monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        yearText.setText(String.valueOf(calendar.getYear()));
        lunarText.setText(calendar.getLunar());

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is cast to RecordsBean, the type that DutyInfoAdapter's list holds. Its work id
        // is passed under "dutyId", the parameter that DutyDetailFragment reads.
        DutyInfoBean.RecordsBean item = (DutyInfoBean.RecordsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("dutyId", item.getWorkId());
        openPage(DutyDetailFragment.class, bundle);

    }
}
