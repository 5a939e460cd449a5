/*
 * Lists visit records page by page from Url.visitRecordList, optionally filtered to one day chosen
 * in a calendar popup, and opens a detail page for a tapped record. Pull-to-refresh, load-more,
 * the "all" tab, popup confirmation and an "addVisitReport" event-bus message all end in
 * loadVisitRecords. That method posts selectedDate, pageNum and pageSize, then replaces or appends
 * the adapter data. pageNum is the shared page cursor: refresh resets it to 1 and load-more
 * advances it. Day taps in the popup only update pickedDate and the popup labels; only the confirm
 * button copies pickedDate into selectedDate and reloads.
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
import com.galdara.itsg.adapter.GridMemberVisitAdapter;
import com.galdara.itsg.bean.GridMemberVisitBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.PopupLayer;

import rxhttp.RxHttp;

@Page(name = "网格员拜访")
public class GridMemberVisitFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnItemClickListener, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.viewDivider)
    View viewDivider;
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
    private CalendarView calendarView;
    private GridMemberVisitAdapter visitAdapter;
    /**
     * This is both the request size and the end-of-data threshold in loadVisitRecords.
     */
    private int pageSize = 20;
    /**
     * Pages are 1-based. The field is the cursor, and loadVisitRecords receives a copy as a
     * parameter.
     */
    private int pageNum = 1;
    /**
     * Sent as "visitorTime". It takes the calendar's day when the popup is confirmed and is
     * cleared by the "all" tab.
     */
    private String selectedDate;
    /**
     * Written by onCalendarSelect as year-month-day with no zero padding, so month 3, day 7 ends
     * in "-3-7". It stays null until that callback runs.
     */
    private String pickedDate;
    /**
     * These three labels belong to the popup and are reassigned each time it is created in
     * showTimeSelectPopup.
     */
    private TextView monthDayText;
    private TextView yearText;
    private TextView lunarText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid_member_visit;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        // The "添加" title action opens the page for adding a visit record.
        titleBar.addAction(new TitleBar.TextAction("添加"){
            @Override
            public void performAction(View view) {
                GridMemberVisitFragment.this.openPage(AddVisitRecordFragment.class);
            }
        });
        return titleBar;
    }

    @Override
    protected void initViews() {
        // Sets up the list with a divider height of 0.
        WidgetUtils.initRecyclerView(recyclerView,0);

        recyclerView.setAdapter(visitAdapter = new GridMemberVisitAdapter());
        visitAdapter.setOnItemClickListener(this);

        // The listener must be set before autoRefresh, because autoRefresh reaches onRefresh
        // through it.
        smartLayout.setOnRefreshLoadMoreListener(this);
        // Runs the first load through onRefresh. selectedDate has not been assigned yet, so no day
        // filter is set.
        smartLayout.autoRefresh();
        // The "all" tab starts highlighted because the first load is unfiltered.
        tvAll.setSelected(true);
    }

    @OnClick(value = {R.id.tvAll,R.id.tvClassify})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tvAll:
                pageNum = 1;
                selectedDate = "";
                // Reloads from page 1 through the same path as pull-to-refresh, now without a day
                // filter.
                onRefresh(smartLayout);
                tvAll.setSelected(true);
                tvClassify.setSelected(false);
                break;
            case R.id.tvClassify:
                // This only opens the popup. The filter, the tab label and the highlight change
                // only when the popup is confirmed.
                showTimeSelectPopup();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The cursor advances before the request. For example, with pages 1 and 2 loaded, this
        // asks for page 3; if that call fails, the error handler steps the cursor back to 2.
        pageNum++;
        loadVisitRecords(pageSize,pageNum,false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadVisitRecords(pageSize,pageNum,true);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter items are RecordsBean instances, so the cast holds for any position from the
        // click.
        GridMemberVisitBean.RecordsBean item = (GridMemberVisitBean.RecordsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The key "visitItem" must match the key GridMemberVisitDetailFragment's injector reads.
        bundle.putParcelable("visitItem",item);
        openPage(GridMemberVisitDetailFragment.class,bundle);
    }

    /**
     * refresh selects between replacing the adapter contents and appending to them. The parameters
     * shadow the fields of the same names.
     */
    private void loadVisitRecords(int pageSize,int pageNum,boolean refresh) {
        RxHttp.postForm(Url.visitRecordList)
                .add("visitorTime",selectedDate)
                .add("pageNum",pageNum)
                .add("pageSize",pageSize)
                .asResponse(GridMemberVisitBean.class)
                .to(RxLife.to(this))
                .subscribe(visitBean -> {
                    // getRecords() must not be null, because both branches read its size.
                    List<GridMemberVisitBean.RecordsBean> records = visitBean.getRecords();
                    if (refresh){
                        visitAdapter.setList(records);
                        smartLayout.finishRefresh(true);
                        // The empty view is only updated on refresh. A load-more returning nothing
                        // leaves it as it was.
                        if (records.size() == 0){
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }else {
                        visitAdapter.addData(records);
                        // A short page ends paging. For example, 13 records with pageSize 20 marks
                        // "no more data". A final page of exactly 20 looks full, so one more
                        // request is made and returns 0 records.
                        if (records.size() < pageSize){
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartLayout.finishLoadMore();
                    }
                }, throwable -> {
                    smartLayout.finishRefresh(false);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    // The adapter's content is left untouched.
                    if (!refresh) {
                        // "this." is required because the parameter pageNum shadows the field.
                        // Decrementing the parameter would leave the cursor advanced.
                        this.pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(throwable.getMessage());
                });
    }


    /**
     * 显示时间选择弹窗
     */
    @SuppressLint("SetTextI18n")
    private void showTimeSelectPopup(){
        // The popup is anchored to viewDivider and built fresh on every open, so its views and the
        // label fields are reassigned each time.
        PopupLayer popupLayer = AnyLayer.popup(findViewById(R.id.viewDivider));
        // Positions the popup directly below the divider, centred horizontally.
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
        // Cancel closes the popup without touching selectedDate, so the current filter stays in
        // place.
        popupLayer.onClickToDismiss(R.id.tvCancel);
        popupLayer.onInitialize(layer -> {
            calendarView = layer.getView(R.id.calendarView);
            monthDayText = layer.getView(R.id.tvMonthDay);
            yearText = layer.getView(R.id.tv_year);
            lunarText = layer.getView(R.id.tvLunar);
            // The popup opens on today's date; later selections rewrite these labels through
            // onCalendarSelect.
            monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
            yearText.setText(String.valueOf(calendarView.getCurYear()));
            lunarText.setText("今日");
            // Registered only after the three text fields are assigned, because
            // onCalendarSelect writes to them.
            calendarView.setOnCalendarSelectListener(GridMemberVisitFragment.this);
        });
        // Only the confirm button applies a choice. The tab takes the popup's month-day label,
        // such as "3月7日", and the list reloads from page 1 with that day.
        popupLayer.onClick((layer, v) -> {
            selectedDate = pickedDate;
            tvClassify.setText(monthDayText.getText());
            tvAll.setSelected(false);
            tvClassify.setSelected(true);
            onRefresh(smartLayout);
            layer.dismiss();
        }, R.id.tvSure);
        popupLayer.show();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only pickedDate changes here. selectedDate and the list stay as they are until confirm.
        pickedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        yearText.setText(String.valueOf(calendar.getYear()));
        // The third label switches from "今日" to the lunar text of the selected day.
        lunarText.setText(calendar.getLunar());
    }

    /**
     * Delivered on the main thread because the reload ends by updating views. Any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String info){
        if ("addVisitReport".equals(info)){
            onRefresh(smartLayout);
        }
    }
}
