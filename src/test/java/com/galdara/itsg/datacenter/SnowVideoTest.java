/*
 * Tests the camera pages: the camera tab's list with paging, the offline and permission messages,
 * and the keyword search. Both lists open a camera's play page in a web page, and its title
 * follows the page's own. openedWebPage accepts either way the app opens that page, as a new
 * activity or above the current page, and it finds the WebView by walking the view tree. Started
 * activities are cleared before a row is tapped, so only the tap's own start is seen.
 */
package com.galdara.itsg.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.core.webview.WebViewFragment;
import com.galdara.itsg.fragment.snowvideo.SearchSnowVideoFragment;
import com.galdara.itsg.fragment.snowvideo.SnowVideoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SnowVideoTest extends AppTestCase {

    /**
     * The play-page path of camera 01, joined to BASE to give the URL the WebView must load.
     */
    private static final String CAM1 = "shzl/h5/camera?code=34010000001320000001&serial=34020000001180000001";

    /** Taps the row at this adapter position, scrolling it into view first. */
    private static void tapRow(RecyclerView rv, int position) {
        // RecyclerView binds only rows near the screen, so the row is scrolled in before its
        // holder is read.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) root).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** The web page the app opened next: in a new page activity, or above the page in this one (XPage's way). */
    private static WebView openedWebPage(FragmentActivity from) {
        // Waits for whichever comes first: a queued started activity, or a WebViewFragment on top
        // in this activity.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null || current(from) instanceof WebViewFragment);
        FragmentActivity host = current(from) instanceof WebViewFragment ? from : (FragmentActivity) followStartedActivity();
        waitFor(() -> current(host) instanceof WebViewFragment && current(host).getView() != null);
        return webView(host.getWindow().getDecorView());
    }

    @Test
    public void cameraListPagesAndOpensPlayPage() {
        loginAs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(2).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SnowVideoFragment && f.getView() != null));
        Fragment page = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SnowVideoFragment).findFirst().get();
        RecyclerView rv = page.getView().findViewById(R.id.rvVideo);
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        // 23 cameras: a first page of 20 (after the header row), the rest on load-more.
        waitFor(() -> adapter.getItemCount() == 21);
        failedLoadMoreEnds(page.getView().findViewById(R.id.smartLayout), page);
        // waitFor keeps calling autoLoadMore until it returns true.
        waitFor(((SmartRefreshLayout) page.getView().findViewById(R.id.smartLayout))::autoLoadMore);
        waitFor(() -> adapter.getItemCount() == 24);

        // Because of the header, position n is camera n: position 7 is camera 07 and position 1 is
        // camera 01.
        tapRow(rv, 7); // camera 07 is offline
        waitFor(() -> "该设备没有信号".equals(lastToast()));
        // Clears any earlier starts so openedWebPage only sees the one this tap makes.
        shadowOf(app()).clearNextStartedActivities();
        tapRow(rv, 1);
        WebView web = openedWebPage(main);
        waitFor(() -> (BASE + CAM1).equals(shadowOf(web).getLastLoadedUrl()));

        // The title follows the page's own; a long one is cut to 10 characters.
        View root = ((Activity) web.getContext()).getWindow().getDecorView();
        // 新闻详情 is the title shown before the page reports its own.
        assertTrue(shows(root, "新闻详情"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "和平街监控01");
        assertTrue(shows(root, "和平街监控01"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "和平街监控01号摄像头实时画面");
        // The 14-character title keeps its first 10 characters, 和平街监控01号摄像, followed by "...".
        assertTrue(shows(root, "和平街监控01号摄像..."));
    }

    @Test
    public void cameraListWithoutPermissionSaysSo() {
        loginAs("13800000001", "111111");
        View v = openPage(SnowVideoFragment.class, null).getView();
        waitFor(() -> "暂无权限，请联系管理员".equals(text(v, R.id.emptyText)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void searchNeedsKeywordPagesWithItAndOpensPlayAddress() {
        loginAs();
        SearchSnowVideoFragment page = openPage(SearchSnowVideoFragment.class, null);
        View v = page.getView();
        // Searching with an empty box only toasts.
        v.findViewById(R.id.tv_search).performClick();
        waitFor(() -> "请输入要搜索的视频".equals(lastToast()));

        RecyclerView rv = v.findViewById(R.id.recyclerView);
        ((EditText) v.findViewById(R.id.et_search)).setText("监控");
        v.findViewById(R.id.tv_search).performClick();
        // Search results have no header row: a first page of 20, then 23 after load-more.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        failedLoadMoreEnds(v.findViewById(R.id.smartLayout), page);
        waitFor(((SmartRefreshLayout) v.findViewById(R.id.smartLayout))::autoLoadMore);
        waitFor(() -> rv.getAdapter().getItemCount() == 23);

        ((EditText) v.findViewById(R.id.et_search)).setText("和平街监控01");
        v.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        shadowOf(app()).clearNextStartedActivities();
        tapRow(rv, 0);
        WebView web = openedWebPage(page.requireActivity());
        waitFor(() -> (BASE + CAM1).equals(shadowOf(web).getLastLoadedUrl()));
    }
}
