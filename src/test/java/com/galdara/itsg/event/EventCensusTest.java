/*
 * Drives the event statistics page and checks what its list and bar chart show against counts
 * worked out from the server's events and grids tables. The helpers split into two sides: shown()
 * and chart() read what the page displays, and expected() and bars() compute what it should
 * display from date and field predicates. Each step changes the period or a filter through the
 * page's own tabs, popups and calendar, then polls with waitFor until both sides agree, because
 * the list and the chart answer separately. open() must run first, since every helper reads the
 * page and activity fields it sets.
 */
package com.galdara.itsg.event;

import static com.galdara.itsg.event.EventReportTest.checkPhotos;
import static com.galdara.itsg.event.EventReportTest.find;
import static com.galdara.itsg.event.EventReportTest.row;
import static com.galdara.itsg.event.EventReportTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventCensusBean;
import com.galdara.itsg.fragment.home.EventCensusFragment;
import com.galdara.itsg.fragment.home.EventDetailFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** G6 event statistics with its filters (G6a-G6e) and G7 event information. */
public class EventCensusTest extends AppTestCase {

    /**
     * Set only by open(); list(), shown(), chart() and popup() all read through these two fields.
     */
    private EventCensusFragment page;
    private FragmentActivity activity;

    @Test
    public void listChartPeriodsAndEventInformation() {
        open();
        // The week: list pages of 10, newest first, and one bar per grid.
        List<Integer> week = expected(days(7), e -> true);
        // Waits until the list holds the first 10 ids of the week, newest first, and each grid's
        // bar holds its count for the same seven days.
        waitFor(() -> shown().equals(week.subList(0, 10)) && chart().equals(bars(days(7))));
        // A load-more that fails ends and gives its page back; the next asks for page 2 again.
        failedLoadMoreEnds(page.getView().findViewById(R.id.smartLayout), page);
        // The layout takes a load-more only once its refresh has finished animating (state None).
        waitFor(((com.scwang.smart.refresh.layout.SmartRefreshLayout) page.getView().findViewById(R.id.smartLayout))::autoLoadMore);
        // After one load-more the list should hold up to 20 ids. Math.min keeps subList in range
        // for a week with fewer than 20 events, where the whole week is expected instead.
        waitFor(() -> shown().equals(week.subList(0, Math.min(20, week.size()))));

        // G6e: each of the 季 / 年 / 月 / 周 tabs reloads with its period (the page opens on 周, the week).
        View tabs = page.getView().findViewById(R.id.sgTabLayout);
        tap(find(tabs, "季"));
        // Each tab is checked on both the chart and the list; 季 maps to days(91), the window from
        // 90 days ago through today.
        waitFor(() -> chart().equals(bars(days(91))) && shown().equals(expected(days(91), e -> true).subList(0, 10)));
        tap(find(tabs, "年"));
        waitFor(() -> chart().equals(bars(days(365))) && shown().equals(expected(days(365), e -> true).subList(0, 10)));
        tap(find(tabs, "月"));
        waitFor(() -> chart().equals(bars(days(30))) && shown().equals(expected(days(30), e -> true).subList(0, 10)));
        tap(find(tabs, "周"));
        waitFor(() -> chart().equals(bars(days(7))) && shown().equals(week.subList(0, 10)));

        // A row opens G7, the event information, with its photos and their preview.
        int id = shown().get(0);
        JsonObject e = row(server.table("events"), id);
        tap(list().findViewHolderForAdapterPosition(1).itemView);
        // The detail loads asynchronously, so the wait also needs a non-empty title, not only the
        // fragment switch.
        waitFor(() -> current(activity) instanceof EventDetailFragment && !text(current(activity).getView(), R.id.tvTitle).isEmpty());
        View detail = current(activity).getView();
        // The backend title is trimmed before comparing; the other fields are compared as stored.
        assertEquals(e.get("title").getAsString().trim(), text(detail, R.id.tvTitle));
        assertEquals(e.get("detail").getAsString(), text(detail, R.id.tvDetail));
        assertEquals(e.get("creatorName").getAsString(), text(detail, R.id.tvContacts));
        assertEquals(e.get("occurTime").getAsString(), text(detail, R.id.tvTime));
        assertEquals("网格员上报", text(detail, R.id.tvEventSource));
        checkPhotos(detail, e);
    }

    @Test
    public void filtersNarrowTheListAndCancelClearsThem() {
        open();
        List<Integer> week = expected(days(7), e -> true);
        // Each step waits for both of its answers, the list's and the chart's: they may arrive in either order.
        waitFor(() -> unfiltered(week));

        // G6b: category, then type.
        tap(page.getView().findViewById(R.id.tvClassify));
        // tapRow waits for the row to be bound, then taps its item view in the popup's first list.
        tapRow(R.id.rvOne, "城市管理");
        tapRow(R.id.rvTwo, "占道经营");
        popupClick(R.id.tvSure);
        Predicate<JsonObject> type = e -> s(e, "typeCode").equals("T0201");
        // The list is compared whole, not by subList, so this filtered week must fit within a
        // single page of 10.
        waitFor(() -> shown().equals(expected(days(7), type)) && chart().equals(bars(days(7).and(type))));
        // Another category drops the type picked under the first.
        tap(page.getView().findViewById(R.id.tvClassify));
        tapRow(R.id.rvOne, "治安稳定");
        popupClick(R.id.tvSure);
        List<Integer> security = expected(days(7), e -> s(e, "categoryCode").equals("C01"));
        // The isEmpty guard keeps this wait from passing on an empty expectation while the list is
        // still loading.
        waitFor(() -> !security.isEmpty() && shown().equals(security.subList(0, Math.min(10, security.size()))));
        tap(page.getView().findViewById(R.id.tvClassify));
        popupClick(R.id.tvCancel);
        waitFor(() -> unfiltered(week));

        // G6c: areas, several at once.
        tap(page.getView().findViewById(R.id.tvArea));
        // The area tags arrive from the network, so the popup is polled until the tag is shown.
        waitFor(() -> find(popup(), "西城街道综治中心") != null);
        tap(find(popup(), "西城街道综治中心"));
        popupClick(R.id.tvSure);
        // Only the chart's grid names are compared here; its set must hold the single grid under
        // this area.
        waitFor(() -> shown().equals(expected(days(7), e -> s(e, "gridId").equals("3"))) && chart().keySet().equals(java.util.Set.of("和平社区第一网格")));
        // Tags toggle: a second tap on 西城 drops it again.
        tap(page.getView().findViewById(R.id.tvArea));
        waitFor(() -> find(popup(), "东城街道综治中心") != null);
        tap(find(popup(), "东城街道综治中心"));
        // 东城 is added, then 西城 is tapped twice, on then off, so only 东城 remains selected.
        tap(find(popup(), "西城街道综治中心"));
        tap(find(popup(), "西城街道综治中心"));
        popupClick(R.id.tvSure);
        // Every event outside grid 3 counts, and the list shows that set's first page of 10.
        List<Integer> east = expected(days(7), e -> !s(e, "gridId").equals("3"));
        waitFor(() -> chart().keySet().equals(java.util.Set.of("幸福社区第一网格", "幸福社区第二网格")) && shown().equals(east.subList(0, 10)));
        tap(page.getView().findViewById(R.id.tvArea));
        waitFor(() -> find(popup(), "西城街道综治中心") != null);
        // A tag is picked and then cancelled; cancel drops every area, including the one applied
        // before, so the page returns to unfiltered.
        tap(find(popup(), "西城街道综治中心"));
        popupClick(R.id.tvCancel);
        waitFor(() -> unfiltered(week));

        // G6d: status, and its cancel.
        tap(page.getView().findViewById(R.id.tvStatus));
        waitFor(() -> find(popup(), "已办结") != null);
        tap(find(popup(), "已办结"));
        popupClick(R.id.tvSure);
        Predicate<JsonObject> done = e -> s(e, "handleStatus").equals("ybj");
        waitFor(() -> shown().equals(expected(days(7), done)) && chart().equals(bars(days(7).and(done))));
        // Besides the ids, at least one row must show the 已办结 label as text.
        assertTrue(shows(list(), "已办结"));
        tap(page.getView().findViewById(R.id.tvStatus));
        popupClick(R.id.tvCancel);
        waitFor(() -> unfiltered(week));

        // G6a: a time range from the calendar; Sure checks both ends first.
        tap(page.getView().findViewById(R.id.tvTime));
        CalendarView cal = popup().findViewById(R.id.calendarView);
        // tapDay computes touch points from the calendar's size, so it must be laid out first.
        waitFor(() -> cal.getWidth() > 0);
        popupClick(R.id.tvSure);
        // Sure with no day picked is refused with the start-time toast.
        assertEquals("请选择开始时间", lastToast());
        // end is today, or the 2nd when today is the 1st, so the range always spans two different
        // days. For example, on the 1st the picks are day 2 and day 1.
        LocalDate today = LocalDate.now(), first = today.withDayOfMonth(1), end = today.getDayOfMonth() == 1 ? today.plusDays(1) : today;
        // The later day is tapped before day 1, yet the start field reads day 1 and the end the
        // later day, so the page orders the two picks. Month and day are not zero-padded.
        tapDay(cal, end.getDayOfMonth());
        tapDay(cal, 1);
        assertEquals(first.getYear() + "-" + first.getMonthValue() + "-1", text(popup(), R.id.tvStartTime));
        assertEquals(end.getYear() + "-" + end.getMonthValue() + "-" + end.getDayOfMonth(), text(popup(), R.id.tvEndTime));
        // Dropping the start and picking it again keeps the range in order.
        tapDay(cal, 1);
        tapDay(cal, 1);
        assertEquals(first.getYear() + "-" + first.getMonthValue() + "-1", text(popup(), R.id.tvStartTime));
        assertEquals(end.getYear() + "-" + end.getMonthValue() + "-" + end.getDayOfMonth(), text(popup(), R.id.tvEndTime));
        // After clearing, a lone start pick leaves the end empty, which Sure reports with the
        // end-time toast.
        tap(popup().findViewById(R.id.iv_clear));
        tapDay(cal, 1);
        popupClick(R.id.tvSure);
        assertEquals("请选择结束时间", lastToast());
        tapDay(cal, end.getDayOfMonth());
        popupClick(R.id.tvSure);
        // Both ends are inclusive and compared on the creation date only.
        Predicate<JsonObject> inRange = e -> !day(e).isBefore(first) && !day(e).isAfter(end);
        List<Integer> range = expected(inRange, e -> true);
        waitFor(() -> shown().equals(range.subList(0, Math.min(10, range.size()))) && chart().equals(bars(inRange)));
        tap(page.getView().findViewById(R.id.tvTime));
        popupClick(R.id.tvCancel);
        waitFor(() -> unfiltered(week));
    }

    /** The week's first page and every grid's bar: no filter in force. */
    private boolean unfiltered(List<Integer> week) {
        return shown().equals(week.subList(0, 10)) && chart().equals(bars(days(7)));
    }

    private void open() {
        loginAs();
        page = openPage(EventCensusFragment.class, null);
        activity = page.requireActivity();
    }

    private RecyclerView list() {
        return page.getView().findViewById(R.id.recyclerView);
    }

    private List<Integer> shown() {
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter's data in display order; each item must be an
        // EventCensusBean.RecordsBean or the cast fails.
        for (Object o : ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData()) {
            ids.add(((EventCensusBean.RecordsBean) o).getId());
        }
        return ids;
    }

    /** The bars: grid name to event count. */
    private Map<String, Integer> chart() {
        BarChart chart = page.getView().findViewById(R.id.mpChart);
        Map<String, Integer> bars = new LinkedHashMap<>();
        if (chart.getData() != null) {
            for (com.github.mikephil.charting.data.BarEntry b : ((BarDataSet) chart.getData().getDataSetByIndex(0)).values) {
                // Each bar's label comes from the x-axis formatter, the same text the chart draws
                // under it, and its y is truncated to an int count.
                bars.put(chart.getXAxis().valueFormatter.getFormattedValue(b.x), (int) b.y);
            }
        }
        return bars;
    }

    /**
     * Adds one entry for every grid in the server's table, zero counts included. An exact equals
     * against chart() therefore also needs the chart to draw empty bars.
     */
    private Map<String, Integer> bars(Predicate<JsonObject> when) {
        Map<String, Integer> bars = new LinkedHashMap<>();
        for (JsonElement g : server.table("grids")) {
            String grid = s(g.getAsJsonObject(), "id");
            bars.put(s(g.getAsJsonObject(), "name"), expected(when, e -> s(e, "gridId").equals(grid)).size());
        }
        return bars;
    }

    /** The last n days, today included, by creation time. */
    private static Predicate<JsonObject> days(int n) {
        LocalDate from = LocalDate.now().minusDays(n - 1);
        return e -> !day(e).isBefore(from) && !day(e).isAfter(LocalDate.now());
    }

    private static LocalDate day(JsonObject e) {
        // Takes the yyyy-MM-dd prefix of createTime; a shorter string throws.
        return LocalDate.parse(s(e, "createTime").substring(0, 10));
    }

    private static String s(JsonObject o, String k) {
        // A missing key makes Gson's get return null, so getAsString fails with a
        // NullPointerException.
        return o.get(k).getAsString();
    }

    /** Ids of the backend's events that match, newest first. */
    private static List<Integer> expected(Predicate<JsonObject> when, Predicate<JsonObject> filter) {
        return EventReportTest.newest(when.and(filter));
    }

    /** The filter popup laid over the page. */
    private View popup() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private void popupClick(int id) {
        tap(popup().findViewById(id));
    }

    private void tapRow(int listId, String text) {
        RecyclerView rv = popup().findViewById(listId);
        waitFor(() -> find(rv, text) != null);
        View v = find(rv, text);
        // Climbs from the matched text up to the row's direct child of the RecyclerView, so the
        // row's item click fires rather than a click on the inner text.
        while (v.getParent() != rv) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static void tapDay(CalendarView cal, int day) {
        // DayOfWeek runs from Monday = 1 to Sunday = 7, and % 7 maps Sunday to 0, matching a grid
        // whose weeks start on Sunday. For a month starting on Wednesday, first is 3.
        int first = LocalDate.now().withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        int cell = first + day - 1;
        // Cells are width/7 wide and height/7 tall, with one row above the first week. For
        // example, with first = 3, day 10 is cell 12: column 5, week row 1, so y = height/7 × 2.5.
        float x = cal.getWidth() / 7f * (cell % 7 + .5f), y = cal.getHeight() / 7f * (cell / 7 + 1.5f);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap, without any move in between.
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
