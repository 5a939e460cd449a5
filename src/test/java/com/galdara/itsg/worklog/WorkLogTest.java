/*
 * Drives the app's work-log, log-query, duty-roster and grid-visit pages under Robolectric and
 * checks both what each page shows and the rows the server keeps afterwards. A test reaches its
 * page through a home tile via tile(), or opens it directly with openPage, then fills fields,
 * picks photos and submits. The static helpers do the UI work: find walks a view tree for a shown
 * label, tapRow climbs from that label to its list row, tapDay turns a date into touch points on
 * the calendar, and pickPhotos answers the image picker. Several tests compare server table sizes
 * before and after a submit, so rows left by other tests do not matter.
 */
package com.galdara.itsg.worklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.fragment.home.AddVisitRecordFragment;
import com.galdara.itsg.fragment.home.DailyQueryFragment;
import com.galdara.itsg.fragment.home.DailyRecordReportingFragment;
import com.galdara.itsg.fragment.home.DutyDetailFragment;
import com.galdara.itsg.fragment.home.GridMemberVisitDetailFragment;
import com.galdara.itsg.fragment.home.GridMemberVisitFragment;
import com.galdara.itsg.fragment.home.LogDetailFragment;
import com.galdara.itsg.fragment.home.LocationFragment;
import com.galdara.itsg.utils.LocationUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class WorkLogTest extends AppTestCase {

    /** Logs in, opens the home tab and taps the tile with this name; returns the page the tile opens. */
    public static Fragment tile(String name) {
        loginAs();
        // setup() takes the activity through create, start and resume; the tile is then waited for
        // rather than looked up at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> find(main.getWindow().getDecorView(), name) != null);
        tapRow(main.getWindow().getDecorView(), name);
        // Skips the system intents the main activity starts (battery settings and the like).
        waitFor(() -> {
            // peek leaves the intent queued. An intent with no component is popped by
            // getNextStartedActivity, which returns it, so the check fails and polling goes on.
            // Example: with [implicit settings intent, page intent] queued, the first poll drops
            // the settings intent and the next poll stops on the page intent. An empty queue keeps
            // polling.
            android.content.Intent i = shadowOf(app()).peekNextStartedActivity();
            return i != null && (i.getComponent() != null || shadowOf(app()).getNextStartedActivity() == null);
        });
        // Takes the explicit intent the loop left at the head of the queue.
        android.content.Intent next = shadowOf(app()).getNextStartedActivity();
        FragmentActivity host;
        try {
            // The page's activity is built with the started intent so it receives the same extras.
            // asSubclass or the FragmentActivity cast throws if the class does not fit.
            host = (FragmentActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // Turned into an AssertionError so the test fails without tile() having to declare the
            // checked exception.
            throw new AssertionError(e);
        }
        // current(host) is read twice, so the page returned is the same fragment whose view was
        // seen to exist.
        waitFor(() -> current(host) != null && current(host).getView() != null);
        return current(host);
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView find(View root, String text) {
        // Depth-first and pre-order: the first match in child order wins. The text must be equal,
        // not merely contained, and isShown also skips views under a hidden ancestor.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static void click(Fragment page, String text) {
        // Searches the whole window rather than the fragment's view, so toolbar and dialog labels
        // count too. If no shown view has the text, find gives null and performClick throws
        // NullPointerException.
        find(page.requireActivity().getWindow().getDecorView(), text).performClick();
    }

    /**
     * A ClassCastException is thrown if the id is not an EditText. setText notifies text watchers,
     * so counters such as tvConNum update from it.
     */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the add cell of the photo grid and answers the picker as PictureSelector does, with n small PNG files. */
    public static void pickPhotos(Fragment page, int gridId, int n) throws Exception {
        RecyclerView grid = page.getView().findViewById(gridId);
        // The last child of the grid is taken as the add cell, so the grid must already be laid
        // out with at least that child.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity host = shadowOf(page.requireActivity());
        // The recorded request is reused below so the reply reaches the request that started the
        // picker.
        ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo", ".png");
            // A real 6x6 PNG is written to each temp file, so the upload carries decodable image
            // bytes rather than an empty file.
            ImageIO.write(new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB), "png", f);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            m.setMimeType("image/png");
            media.add(m);
        }
        // putIntentResult packs the media list into the result intent the picker would return.
        host.receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        // Photos plus the add cell, capped at 8: n=2 gives 3 items, n=3 gives 4, and n=9 gives 8.
        waitFor(() -> grid.getAdapter().getItemCount() == Math.min(8, n + 1));
    }

    /** The device's location fix and the address the geocoder gives for it (no fix cached from an earlier test). */
    public static void locate() {
        // The field is static and survives between tests in one JVM, so it is cleared before the
        // new fix is set.
        LocationUtils.lastLocation = null;
        com.galdara.itsg.sign.SignInTest.fixAt(39.9118, 116.4020, "幸福路12号");
    }


    public static JsonObject last(String table) {
        // Rows are expected to be appended, so the last one is the newest. On an empty table
        // t.size()-1 is -1 and get throws IndexOutOfBoundsException.
        com.google.gson.JsonArray t = server.table(table);
        return t.get(t.size() - 1).getAsJsonObject();
    }

    @Test
    public void reportsWorkLogWithPlaceFromMapAndPhotos() throws Exception {
        Fragment page = tile("日志上报");
        // The fix is set after the page opens, and the address field is then waited for until it
        // shows the geocoded street.
        locate();
        View root = page.getView();
        assertTrue(page instanceof DailyRecordReportingFragment);
        waitFor(() -> "幸福路12号".equals(text(root, R.id.tvAddress)));
        // The time the page showed when it opened is kept so it can be compared with the
        // happenTime the report stores.
        String time = text(root, R.id.tvTime);
        // The place comes from the map page: search, pick a result, confirm.
        root.findViewById(R.id.ivLocation).performClick();
        waitFor(() -> current(page.requireActivity()) instanceof LocationFragment && current(page.requireActivity()).getView() != null);
        Fragment map = current(page.requireActivity());
        EditText search = map.getView().findViewById(R.id.etSearchPoi);
        search.setText("人民公园");
        // The Enter key-down event is what starts the search. Only a DOWN event is sent.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> find(map.requireActivity().getWindow().getDecorView(), "人民公园东门") != null);
        tapRow(map.requireActivity().getWindow().getDecorView(), "人民公园东门");
        map.getView().findViewById(R.id.tvSure).performClick();
        // Waits for both the return to the report page and the place chosen on the map, which
        // replaces the geocoded address.
        waitFor(() -> current(page.requireActivity()) == page && "人民公园东门".equals(text(root, R.id.tvAddress)));
        type(root, R.id.etDetailAddress, "北侧广场");
        type(root, R.id.etReportCon, "巡查公园，秩序良好");
        // The content typed above is 9 characters long (4 + the comma + 4), out of a limit of 200.
        assertEquals("9 / 200", text(root, R.id.tvConNum));
        pickPhotos(page, R.id.rvSelectImg, 2);
        // The count is taken just before submitting, so only this report is expected to add a row.
        int before = server.table("logs").size();
        click(page, "上报");
        waitForToast("上报成功");
        assertEquals(before + 1, server.table("logs").size());
        JsonObject log = last("logs");
        assertEquals("巡查公园，秩序良好", log.get("remark").getAsString());
        // The stored site is the map place followed directly by the detail address, with no
        // separator.
        assertEquals("人民公园东门北侧广场", log.get("site").getAsString());
        assertEquals(time, log.get("happenTime").getAsString());
        assertEquals(2, log.getAsJsonArray("img").size());
        // server.file returns the bytes stored under the uploaded fileUrl; a non-empty result
        // shows the photo really reached the server.
        assertTrue(server.file(log.getAsJsonArray("img").get(0).getAsJsonObject().get("fileUrl").getAsString()).length > 0);
        waitFor(() -> page.requireActivity().isFinishing());
    }

    /** Opens the date popup of a list page and taps today in its calendar; returns the window that shows the popup. */
    private static View tapTodayInPopup(Fragment page) {
        View decor = page.requireActivity().getWindow().getDecorView();
        page.getView().findViewById(R.id.tvClassify).performClick();
        // tapDay divides the calendar's width and height into cells, so a view that is not yet
        // measured (width 0) would put every touch at the origin.
        waitFor(() -> decor.findViewById(R.id.calendarView) != null && decor.findViewById(R.id.calendarView).getWidth() > 0);
        tapDay(decor.findViewById(R.id.calendarView), java.time.LocalDate.now());
        return decor;
    }

    /** Opens the date popup of a list page, taps today in its calendar and confirms. */
    public static void pickToday(Fragment page) {
        tapTodayInPopup(page).findViewById(R.id.tvSure).performClick();
    }

    /** Opens the date popup of a list page, taps today, cancels (the popup closes), then pulls the list to refresh and waits for it. */
    static void pickTodayCancelAndRefresh(Fragment page) {
        View decor = tapTodayInPopup(page);
        decor.findViewById(R.id.tvCancel).performClick();
        // Cancelling must remove the calendar from the window; findViewById then gives null.
        assertNull(decor.findViewById(R.id.calendarView));
        com.scwang.smart.refresh.layout.SmartRefreshLayout smart = page.getView().findViewById(R.id.smartLayout);
        // autoRefresh returns false when the layout cannot start a refresh at that moment, so it
        // is retried until it returns true.
        waitFor(smart::autoRefresh);
        // The None state means the refresh has finished and the list holds the reloaded rows.
        waitFor(() -> smart.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
    }

    /** Taps a day of this or an earlier month in a calendar, swiping back to its month first. */
    public static void tapDay(View cv, java.time.LocalDate day) {
        java.time.LocalDate now = java.time.LocalDate.now();
        // Seven columns across. The height is split into seven rows: a header row followed by the
        // week rows.
        float w = cv.getWidth() / 7f, h = cv.getHeight() / 7f;
        // The number of months between now and the target day. Example: from March 2024 back to
        // December 2023 gives 2024*12+3 - (2023*12+12) = 3 swipes. A later month gives a negative
        // count and no swipes.
        for (int m = now.getYear() * 12 + now.getMonthValue() - day.getYear() * 12 - day.getMonthValue(); m > 0; m--) {
            // Each swipe drags rightwards, from column 1 to column 6, across the middle of the
            // grid.
            touch(cv, w, 6 * w, h * 3);
        }
        // getDayOfWeek()%7 makes Sunday 0, so weeks start on Sunday. Example: a month starting on
        // Wednesday (3), day 10, gives cell 3+9=12, which is column 5 of week row 1.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // The cell's centre: x=(col+0.5)*w, y=(row+1.5)*h, where the extra row skips the header.
        // For cell 12 this gives (5.5w, 2.5h).
        touch(cv, w * (cell % 7 + .5f), w * (cell % 7 + .5f), h * (cell / 7 + 1.5f));
    }

    static void touch(View v, float x0, float x1, float y) {
        // Only DOWN and UP are sent, at the same y. Equal x values make a tap; different x values
        // make the horizontal swipe tapDay needs.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x1, y, 0));
    }

    public static String today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1. Neither part is zero-padded, e.g. 3月5日; the
        // list tests compare this with the date label shown after picking today.
        return (c.get(java.util.Calendar.MONTH) + 1) + "月" + c.get(java.util.Calendar.DAY_OF_MONTH) + "日";
    }

    /** Taps the list row that shows this text. */
    public static void tapRow(View root, String text) {
        View v = find(root, text);
        // Climbs to the RecyclerView's direct child, which is the row itself. A label that is not
        // inside a list ends in an exception from the cast or a null parent instead of a return.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static Fragment opened(Fragment from, Class<?> type) {
        // Waits until the activity's current page is of the wanted type and has its view, then
        // returns that page.
        waitFor(() -> type.isInstance(current(from.requireActivity())) && current(from.requireActivity()).getView() != null);
        return current(from.requireActivity());
    }

    @Test
    public void queriesMyLogsByDateAndOpensDetailWithPreview() {
        Fragment page = tile("日志查询");
        View root = page.getView();
        // Both logs must be listed before filtering, so the day filter can be seen removing one of
        // them.
        waitFor(() -> shows(root, "走访独居老人并登记") && shows(root, "巡查幸福路沿线，未发现异常"));
        failedLoadMoreEnds(root.findViewById(R.id.smartLayout), page);
        // A day picked and then cancelled filters nothing.
        pickTodayCancelAndRefresh(page);
        assertTrue(shows(root, "走访独居老人并登记"));
        pickToday(page);
        // After confirming today, the visit log must drop out of the list while the patrol log
        // stays.
        waitFor(() -> !shows(root, "走访独居老人并登记"));
        assertTrue(shows(root, "巡查幸福路沿线，未发现异常"));
        assertEquals(today(), text(root, R.id.tvClassify));
        // tvAll clears the day filter, which brings back the log the filter removed.
        root.findViewById(R.id.tvAll).performClick();
        waitFor(() -> shows(root, "走访独居老人并登记"));
        tapRow(root, "走访独居老人并登记");
        View detail = opened(page, LogDetailFragment.class).getView();
        assertEquals("和平街东口", text(detail, R.id.tvReportLocation));
        assertTrue(text(detail, R.id.tvLogTime).endsWith(" 12:20:00"));
        RecyclerView images = detail.findViewById(R.id.rvLogImage);
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        // Tapping the single image opens a preview dialog; its "1/1" label shows image 1 of 1.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1/1"));
    }

    @Test
    public void workLogChecksInOrderAndEmptyList() throws Exception {
        // The fix is set before the page opens here, because the test waits for any address rather
        // than a given one.
        locate();
        loginAs();
        Fragment page = openPage(DailyRecordReportingFragment.class, null);
        View root = page.getView();
        waitFor(() -> !text(root, R.id.tvAddress).isEmpty());
        int before = server.table("logs").size();
        ((TextView) root.findViewById(R.id.tvAddress)).setText("");
        click(page, "上报");
        assertEquals("请重新选择地址或手动输入地址", lastToast());
        // A detail address alone satisfies the address check, since the next tap brings a
        // different message.
        type(root, R.id.etDetailAddress, "幸福路1号");
        click(page, "上报");
        assertEquals("请输入上报内容", lastToast());
        type(root, R.id.etReportCon, "内容");
        click(page, "上报");
        assertEquals("请选择附件", lastToast());
        // The count is compared only after settling, so a request still running would have been
        // counted.
        settle();
        assertEquals(before, server.table("logs").size());
        // A member with no logs sees the empty view.
        loginAs("13800000001", "111111");
        View list = openPage(DailyQueryFragment.class, null).getView();
        waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dutyListByDateOpensDetail() {
        Fragment page = tile("值班信息");
        View root = page.getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // At least four duties must be loaded, so that the single row kept after picking today
        // shows a real filter.
        waitFor(() -> rv.getAdapter().getItemCount() >= 4);
        int all = rv.getAdapter().getItemCount();
        failedLoadMoreEnds(root.findViewById(R.id.smartLayout), page);
        pickTodayCancelAndRefresh(page);
        assertEquals(all, rv.getAdapter().getItemCount());
        pickToday(page);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(today(), text(root, R.id.tvClassify));
        assertTrue(shows(root, "幸福社区日常值班"));
        tapRow(root, "幸福社区日常值班");
        View detail = opened(page, DutyDetailFragment.class).getView();
        waitFor(() -> "幸福社区日常值班".equals(text(detail, R.id.tvDutyName)));
        assertEquals("王强", text(detail, R.id.tvLeaderName));
        // The duty count matches the two names listed in tvDutyPerson.
        assertEquals("2", text(detail, R.id.tvDutyNum));
        assertEquals("幸福社区第一网格", text(detail, R.id.tvDutyArea));
        assertEquals("张伟,赵敏", text(detail, R.id.tvDutyPerson));
        assertTrue(text(detail, R.id.tvDutyTimes).matches(".* 08:30:00 - .* 17:30:00"));
        // Back returns from the detail page to the list, whose day filter is still set.
        page.requireActivity().onBackPressed();
        waitFor(() -> current(page.requireActivity()) == page);
        root.findViewById(R.id.tvAll).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == all);
    }

    @Test
    public void addsVisitThenListReloadsAndOpensDetail() throws Exception {
        Fragment page = tile("网格员拜访");
        View root = page.getView();
        waitFor(() -> shows(root, "刘大爷"));
        click(page, "添加");
        Fragment add = opened(page, AddVisitRecordFragment.class);
        View form = add.getView();
        // The form opens with the current time filled in, with or without seconds.
        assertTrue(text(form, R.id.tvTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d(:\\d\\d)?"));
        click(add, "提交");
        assertEquals("请输入拜访地址", lastToast());
        type(form, R.id.etVisitLocation, "光明巷9号");
        click(add, "提交");
        assertEquals("请输入拜访对象", lastToast());
        type(form, R.id.etVisitObj, "孙奶奶");
        click(add, "提交");
        assertEquals("请输入拜访内容", lastToast());
        type(form, R.id.etVisitCon, "送去慰问品");
        // The visit content typed is 5 characters, out of a limit of 100.
        assertEquals("5 / 100", text(form, R.id.tvConNum));
        click(add, "提交");
        assertEquals("请添加附件", lastToast());
        pickPhotos(add, R.id.rvSelectImg, 3);
        int before = server.table("visits").size();
        click(add, "提交");
        waitForToast("新增成功");
        assertEquals(before + 1, server.table("visits").size());
        JsonObject v = last("visits");
        assertEquals("孙奶奶", v.get("visitorObject").getAsString());
        assertEquals("光明巷9号", v.get("visitorAddress").getAsString());
        assertEquals(3, v.getAsJsonArray("img").size());
        // Back on the list, which reloads on the add.
        waitFor(() -> current(page.requireActivity()) == page && shows(root, "孙奶奶"));
        pickToday(page);
        // With today picked, the older visit must disappear, while both today's seeded visit and
        // the one just added stay.
        waitFor(() -> !shows(root, "陈阿姨"));
        assertTrue(shows(root, "刘大爷"));
        tapRow(root, "孙奶奶");
        View detail = opened(page, GridMemberVisitDetailFragment.class).getView();
        assertEquals("光明巷9号", text(detail, R.id.tvVisitLocation));
        assertEquals("送去慰问品", text(detail, R.id.tvVisitDescription));
        RecyclerView images = detail.findViewById(R.id.rvImage);
        waitFor(() -> images.getChildCount() == 3);
    }

    @Test
    public void visitListPagesOnLoadMore() {
        // The stoken from login authorises the direct posts below.
        String token = loginAs().getAsJsonObject("userPd").get("stoken").getAsString();
        for (int i = 0; i < 20; i++) {
            // Twenty visits dated 2001 are added outside the app, which gives the list more rows
            // than its first page shows.
            post("shzl/app/visitRecordAdd", token, "visitorObject", "往年" + i, "visitorNotes", "n", "visitorAddress", "a",
                    "visitorTime", "2001-01-01 10:00:00");
        }
        Fragment page = openPage(GridMemberVisitFragment.class, null);
        View root = page.getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // The first load is expected to show exactly 20 rows even though more visits exist.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        pickTodayCancelAndRefresh(page);
        assertEquals(20, rv.getAdapter().getItemCount());
        long total = java.util.stream.StreamSupport.stream(server.table("visits").spliterator(), false)
                .filter(v -> v.getAsJsonObject().get("userId").getAsInt() == 1).count();
        com.scwang.smart.refresh.layout.SmartRefreshLayout sl = root.findViewById(R.id.smartLayout);
        failedLoadMoreEnds(sl, page);
        waitFor(sl::autoLoadMore);
        // Load-more is retried until it starts, and then the list must grow to hold every visit of
        // the user.
        waitFor(() -> rv.getAdapter().getItemCount() == total);
    }
}
