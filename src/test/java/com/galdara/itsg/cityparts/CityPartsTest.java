/*
 * Tests the city-parts pages: list filtering by category and type, search, paging, the add form's
 * checks and saving, and the detail page. Expected counts come from the backend's parts table at
 * test time, not from fixed numbers, so parts added by other tests keep them right. The public
 * static helpers handle taps, a GPS fix, row clicks, enter keys, popups and the image picker, and
 * other tests can use them too. Adding a part runs through each check in turn: a field is filled
 * only after its message has been seen. After that come a place picked on the map page and photos
 * returned by the picker.
 */
package com.galdara.itsg.cityparts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.fragment.home.cityparts.AddCityPartsFragment;
import com.galdara.itsg.fragment.home.cityparts.CityPartsFragment;
import com.galdara.itsg.fragment.home.cityparts.PartsDetailFragment;
import com.galdara.itsg.fragment.home.LocationFragment;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

public class CityPartsTest extends AppTestCase {

    /**
     * Takes the title bar's right-hand action by position: child 0 of the page root, then its
     * child 2, then that child's child 0. It is the add icon on the list page and the submit
     * button on the add page, and it breaks if that layout changes.
     */
    public static View titleAction(Fragment page) {
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) page.getView()).getChildAt(0)).getChildAt(2)).getChildAt(0);
    }

    /**
     * A tap at a person's pace: ButterKnife drops taps until its re-enable message has run, and Robolectric drops
     * that message when a test ends, so it is run here.
     */
    public static void tap(View v) {
        // Pending main-looper messages run before the tap is made.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            // The field is static (set with a null target) and is forced true so the tap is not
            // dropped as a repeat.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Gives the device a GPS fix here, for the pages that locate themselves (LocationUtils caches a fix for the process). */
    public static void fixAt(double lat, double lng) {
        // The cached fix is cleared; otherwise a fix from an earlier test would be used instead of
        // this one.
        com.galdara.itsg.utils.LocationUtils.lastLocation = null;
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        android.location.LocationManager lm = app().getSystemService(android.location.LocationManager.class);
        // The provider is enabled, the last known location is set and the fix is delivered to
        // listeners, so pages that read the cached location and pages that wait for an update both
        // get it.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, l);
        shadowOf(lm).simulateLocation(l);
    }

    public static void clickRow(RecyclerView rv, int position) {
        // A row has no view holder until the RecyclerView binds it, so this waits; without the
        // wait the click would throw.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static void enter(EditText et) {
        // Only the key-down event is sent; a search bound to enter must react to ACTION_DOWN.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Counts the rows in the backend's parts table that the predicate accepts.
     */
    public static long parts(Predicate<JsonElement> p) {
        long n = 0;
        for (JsonElement e : server.table("parts")) {
            if (p.test(e)) n++;
        }
        return n;
    }

    /**
     * A missing key reads as "", so predicates can compare with equals without null checks.
     */
    public static String s(JsonElement e, String k) {
        return e.getAsJsonObject().has(k) ? e.getAsJsonObject().get(k).getAsString() : "";
    }

    @Test
    public void listFiltersByCategoryAndTypeAndResets() {
        loginAs();
        CityPartsFragment page = openPage(CityPartsFragment.class, null);
        View root = page.getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // The first page holds at most 20 rows: 25 stored parts give 20, 12 give 12.
        long all = Math.min(20, parts(e -> true));
        waitFor(() -> rv.getAdapter().getItemCount() == all);
        // Type is asked for before category, so the page refuses with a toast.
        tap(root.findViewById(R.id.llType));
        assertEquals("请先选择部件类别", lastToast());

        tap(root.findViewById(R.id.llCategory));
        RecyclerView popup = page.requireActivity().findViewById(R.id.rvPartName);
        // Three categories; row 0 is 公用设施, whose code is gy, so the list must hold exactly the
        // parts with sortP gy.
        waitFor(() -> popup.getAdapter().getItemCount() == 3);
        clickRow(popup, 0);
        assertEquals("公用设施", ((android.widget.TextView) root.findViewById(R.id.tvCategory)).getText().toString());
        long gy = parts(e -> s(e, "sortP").equals("gy"));
        waitFor(() -> rv.getAdapter().getItemCount() == gy);

        tap(root.findViewById(R.id.llType));
        RecyclerView types = page.requireActivity().findViewById(R.id.rvPartName);
        // The type popup for gy has two rows; row 1 is 消防栓, code gy02.
        waitFor(() -> types.getAdapter().getItemCount() == 2);
        clickRow(types, 1);
        assertTrue(shows(root, "消防栓"));
        long gy02 = parts(e -> s(e, "sortS").equals("gy02"));
        waitFor(() -> rv.getAdapter().getItemCount() == gy02);

        tap(root.findViewById(R.id.llCategory));
        // Reset inside the open popup clears both labels and reloads the unfiltered first page.
        page.requireActivity().findViewById(R.id.tvReset).performClick();
        assertTrue(shows(root, "部件类别") && shows(root, "部件类型"));
        waitFor(() -> rv.getAdapter().getItemCount() == all);
    }

    @Test
    public void searchEmptyClearPagingAndAddIcon() {
        String token = loginAs().getAsJsonObject("userPd").get("stoken").getAsString();
        // Tops the table up to 25 parts so a second page exists; when 25 or more are already
        // stored, nothing is added.
        for (long i = parts(e -> true); i < 25; i++) {
            post("shzl/app/componentAdd", token, "name", "分页部件" + i, "deviceNumber", "PG-" + i, "sortP", "dl", "sortS", "dl02");
        }
        CityPartsFragment page = openPage(CityPartsFragment.class, null);
        View root = page.getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        EditText et = root.findViewById(R.id.et_search);
        long all = Math.min(20, parts(e -> true));
        waitFor(() -> rv.getAdapter().getItemCount() == all);
        // Enter with an empty box only toasts and keeps the list.
        enter(et);
        assertEquals("请输入搜索内容", lastToast());
        et.setText("BJ-SR-006");
        enter(et);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(shows(root, "南门垃圾箱"));
        et.setText("没有这个部件");
        enter(et);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(shows(root, "没有查询到此部件"));
        // Clearing the text reloads the full first page without pressing enter.
        et.setText("");
        waitFor(() -> rv.getAdapter().getItemCount() == all);
        failedLoadMoreEnds(root.findViewById(R.id.smartLayout), page);
        loadMore(root.findViewById(R.id.smartLayout));
        // A second page brings the list to at most 40 rows: 25 parts give 25.
        waitFor(() -> rv.getAdapter().getItemCount() == Math.min(40, parts(e -> true)));
        titleAction(page).performClick();
        waitFor(() -> current(page.requireActivity()) instanceof AddCityPartsFragment);
    }

    /**
     * Fixed image bytes, written out as the picked files and compared with what the backend
     * stores.
     */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Picks these images in the picker the page started, as PictureSelector hands them back (compressed copies). */
    public static void pick(android.app.Activity act, String... names) throws Exception {
        java.util.List<LocalMedia> media = new java.util.ArrayList<>();
        for (String name : names) {
            // Each name becomes a file in the app's cache dir holding the PNG bytes; it is used as
            // both the path and the compressed path, because the picker returns compressed copies.
            java.io.File f = new java.io.File(app().getCacheDir(), name);
            java.nio.file.Files.write(f.toPath(), PNG);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            m.setMimeType("image/png");
            media.add(m);
        }
        android.content.Intent started;
        // Lets the page's pending start reach the shadow before the queue is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Started-for-result intents other than the picker are skipped; the page must have started
        // the picker, or the loop runs past the end of the queue.
        do {
            started = shadowOf(act).getNextStartedActivityForResult().intent;
        } while (!started.getComponent().getClassName().endsWith("PictureSelectorActivity"));
        // Delivers RESULT_OK with the media list packed as the picker packs it, so the page's
        // result handler reads these files.
        shadowOf(act).receiveResult(started, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    /**
     * Each failed check must show exactly one toast, and it must be this message.
     */
    public static void submitExpect(View submit, String message) {
        submit.performClick();
        assertEquals(message, lastToast());
    }

    public static ListView popupList() {
        // The newest popup window's content is taken to be a ListView.
        return (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void addPartChecksEachFieldThenStoresItWithMapAddressAndPhotos() throws Exception {
        loginAs();
        // The add page locates itself, so it needs a fix before it opens.
        fixAt(39.9093, 116.3982);
        CityPartsFragment list = openPage(CityPartsFragment.class, null);
        FragmentActivity act = list.requireActivity();
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        titleAction(list).performClick();
        waitFor(() -> current(act) instanceof AddCityPartsFragment && current(act).getView() != null);
        View root = current(act).getView();
        View submit = titleAction(current(act));
        submitExpect(submit, "请输入部件名称");
        ((EditText) root.findViewById(R.id.etPartName)).setText("南门井盖");
        submitExpect(submit, "请输入部件编号");
        ((EditText) root.findViewById(R.id.etPartNum)).setText("BJ-SR-900");
        submitExpect(submit, "请选择部件类别");
        tap(root.findViewById(R.id.ivPartType));
        assertEquals("请先选择部件类别", lastToast());
        tap(root.findViewById(R.id.ivPartCategory));
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && popupList().getCount() == 3);
        // Position 2 is 市容环境, stored as code sr.
        popupList().performItemClick(null, 2, 2);
        assertEquals("市容环境", text(root, R.id.etPartCategory));
        submitExpect(submit, "请选择部件类型");
        tap(root.findViewById(R.id.ivPartType));
        // Waits until the newest popup lists the types for sr, which start with 垃圾箱, so the click
        // cannot land on the category popup still on record.
        waitFor(() -> popupList().getCount() == 2 && "垃圾箱".equals(popupList().getItemAtPosition(0).toString()));
        // Position 1 is 公共厕所, stored as sr02.
        popupList().performItemClick(null, 1, 1);
        assertEquals("公共厕所", text(root, R.id.etPartType));
        submitExpect(submit, "请输入所属单位");
        ((EditText) root.findViewById(R.id.etUnits)).setText("环卫所");
        ((EditText) root.findViewById(R.id.etAddress)).setText("");
        submitExpect(submit, "请输入或选择部件所在地址");

        // Address pick: open the map page, search a place, take the first result, confirm, and
        // wait for the add page to show its name.
        tap(root.findViewById(R.id.ivAddress));
        waitFor(() -> current(act) instanceof LocationFragment && current(act).getView() != null);
        EditText poi = current(act).getView().findViewById(R.id.etSearchPoi);
        poi.setText("人民公园");
        enter(poi);
        waitFor(() -> act.findViewById(R.id.rvPoiItem) != null);
        clickRow(act.findViewById(R.id.rvPoiItem), 0);
        current(act).getView().findViewById(R.id.tvSure).performClick();
        waitFor(() -> current(act) instanceof AddCityPartsFragment && "人民公园".equals(text(root, R.id.etAddress)));

        submitExpect(submit, "请输入负责人姓名");
        ((EditText) root.findViewById(R.id.etDirectorName)).setText("王师傅");
        submitExpect(submit, "请输入负责人电话");
        ((EditText) root.findViewById(R.id.etDirectorPhone)).setText("13900009000");
        submitExpect(submit, "请选择附件");
        RecyclerView photos = root.findViewById(R.id.rvAppendix);
        // Row 0 of the attachments list opens the picker, which is set to allow up to 9 images.
        clickRow(photos, 0);
        assertEquals(9, com.luck.picture.lib.config.PictureSelectionConfig.getInstance().maxSelectNum);
        pick(act, "part1.png", "part2.png");
        // Two picked images leave three rows in the attachments list.
        waitFor(() -> photos.getAdapter().getItemCount() == 3);

        submit.performClick();
        waitForToast("部件添加成功");
        // After saving, the page returns to the same list fragment, which must show the new part.
        waitFor(() -> current(act) == list && shows(list.getView(), "南门井盖"));
        JsonObject stored = null;
        // The last row with this device number is taken as the saved part.
        for (JsonElement e : server.table("parts")) {
            if (s(e, "deviceNumber").equals("BJ-SR-900")) stored = e.getAsJsonObject();
        }
        // Category and type are stored as codes; the coordinates stored are checked against these
        // exact values.
        assertEquals("南门井盖|sr|sr02|环卫所|人民公园|王师傅|13900009000|39.912|116.401", String.join("|", s(stored, "name"), s(stored, "sortP"),
                s(stored, "sortS"), s(stored, "propertyUnit"), s(stored, "address"), s(stored, "contactName"), s(stored, "contactPhone"),
                s(stored, "lat"), s(stored, "lng")));
        // Both photos are stored as attachments, and the second one's stored file must equal the
        // picked bytes.
        assertEquals(2, stored.getAsJsonArray("attList").size());
        assertArrayEquals(PNG, server.file(s(stored.getAsJsonArray("attList").get(1), "fileUrl")));
    }

    @Test
    public void rowOpensDetailWithPhotoPreview() {
        loginAs();
        CityPartsFragment list = openPage(CityPartsFragment.class, null);
        FragmentActivity act = list.requireActivity();
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        EditText et = list.getView().findViewById(R.id.et_search);
        // Searching by device number narrows the list to one known part whose details are checked
        // below.
        et.setText("BJ-SR-006");
        enter(et);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        clickRow(rv, 0);
        waitFor(() -> current(act) instanceof PartsDetailFragment && shows(current(act).getView(), "南门垃圾箱"));
        View root = current(act).getView();
        for (String t : new String[]{"BJ-SR-006", "市容环境", "垃圾箱", "环卫所", "幸福路12号", "刘工", "13900003006"}) {
            // The text is the assertion message, so a failure names the missing field.
            assertTrue(t, shows(root, t));
        }
        RecyclerView images = root.findViewById(R.id.rvImage);
        // Tapping the first image opens a preview dialog whose counter reads 1/1 for a single
        // photo.
        clickRow(images, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1/1"));
    }
}
