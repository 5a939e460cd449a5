/*
 * Robolectric tests of the team list and the trajectory analysis page it opens: the patrol track
 * on the map, the date picker, and the behaviour tab's sign times, counts and day lists with their
 * detail pages. Finding views and days, tapping rows and checking the page that opened use helpers
 * from WorkLogTest. map reads the map of the activity that is showing, tab switches tabs by their
 * titles, and openZhangWei opens the page directly with the arguments the team list passes. The
 * tests check the screen against the test backend's data for member 1 and for today and yesterday.
 */
package com.galdara.itsg.trajectory;

import static com.galdara.itsg.worklog.WorkLogTest.find;
import static com.galdara.itsg.worklog.WorkLogTest.opened;
import static com.galdara.itsg.worklog.WorkLogTest.tapDay;
import static com.galdara.itsg.worklog.WorkLogTest.tapRow;
import static com.galdara.itsg.worklog.WorkLogTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.fragment.home.EventDetailFragment;
import com.galdara.itsg.fragment.home.GridMemberLogDetailFragment;
import com.galdara.itsg.fragment.home.GridVisitInfoFragment;
import com.galdara.itsg.fragment.home.HandledDetailFragment;
import com.galdara.itsg.fragment.home.TeamListFragment;
import com.galdara.itsg.fragment.home.TrajectoryAnalysisFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class TrajectoryTest extends AppTestCase {

    static AMap map(FragmentActivity a) {
        // Looks the MapView up in the whole activity, so it finds the trajectory page's map
        // whichever tab is showing.
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    /** Shows a tab of the trajectory page by its title. */
    static void tab(FragmentActivity a, String title) {
        // The click goes to the title's parent, the tab item, not to the title text itself.
        View t = find(a.getWindow().getDecorView(), title);
        ((View) t.getParent()).performClick();
    }

    /** Logs in and opens the trajectory page of member 1, 张伟, as the team list hands it on. */
    private static Fragment openZhangWei() {
        loginAs();
        Bundle args = new Bundle();
        // These are the argument keys the page reads for the member's id and name; the title
        // becomes the name followed by the page's label.
        args.putInt("teamUserId", 1);
        args.putString("teamUserName", "张伟");
        return openPage(TrajectoryAnalysisFragment.class, args);
    }

    @Test
    public void teamListCollapsesAndOpensMemberTrajectory() {
        // The tile opens the team list first.
        Fragment page = tile("轨迹分析");
        assertTrue(page instanceof TeamListFragment);
        View root = page.getView();
        waitFor(() -> "东城街道综治中心".equals(text(root, R.id.tvGridName)));
        assertTrue(shows(root, "中心主任-王强") && shows(root, "幸福社区第二网格"));
        // The header collapses both lists and expands them again.
        root.findViewById(R.id.tvGridName).performClick();
        // (waitFor lets the click debounce pass.)
        waitFor(() -> root.findViewById(R.id.rvParentGrid).getVisibility() == View.GONE);
        // A click on the header hides both lists.
        assertEquals(View.GONE, root.findViewById(R.id.rvChildGrid).getVisibility());
        root.findViewById(R.id.ivArrow).performClick();
        waitFor(() -> shows(root, "幸福社区第一网格") && shows(root, "中心主任-王强"));
        // A grid row expands its members; a member opens the trajectory page in a new activity.
        assertTrue(!shows(root, "网格员-张伟"));
        find(root, "幸福社区第一网格").performClick();
        waitFor(() -> shows(root, "网格员-张伟"));
        // A row made anew for the open group shows it open.
        RecyclerView groups = root.findViewById(R.id.rvChildGrid);
        RecyclerView.Adapter<?> groupAdapter = groups.getAdapter();
        // Detaching the adapter and clearing the recycled pool makes the list create and bind
        // every row anew, so the member still showing proves the open state is kept outside the
        // row views.
        groups.setAdapter(null);
        groups.getRecycledViewPool().clear();
        groups.setAdapter(groupAdapter);
        waitFor(() -> shows(root, "网格员-张伟"));
        tapRow(root, "网格员-张伟");
        // A member of a child grid opens in a new activity.
        FragmentActivity a = (FragmentActivity) followStartedActivity();
        waitFor(() -> find(a.getWindow().getDecorView(), "张伟轨迹分析") != null);
        // The date starts at today.
        assertEquals("选择日期：" + LocalDate.now(), text(a.getWindow().getDecorView(), R.id.sbSelectTime));
        // Patrol track of today: the grid's area, start and end markers, the route.
        waitFor(() -> map(a).polylines.size() == 1);
        // Today's expected track: one four-point polygon for the grid, start and end markers, and
        // one six-point route whose first marker is at 39.9030.
        assertEquals(4, map(a).polygons.get(0).points.size());
        assertEquals(2, map(a).markers.size());
        assertEquals(6, map(a).polylines.get(0).points.size());
        assertEquals(39.9030, map(a).markers.get(0).position.latitude, 1e-6);
        // The top-level member opens the page in the same activity.
        tapRow(root, "中心主任-王强");
        // The top-level member opens inside the team list's own activity.
        waitFor(() -> find(page.requireActivity().getWindow().getDecorView(), "王强轨迹分析") != null);
    }

    /** Renames a member of a loaded list as the server sends one with nothing after the dash, and shows it. */
    private static void nameNothingAfterDash(View root, String name) throws ReflectiveOperationException {
        // Climbs from the row's text up to the enclosing RecyclerView to reach its adapter.
        View list = find(root, name);
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
        for (Object member : adapter.getData()) {
            java.lang.reflect.Field f = com.galdara.itsg.bean.TeamListBean.TeamUserVoListBean.class.getDeclaredField("name");
            f.setAccessible(true);
            // Every adapter item is read as a TeamUserVoListBean; a matching name is cut to end at
            // its first dash, e.g. "网格员-张伟" with the dash at index 3 becomes substring(0, 4),
            // "网格员-". A name with no dash would become empty.
            if (name.equals(f.get(member))) f.set(member, name.substring(0, name.indexOf('-') + 1));
        }
        // Rebinds the rows so that the list shows the renamed member.
        adapter.notifyDataSetChanged();
    }

    @Test
    public void membersWithNothingAfterTheDashOpenTheirTrajectory() throws ReflectiveOperationException {
        Fragment page = tile("轨迹分析");
        View root = page.getView();
        waitFor(() -> shows(root, "中心主任-王强") && shows(root, "幸福社区第一网格"));
        find(root, "幸福社区第一网格").performClick();
        waitFor(() -> shows(root, "网格员-张伟"));
        nameNothingAfterDash(root, "网格员-张伟");
        waitFor(() -> shows(root, "网格员-"));
        tapRow(root, "网格员-");
        FragmentActivity a = (FragmentActivity) followStartedActivity();
        // The page still opens, with its label and no name in the title.
        waitFor(() -> current(a) instanceof TrajectoryAnalysisFragment && find(a.getWindow().getDecorView(), "轨迹分析") != null);
        nameNothingAfterDash(root, "中心主任-王强");
        waitFor(() -> shows(root, "中心主任-"));
        tapRow(root, "中心主任-");
        opened(page, TrajectoryAnalysisFragment.class);
    }

    @Test
    public void pickedDateReachesBothTabsAndListsOpenDetails() {
        // Both tabs are shown once, so each has loaded today before a date is picked.
        Fragment page = openZhangWei();
        FragmentActivity a = page.requireActivity();
        View decor = a.getWindow().getDecorView();
        waitFor(() -> map(a).polylines.size() == 1);
        tab(a, "行为轨迹");
        waitFor(() -> find(decor, "签到时间") != null && !text(decor, R.id.tvEventUpdateNum).isEmpty());
        tab(a, "巡查轨迹");
        // Future days are refused; yesterday is taken.
        page.getView().findViewById(R.id.sbSelectTime).performClick();
        // The calendar is waited for until it is laid out, with width above zero, before any day
        // is tapped.
        waitFor(() -> decor.findViewById(R.id.calendarView) != null && decor.findViewById(R.id.calendarView).getWidth() > 0);
        View cv = decor.findViewById(R.id.calendarView);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Tomorrow is tried only when it falls in the same month as today; on a month's last day
        // that check is skipped.
        if (LocalDate.now().plusDays(1).getMonth() == LocalDate.now().getMonth()) {
            tapDay(cv, LocalDate.now().plusDays(1));
            assertEquals("当前日期不可点击", lastToast());
        }
        tapDay(cv, yesterday);
        // Tapping a day updates the label before the pick is confirmed.
        assertEquals("选择日期：" + yesterday, text(decor, R.id.sbSelectTime));
        decor.findViewById(R.id.tvSure).performClick();
        // Only the picked day's track shows.
        waitFor(() -> map(a).polylines.size() == 1 && map(a).polylines.get(0).points.size() == 8);
        assertEquals(1, map(a).polygons.size());
        assertEquals(2, map(a).markers.size());
        tab(a, "行为轨迹");
        waitFor(() -> (yesterday + " 08:25:13").equals(text(decor, R.id.tvSignIn)));
        assertEquals(yesterday + " 17:40:02", text(decor, R.id.tvSignOut));
        // The duration matches 17:40:02 minus 08:25:13, which is 9 h 14 min 49 s, with the seconds
        // dropped.
        assertEquals("9小时14分", text(decor, R.id.tvOnlineDuration));
        assertEquals("2", text(decor, R.id.tvEventUpdateNum));
        assertEquals("1", text(decor, R.id.tvEventHandleNum));
        assertEquals("0", text(decor, R.id.tvLogReportingNum));
        // Empty day lists say so; event rows open the event pages.
        decor.findViewById(R.id.tvLogReporting).performClick();
        waitForToast("暂无上报日志");
        decor.findViewById(R.id.tvGridMemberVisit).performClick();
        waitForToast("暂无拜访记录");
        decor.findViewById(R.id.tvEventUpdate).performClick();
        waitFor(() -> shows(decor, "商铺占道经营（27）") && shows(decor, "商铺占道经营（3）"));
        // An event row opens the event's detail page; back returns to the trajectory page.
        tapRow(decor, "商铺占道经营（3）");
        assertNotNull(opened(page, EventDetailFragment.class));
        a.onBackPressed();
        decor.findViewById(R.id.tvEventHandle).performClick();
        // The handled list is waited for until it shows exactly one row.
        waitFor(() -> decor.findViewById(R.id.rvEventHandle).isShown() && ((androidx.recyclerview.widget.RecyclerView) decor.findViewById(R.id.rvEventHandle)).getChildCount() == 1);
        ((androidx.recyclerview.widget.RecyclerView) decor.findViewById(R.id.rvEventHandle)).getChildAt(0).performClick();
        assertNotNull(opened(page, HandledDetailFragment.class));
    }

    @Test
    public void listAnswerForADayNoLongerPickedIsDropped() {
        Fragment page = openZhangWei();
        FragmentActivity a = page.requireActivity();
        View decor = a.getWindow().getDecorView();
        tab(a, "行为轨迹");
        waitFor(() -> decor.findViewById(R.id.tvEventUpdate) != null && decor.findViewById(R.id.tvEventUpdate).isShown());
        // Today's events are asked for, then yesterday is picked before they arrive.
        decor.findViewById(R.id.tvEventUpdate).performClick();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.galdara.itsg.bean.TimeSelectBean(LocalDate.now().minusDays(1).toString()));
        settle();
        decor.findViewById(R.id.tvEventUpdate).performClick();
        // The second request shows the two events the previous test saw for yesterday, so the late
        // answer for today left no rows behind.
        waitFor(() -> shows(decor, "商铺占道经营（27）") && shows(decor, "商铺占道经营（3）"));
    }

    @Test
    public void dayLogAndVisitOpenTheirDetails() {
        Fragment page = openZhangWei();
        FragmentActivity a = page.requireActivity();
        View decor = a.getWindow().getDecorView();
        tab(a, "行为轨迹");
        waitFor(() -> find(decor, "日志上报") != null);
        // The log list loads for the day shown; a row opens the log's detail page.
        decor.findViewById(R.id.tvLogReporting).performClick();
        waitFor(() -> shows(decor, "巡查幸福路沿线，未发现异常"));
        tapRow(decor, "巡查幸福路沿线，未发现异常");
        View log = opened(page, GridMemberLogDetailFragment.class).getView();
        assertEquals("幸福社区3号楼", text(log, R.id.tvReportLocation));
        androidx.recyclerview.widget.RecyclerView images = log.findViewById(R.id.rvLogImage);
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        // Tapping the log's image opens a dialog, which is closed before going back.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        a.onBackPressed();
        // Back returns to the trajectory page, whose visit list then opens a visit's details.
        waitFor(() -> current(a) instanceof TrajectoryAnalysisFragment);
        decor.findViewById(R.id.tvGridMemberVisit).performClick();
        waitFor(() -> shows(decor, "刘大爷"));
        tapRow(decor, "刘大爷");
        View visit = opened(page, GridVisitInfoFragment.class).getView();
        assertEquals("了解近期生活情况", text(visit, R.id.tvVisitDescription));
        assertEquals("幸福社区3号楼", text(visit, R.id.tvVisitLocation));
        androidx.recyclerview.widget.RecyclerView vImages = visit.findViewById(R.id.rvImage);
        waitFor(() -> vImages.getChildCount() == 1);
    }
}
