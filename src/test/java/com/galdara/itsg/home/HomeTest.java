/*
 * Robolectric tests for the home tab of the main screen and for the system message list, checked
 * against backend tables read through server. Most tests call home(), which logs in, builds
 * MainActivity and finds the HomeFragment's view. It then waits until the event tiles and the
 * first notice page are bound, and clears recorded activity starts, so started() sees only what
 * the test itself triggers. Rows are found through their BaseQuickAdapter items and clicked
 * through their view holders. Opened pages are told apart by the xpage_page_class extra, and web
 * pages by the newsDetailUrl argument. Badge and unread expectations come from the messages table
 * rather than fixed numbers.
 */
package com.galdara.itsg.home;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.activity.SystemMsgActivity;
import com.galdara.itsg.bean.AuthBean;
import com.galdara.itsg.bean.NoticeBean;
import com.galdara.itsg.core.BaseActivity;
import com.galdara.itsg.fragment.home.HomeFragment;
import com.galdara.itsg.utils.SPUtils;
import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class HomeTest extends AppTestCase {

    /**
     * Set by startHome; the permission test reads it to see which permissions the screen
     * requested.
     */
    private MainActivity activity;

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static Object item(View root, int id, int position) {
        // Casts to BaseQuickAdapter, so the list must use that adapter type; the item comes from
        // the adapter's data, not from a laid-out row.
        return ((BaseQuickAdapter<?, ?>) list(root, id).getAdapter()).getItem(position);
    }

    private static int count(View root, int id) {
        RecyclerView.Adapter<?> a = list(root, id).getAdapter();
        // Gives -1 while no adapter is set, so a wait for an exact count cannot match early; an
        // adapter with no rows gives 0, which the expired-session test relies on.
        return a == null ? -1 : a.getItemCount();
    }

    private static void clickRow(View root, int id, int position) {
        RecyclerView rv = list(root, id);
        // RecyclerView only keeps holders for rows it has laid out, so the row is scrolled in and
        // its holder awaited before its whole item view is clicked.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void clickText(View root, String text) {
        // Depth-first walk that clicks every TextView whose full text equals text, not just the
        // first match; on the tab strip each label is expected once.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The next page the app started (in its own activity), or null when none was started. */
    private static Intent started() {
        // Settles first so queued clicks and posted work have run before the started list is read.
        settle();
        Intent i;
        // Skips starts without the xpage_page_class extra. If a plain activity start is queued
        // before a page start, the page start is returned; if only plain starts are queued, the
        // result is null.
        do {
            i = shadowOf(app()).getNextStartedActivity();
        } while (i != null && i.getStringExtra("xpage_page_class") == null);
        return i;
    }

    private static String page(Intent i) {
        return i.getStringExtra("xpage_page_class");
    }

    private static String webUrl(Intent i) {
        // Fails unless the started page is the web view fragment, then reads the URL from its
        // argument bundle.
        assertEquals("com.galdara.itsg.core.webview.WebViewFragment", page(i));
        return i.getBundleExtra("xpage_page_args").getString("newsDetailUrl");
    }

    private static int unread() {
        int n = 0;
        for (JsonElement m : server.table("messages")) {
            // Counts rows of user 1 whose read flag is false. Callers read this before opening
            // home, because the message test later expects viewing the list to bring it to 0.
            n += m.getAsJsonObject().get("userId").getAsInt() == 1 && !m.getAsJsonObject().get("read").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    /** Logs in, starts the main activity and waits for the home tab's tiles and first notice page. */
    private View home() {
        loginAs();
        return startHome(true);
    }

    private View startHome(boolean loaded) {
        // With loaded false, no data is awaited, which suits the offline and expired-token cases
        // where loading is meant to fail.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda hand back the fragment it found, since lambdas can
        // only capture effectively final locals.
        HomeFragment[] h = new HomeFragment[1];
        // Waits for a HomeFragment that already has a view; the fragment can be in the manager
        // before its view exists.
        waitFor(() -> (h[0] = (HomeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment && f.getView() != null).findFirst().orElse(null)) != null);
        View root = h[0].getView();
        if (loaded) {
            // Three event tiles and a first notice page of 20 rows mark the first load as done.
            waitFor(() -> count(root, R.id.rvEventHandle) == 3 && count(root, R.id.rvNotice) == 20);
        }
        // Clears starts made during startup, so started() only reports what the test's own clicks
        // open.
        shadowOf(app()).clearNextStartedActivities();
        return root;
    }

    @Test
    public void dashboardLoadsRefreshesAndPages() {
        // Read before home(), so the expected badge reflects the backend's state before any list
        // is opened.
        int badge = unread();
        View root = home();
        assertEquals("社会治理", text(root, R.id.tvTitle));
        assertTrue(shows(root, "事件上报") && shows(root, "事件统计") && shows(root, "日志上报"));
        // Ten routine tiles is more than eight, which is why the indicator below must be visible.
        assertEquals(10, count(root, R.id.rvRoutineWork));
        // more than 8 routine tiles: two rows with the scroll indicator
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlIndicator).getVisibility());
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.xBanner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        // With no unread messages, no badge number is expected.
        if (badge > 0) {
            waitFor(() -> String.valueOf(badge).equals(text(root, R.id.sbMsgNum)));
        }
        assertTrue(shows(root, "社区通知第1期"));
        // LocalDate.toString gives yyyy-MM-dd, so this checks a notice dated today at 10:11.
        assertTrue(shows(root, "关于做好防汛工作的通知") && shows(root, java.time.LocalDate.now() + " 10:11"));
        SmartRefreshLayout smart = root.findViewById(R.id.smartLayout);
        // autoLoadMore returns false while the layout cannot start loading, so waitFor retries
        // until it starts. The second page takes the notices from 20 to 25.
        waitFor(smart::autoLoadMore);
        waitFor(() -> count(root, R.id.rvNotice) == 25 && !smart.isLoading());
        // Position 24 is the 25th row, the last item of the second page.
        assertEquals("社区通知第25期", ((NoticeBean.RecordsBean) item(root, R.id.rvNotice, 24)).getNoticeTitle());
        // Each tab keeps its page: back on the notices, a load-more asks for page 3, which holds nothing more.
        waitFor(() -> smart.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // Refreshing on the government tab must not reset the notices tab's page counter.
        clickText(root.findViewById(R.id.tableLayout), "政务信息");
        waitFor(() -> count(root, R.id.rvGovernmentInfo) == 8 && smart.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertTrue(smart.autoRefresh());
        waitFor(() -> smart.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        clickText(root.findViewById(R.id.tableLayout), "通知公告");
        waitFor(smart::autoLoadMore);
        waitFor(() -> smart.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // Still 25 rows: the load-more after the tab round trip asked for page 3 and got no new
        // rows.
        assertEquals(25, count(root, R.id.rvNotice));
        assertTrue(smart.autoRefresh());
        // A refresh starts over from the first page, so the list drops back to 20 rows.
        waitFor(() -> count(root, R.id.rvNotice) == 20);
        failedLoadMoreEnds(smart, null);
    }

    /** With the network down, home shows what failed and stays up. */
    @Test
    public void homeStaysUpWithoutNetwork() {
        loginAs();
        // The block runs with the network down: the first load must end in a network error toast
        // without the screen crashing.
        offline(() -> {
            startHome(false);
            waitForToast("网络异常");
            settle();
        });
    }

    @Test
    public void eachTileOpensItsPage() {
        View root = home();
        // Each pair is a tile label and its page class, relative to
        // com.galdara.itsg.fragment.home; null means clicking must open no page.
        String[][] tiles = {{"事件上报", "EventUpdateFragment"}, {"事件处置", "EventHandleFragment"}, {"事件统计", "EventCensusFragment"},
                {"日志上报", "DailyRecordReportingFragment"}, {"日志查询", "DailyQueryFragment"}, {"值班信息", "DutyInformationFragment"},
                {"网格员拜访", "GridMemberVisitFragment"}, {"人员比对", "ComparisonFragment"}, {"综合搜索", "ComprehensiveSearchFragment"},
                {"轨迹分析", "TeamListFragment"}, {"城市部件", "cityparts.CityPartsFragment"}, {"流动摊贩", "peddler.MobileVendorsFragment"},
                {"视频呼叫", null}};
        for (String[] tile : tiles) {
            // Labels starting with 事件 sit in the event grid, and all others in the routine work
            // grid.
            int grid = tile[0].startsWith("事件") ? R.id.rvEventHandle : R.id.rvRoutineWork;
            int pos = 0;
            while (!tile[0].equals(((AuthBean) item(root, grid, pos)).getName())) pos++;
            clickRow(root, grid, pos);
            Intent i = started();
            if (tile[1] == null) {
                // The video call tile opens no page.
                assertNull(tile[0], i);
            } else {
                assertEquals(tile[0], "com.galdara.itsg.fragment.home." + tile[1], page(i));
            }
        }
    }

    @Test
    public void reportTileAsksForPermissionsAndWarnsOnceWhenDenied() {
        View root = home();
        // Both location permissions are denied before the click, so the report tile's permission
        // request is refused.
        shadowOf(app()).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Position 0 of the event grid is the report tile.
        clickRow(root, R.id.rvEventHandle, 0);
        settle();
        assertTrue(Arrays.asList(denyAsked(activity)).contains(ACCESS_FINE_LOCATION));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您拒绝了我们的授权申请，请您同意授权，否则该功能无法正常使用！", shadowOf(dialog).getMessage().toString());
        // While permission is denied, no page opens.
        assertNull(started());
        // 是 asks again; a second denial shows no second dialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(Arrays.asList(denyAsked(activity)).contains(ACCESS_FINE_LOCATION));
        // The latest dialog is still the first one and is now closed, which shows the second
        // denial opened no new dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(!dialog.isShowing());
        assertNull(started());
    }

    @Test
    public void bannerWithLinkOpensIt() {
        View root = home();
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.xBanner)).getChildAt(0);
        // Waits until both pages are laid out and the pager has a width, since bannerPage cannot
        // match before that.
        waitFor(() -> banner.getChildCount() >= 2 && bannerPage(banner, 1) != null);
        bannerPage(banner, 0).performClick();
        // The first banner page carries a link to article 2.
        assertEquals(BASE + "shzl/h5/article?id=2", webUrl(started()));
        // btype 0: nothing opens
        bannerPage(banner, 1).performClick();
        assertNull(started());
    }

    /** The banner's page at this position, by where the pager lays it out (its children are not kept in page order). */
    private static View bannerPage(ViewPager banner, int position) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            View v = banner.getChildAt(i);
            if (banner.getWidth() > 0 && v.getLeft() == position * banner.getWidth()) return v;
        }
        return null;
    }

    @Test
    public void messageButtonOpensSystemMessagesAndHidesBadge() {
        int unread = unread();
        View root = home();
        if (unread > 0) {
            waitFor(() -> root.findViewById(R.id.sbMsgNum).getVisibility() == View.VISIBLE);
        }
        root.findViewById(R.id.ivSystemMsg).performClick();
        // The badge hides as soon as the button is clicked, whatever the count.
        assertEquals(View.GONE, root.findViewById(R.id.sbMsgNum).getVisibility());
        // a "noticeUnreadCount" event brings the badge back while messages are unread
        org.greenrobot.eventbus.EventBus.getDefault().post("noticeUnreadCount");
        settle();
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, root.findViewById(R.id.sbMsgNum).getVisibility());
        // Launches the activity the click started, so its list can be inspected.
        Activity msgs = followStartedActivity();
        assertTrue(msgs instanceof SystemMsgActivity);
        View list = msgs.findViewById(android.R.id.content);
        // User 1's message list shows eight rows.
        waitFor(() -> count(list, R.id.recyclerView) == 8);
        assertTrue(shows(list, "您有新的待处理事件，请及时处理（1）。"));
        assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());
        // the list was read: the count is 0 after the next refresh of home
        assertEquals(0, unread());
        // load-more asks for page 2, which holds nothing more, also after one that failed
        SmartRefreshLayout smart = list.findViewById(R.id.smartLayout);
        // Passes the message list's current fragment, where the home tabs pass null.
        failedLoadMoreEnds(smart, current((androidx.fragment.app.FragmentActivity) msgs));
        waitFor(smart::autoLoadMore);
        settle();
        waitFor(() -> !smart.isLoading());
        assertEquals(8, count(list, R.id.recyclerView));
        ((SmartRefreshLayout) root.findViewById(R.id.smartLayout)).autoRefresh();
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.sbMsgNum).getVisibility());
    }

    @Test
    public void systemMessagesEmptyForUserWithout() {
        // This user has no messages, so the list opens empty.
        loginAs("13800000002", "123456");
        Activity msgs = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View list = msgs.findViewById(android.R.id.content);
        waitFor(() -> list.findViewById(R.id.empty) != null && list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // 0, not -1: the adapter is set but holds no rows.
        assertEquals(0, count(list, R.id.recyclerView));
    }

    @Test
    public void noticeRowOpensItsPageInWebView() {
        View root = home();
        // Row 1 is the second notice, whose id is 2.
        clickRow(root, R.id.rvNotice, 1);
        Intent i = started();
        assertEquals(BASE + "shzl/h5/notice?noticeId=2", webUrl(i));
        // Builds the host activity from the captured intent to check that the WebView really loads
        // the same URL.
        Activity web = Robolectric.buildActivity(BaseActivity.class, i).setup().get();
        WebView[] wv = new WebView[1];
        // The WebView's place in the layout is not fixed, so the whole decor view is searched.
        waitFor(() -> (wv[0] = find(web.getWindow().getDecorView(), WebView.class)) != null);
        assertEquals(BASE + "shzl/h5/notice?noticeId=2", shadowOf(wv[0]).getLastLoadedUrl());
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Preorder search that checks v itself first and returns the first match, or null when
        // none is found.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void governmentInfoTabListsArticlesAndOpensOne() {
        View root = home();
        clickText(root.findViewById(R.id.tableLayout), "政务信息");
        // The government tab shows eight articles.
        waitFor(() -> count(root, R.id.rvGovernmentInfo) == 8);
        assertTrue(shows(root, "街道召开社会治理工作会议"));
        failedLoadMoreEnds(root.findViewById(R.id.smartLayout), null);
        clickRow(root, R.id.rvGovernmentInfo, 0);
        assertEquals(BASE + "shzl/h5/article?id=1", webUrl(started()));
    }

    @Test
    public void wantedTabListsPersonsAndOpensDetail() {
        View root = home();
        clickText(root.findViewById(R.id.tableLayout), "通缉令");
        // The wanted tab shows five persons.
        waitFor(() -> count(root, R.id.rvWantedOrder) == 5);
        assertTrue(shows(root, "公安机关悬赏通告（1）"));
        failedLoadMoreEnds(root.findViewById(R.id.smartLayout), null);
        assertTrue(shows(root, "户籍地址：北京市东城区幸福路11号"));
        // Rows 0 and 2 are each opened in a new host activity built from their own intent.
        for (int row : new int[]{0, 2}) {
            clickRow(root, R.id.rvWantedOrder, row);
            Intent i = started();
            assertEquals("com.galdara.itsg.fragment.home.WantedDetailFragment", page(i));
            View d = Robolectric.buildActivity(BaseActivity.class, i).setup().get().findViewById(android.R.id.content);
            waitFor(() -> d.findViewById(R.id.tvBasicInfo) != null);
            if (row == 0) {
                assertEquals("赵某  男  汉族  1981-06-21", text(d, R.id.tvBasicInfo));
                assertEquals("嫌疑人赵某照片", text(d, R.id.tvSuspect));
                assertEquals("110101198106212014", text(d, R.id.tvIDCard));
                assertEquals("公安机关悬赏通告（1）", text(d, R.id.tvCaseTitle));
                // Only the first contact line is fixed; more lines may follow it.
                assertTrue(text(d, R.id.tvContacts).startsWith("李警官 - 13900001001\n"));
            } else {
                assertEquals("孙某  女  汉族  1983-08-23", text(d, R.id.tvBasicInfo));
            }
        }
    }

    @Test
    public void expiredSessionShowsErrorsAndNoTiles() {
        loginAs();
        // Replaces the stored token before MainActivity starts, so the first requests use a token
        // the backend rejects.
        SPUtils.getDefault().putString("sToken", "expired");
        View root = startHome(false);
        waitForToast("登录已失效，请重新登录");
        settle();
        // Both adapters are set but empty after the rejected requests.
        assertEquals(0, count(root, R.id.rvEventHandle));
        assertEquals(0, count(root, R.id.rvNotice));
        assertEquals(View.GONE, root.findViewById(R.id.sbMsgNum).getVisibility());
    }
}
