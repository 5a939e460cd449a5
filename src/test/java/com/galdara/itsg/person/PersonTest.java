/*
 * Drives the face comparison flow and the resident search through Robolectric against the test
 * server from AppTestCase. A comparison starts from a photo file: pick answers the picture picker
 * with a temporary file written by photo. The result list comes from the server, and a row opens a
 * detail page whose tabs show data only when the logged-in account holds the keys for them.
 * detailOfFirstMatch goes straight to that detail page for a chosen account, and tab finds a tab
 * once it is resumed. The search tests check keyword rules, paging with the last keyword and the
 * clear button.
 */
package com.galdara.itsg.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.fragment.home.ComparisonDetailFragment;
import com.galdara.itsg.fragment.home.ComparisonFragment;
import com.galdara.itsg.fragment.home.ComparisonResultFragment;
import com.galdara.itsg.fragment.home.ComprehensiveSearchDetailFragment;
import com.galdara.itsg.fragment.home.ComprehensiveSearchFragment;
import com.galdara.itsg.fragment.home.comparison.BasicInfoFragment;
import com.galdara.itsg.utils.SPUtils;
import com.galdara.itsg.utils.UserPermissionHelper;
import com.galdara.itsg.fragment.home.comparison.CarInfoFragment;
import com.galdara.itsg.fragment.home.comparison.FamilyRelationsFragment;
import com.galdara.itsg.fragment.home.comparison.HouseInfoFragment;
import com.galdara.itsg.fragment.home.comparison.TrajectoryFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class PersonTest extends AppTestCase {

    /**
     * Indexed like the title rows of the detail page: clicking title row i is expected to show a
     * tab of type TABS[i].
     */
    static final Class<?>[] TABS = {BasicInfoFragment.class, FamilyRelationsFragment.class, CarInfoFragment.class,
            HouseInfoFragment.class, TrajectoryFragment.class};

    static void clickRow(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so this waits
        // for the holder before clicking its item view.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int rows(RecyclerView rv) {
        // Counts the adapter's data items instead of calling getItemCount, which for this adapter
        // can also count header, footer or empty views. The cast fails for any other adapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static RecyclerView list(Fragment page) {
        // Looks up mRecyclerView in the page's view; a page without that id gives null.
        return page.getView().findViewById(R.id.mRecyclerView);
    }

    /** Writes bytes to a file as the picker's compressed output. */
    static String photo(byte[] bytes) throws Exception {
        // Writes the bytes to a .png temp file in the cache dir. The path goes either to pick or
        // into the result page's path argument, so any bytes, even an empty array, can be offered
        // as the photo.
        File f = File.createTempFile("face", ".png", app().getCacheDir());
        Files.write(f.toPath(), bytes);
        return f.getPath();
    }

    /** Answers the picture picker the page started with one photo at this path. */
    static void pick(Fragment page, String path) {
        ShadowActivity shadow = shadowOf(page.requireActivity());
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult takes the request off the shadow's queue, so a second
        // pick waits for a new request instead of answering the old one.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setCompressPath(path);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // The reply carries RESULT_OK and the extra key extra_result_media, holding a list of
        // exactly one chosen item.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
    }

    static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        // Waits until the top fragment is of the given type and has a view, then returns it cast.
        waitFor(() -> type.isInstance(current(activity)) && current(activity).getView() != null);
        return type.cast(current(activity));
    }

    /** The tab page of this type in the detail page's pager, once its view is made. */
    static Fragment tab(FragmentActivity activity, Class<?> type) {
        // The one-element array lets the lambda store the match it finds, since a lambda cannot
        // assign a local variable.
        Fragment[] f = new Fragment[1];
        // A tab counts only when it has a view and is resumed, so tab pages that exist but are not
        // resumed are skipped, and the first match that remains is taken.
        waitFor(() -> (f[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(x -> type.isInstance(x) && x.getView() != null && x.isResumed()).findFirst().orElse(null)) != null);
        return f[0];
    }

    /**
     * The account decides which tab keys the session holds. The r1.png face is copied from the
     * server into a temp file and passed as the result page's path, and the first result row is
     * opened.
     */
    static ComparisonDetailFragment detailOfFirstMatch(String phone, String password) throws Exception {
        loginAs(phone, password);
        Bundle args = new Bundle();
        args.putString("path", photo(server.file("upload/face/r1.png")));
        ComparisonResultFragment result = openPage(ComparisonResultFragment.class, args);
        RecyclerView rv = list(result);
        // Rows arrive asynchronously, so the click waits until at least one is present.
        waitFor(() -> rows(rv) > 0);
        clickRow(rv, 0);
        return top(result.requireActivity(), ComparisonDetailFragment.class);
    }

    @Test
    public void choosePhotoAndCompare() throws Exception {
        loginAs();
        ComparisonFragment page = openPage(ComparisonFragment.class, null);
        View root = page.getView();
        // Comparing before any photo is chosen is refused with a toast.
        root.findViewById(R.id.mComparison).performClick();
        assertEquals("请先选择图片", lastToast());

        root.findViewById(R.id.mUp).performClick();
        // An empty file is returned as the chosen photo, and the page answers it with a failure
        // toast.
        pick(page, photo(new byte[0]));
        settle();
        assertEquals("图片获取失败", lastToast());

        Thread.sleep(1000); // PictureSelector ignores a second open within 800 ms
        root.findViewById(R.id.mUp).performClick();
        pick(page, photo(server.file("upload/face/r1.png")));
        root.findViewById(R.id.mComparison).performClick();
        // The results open in the same activity, on top of the comparison page.
        ComparisonResultFragment result = top(page.requireActivity(), ComparisonResultFragment.class);
        RecyclerView rv = list(result);
        waitFor(() -> rows(rv) > 0);
        assertTrue(shows(rv, "陈建国"));
        clickRow(rv, 0);
        ComparisonDetailFragment detail = top(page.requireActivity(), ComparisonDetailFragment.class);
        assertEquals("陈建国", text(detail.getView(), R.id.mName));
    }

    @Test
    public void retrievalWithNoMatchSaysSo() throws Exception {
        loginAs();
        Bundle args = new Bundle();
        // Text bytes with no face in them give a server answer with no match: a toast and an empty
        // list.
        args.putString("path", photo("not a face".getBytes()));
        ComparisonResultFragment result = openPage(ComparisonResultFragment.class, args);
        waitForToast("没有比对到相关人员");
        assertEquals(0, rows(list(result)));
    }

    @Test
    public void tabsShowDataWithTheirKeys() throws Exception {
        ComparisonDetailFragment detail = detailOfFirstMatch("13800000000", "123456");
        FragmentActivity activity = detail.requireActivity();
        RecyclerView titles = list(detail);
        // Holds one entry per entry in TABS, listing the text each tab must show for the first
        // match.
        String[][] expect = {{"13700000001", "北京市东城区幸福社区"}, {"林秀英（配偶）", "陈晓明（子女）"}, {"京A12345"}, {"幸福家园"}, {"幸福家园西门"}};
        for (int i = 0; i < TABS.length; i++) {
            clickRow(titles, i);
            Fragment tab = tab(activity, TABS[i]);
            for (String s : expect[i]) {
                // Each text is waited for because a tab loads its data after it is shown.
                waitFor(() -> shows(tab.getView(), s));
            }
        }
        // Door records page by 20: load-more brings the remaining 5 of resident 1's 25.
        Fragment trajectory = tab(activity, TrajectoryFragment.class);
        RecyclerView doors = list(trajectory);
        SmartRefreshLayout layout = trajectory.getView().findViewById(R.id.mSmartRefreshLayout);
        // The first page of 20 rows must be in and the layout idle before load-more, since the
        // wait below expects exactly 25 rows.
        waitFor(() -> rows(doors) == 20 && layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // autoLoadMore returns whether it started, so waitFor keeps calling it until the layout
        // accepts.
        waitFor(layout::autoLoadMore);
        waitFor(() -> rows(doors) == 25);
    }

    @Test
    public void keyGrantedWhileTabShownLoadsIt() throws Exception {
        ComparisonDetailFragment detail = detailOfFirstMatch("13800000000", "123456");
        Fragment basic = tab(detail.requireActivity(), BasicInfoFragment.class);
        waitFor(() -> shows(basic.getView(), "13700000001"));
        // app_list holds the keys stored at login; saving it lets the test restore the same keys.
        String keys = SPUtils.getDefault().getString("app_list");
        // Removing every key while the tab is on screen must switch it to the denied text without
        // reopening it.
        UserPermissionHelper.setPermissions("");
        waitFor(() -> shows(basic.getView(), "暂无权限查看"));
        // Restoring the keys reloads the data in the same tab.
        UserPermissionHelper.setPermissions(keys);
        waitFor(() -> shows(basic.getView(), "13700000001"));
    }

    @Test
    public void tabsWithoutKeysShowDenied() throws Exception {
        // This account holds none of the tab keys.
        ComparisonDetailFragment detail = detailOfFirstMatch("13800000001", "111111");
        RecyclerView titles = list(detail);
        for (int i = 0; i < TABS.length; i++) {
            clickRow(titles, i);
            Fragment tab = tab(detail.requireActivity(), TABS[i]);
            waitFor(() -> shows(tab.getView(), "暂无权限查看"));
        }
        // settle lets pending loads finish, so the check below also catches data that arrives
        // late.
        settle();
        // Neither the phone from the basic tab nor the plate from the car tab may appear anywhere
        // in the detail page.
        assertFalse(shows(detail.getView(), "13700000001") || shows(detail.getView(), "京A12345"));
    }

    @Test
    public void searchResidentsAndOpenDetail() {
        loginAs();
        ComprehensiveSearchFragment page = openPage(ComprehensiveSearchFragment.class, null);
        View root = page.getView();
        RecyclerView rv = list(page);
        ((EditText) root.findViewById(R.id.mInput)).setText("陈");
        root.findViewById(R.id.mSearch).performClick();
        // The single-character keyword matches two residents.
        waitFor(() -> rows(rv) == 2);
        assertTrue(shows(rv, "陈建国") && shows(rv, "陈晓明"));

        clickRow(rv, 0);
        ComprehensiveSearchDetailFragment detail = top(page.requireActivity(), ComprehensiveSearchDetailFragment.class);
        RecyclerView table = list(detail);
        // The detail table has eight rows. The adapter's data holds only the eight values in this
        // fixed order, while labels such as the name and sex labels are checked as shown text.
        waitFor(() -> rows(table) == 8);
        assertTrue(shows(table, "姓名") && shows(table, "性别"));
        assertEquals(java.util.Arrays.asList("陈建国", "男", "汉族", "13700000001", "110101198102021018", "北京市东城区幸福路1号",
                "幸福社区2号楼2单元102室", "北京市东城区幸福社区"), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) table.getAdapter()).getData());
    }

    @Test
    public void searchChecksKeywordClearsAndPagesWithLastKeyword() {
        loginAs();
        ComprehensiveSearchFragment page = openPage(ComprehensiveSearchFragment.class, null);
        View root = page.getView();
        RecyclerView rv = list(page);
        EditText input = root.findViewById(R.id.mInput);
        SmartRefreshLayout refresh = root.findViewById(R.id.mRefresh);
        // A keyword of spaces only is refused like an empty one.
        input.setText("  ");
        root.findViewById(R.id.mSearch).performClick();
        assertEquals("请输入搜索关键字", lastToast());

        input.setText("不存在的人");
        root.findViewById(R.id.mSearch).performClick();
        // A keyword with no match gives a no-data toast.
        waitForToast("暂无数据");

        input.setText("马丽");
        root.findViewById(R.id.mSearch).performClick();
        waitFor(() -> rows(rv) == 1 && shows(rv, "马丽"));
        // Refresh and load-more search the last submitted keyword, not what the box holds now.
        input.setText("陈");
        ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().clear();
        refresh.autoRefresh();
        waitFor(() -> rows(rv) > 0);
        assertEquals(1, rows(rv));
        assertTrue(shows(rv, "马丽"));
        // failedLoadMoreEnds runs on the search page's refresh layout before the real load-more.
        failedLoadMoreEnds(refresh, page);
        // Clearing the recorded toasts stops waitForToast from matching the earlier no-data toast.
        org.robolectric.shadows.ShadowToast.reset();
        waitFor(refresh::autoLoadMore);
        // With a single match there is no second page, so load-more answers with no data and keeps
        // the one row.
        waitForToast("暂无数据");
        assertEquals(1, rows(rv));
        // A new keyword with no match empties the list.
        input.setText("不存在的人");
        root.findViewById(R.id.mSearch).performClick();
        waitFor(() -> rows(rv) == 0);

        // The clear button is shown while the box holds text.
        assertEquals(View.VISIBLE, root.findViewById(R.id.mClear).getVisibility());
        root.findViewById(R.id.mClear).performClick();
        // Clearing empties the box and hides the button, but leaves the list as it was.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.mClear).getVisibility());
        assertEquals(0, rows(rv));
    }
}
