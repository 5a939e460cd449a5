/*
 * Drives the mobile vendor pages through Robolectric against the test server held by AppTestCase,
 * then checks both the screens and the server's residents table. Each test logs in, opens a page
 * and uses waitFor on asynchronous loads before asserting. The helpers chain the flows:
 * addWayFromList reaches the add-way page, typeId submits an ID number there, and followAddPage
 * and addPageIn reach the add form. A number that already belongs to a vendor stops with a toast,
 * a number of an existing resident fills the form from that record, and a number with no resident
 * opens the form with only the number filled. The scanner test shows that a decoded card follows
 * the same lookup.
 */
package com.galdara.itsg.peddler;

import static com.galdara.itsg.cityparts.CityPartsTest.PNG;
import static com.galdara.itsg.cityparts.CityPartsTest.clickRow;
import static com.galdara.itsg.cityparts.CityPartsTest.enter;
import static com.galdara.itsg.cityparts.CityPartsTest.pick;
import static com.galdara.itsg.cityparts.CityPartsTest.popupList;
import static com.galdara.itsg.cityparts.CityPartsTest.s;
import static com.galdara.itsg.cityparts.CityPartsTest.submitExpect;
import static com.galdara.itsg.cityparts.CityPartsTest.tap;
import static com.galdara.itsg.cityparts.CityPartsTest.titleAction;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradero.scanner.ScannerView;
import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.MobileVendorsAdapter;
import com.galdara.itsg.activity.ScannerActivity;
import com.galdara.itsg.fragment.home.peddler.AddPeddlerFragment;
import com.galdara.itsg.fragment.home.peddler.InformationDetailsFragment;
import com.galdara.itsg.fragment.home.peddler.MobileVendorsFragment;
import com.galdara.itsg.fragment.home.peddler.ScannerFragment;
import com.galdara.itsg.fragment.home.peddler.SelectAddWayFragment;
import com.galdara.itsg.fragment.home.peddler.SelectGridFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PeddlerTest extends AppTestCase {

    /**
     * Counts rows of the server's residents table whose residentType contains ldtf, which is the
     * number of rows a vendor list is expected to reach. The table is read again on each call, so
     * the count follows rows that earlier steps changed.
     */
    static long vendors() {
        long n = 0;
        for (JsonElement e : server.table("residents")) {
            if (s(e, "residentType").contains("ldtf")) n++;
        }
        return n;
    }

    /**
     * Linear search for the first residents row with this identityNum. It returns null when none
     * matches, so a caller that reads fields from the result fails on an unknown number.
     */
    static JsonObject resident(String identityNum) {
        for (JsonElement e : server.table("residents")) {
            if (s(e, "identityNum").equals(identityNum)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Casts the found view to EditText, so an id of any other kind of view throws
     * ClassCastException and a missing id throws NullPointerException.
     */
    static void set(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Presses a dialog button; the dialog hands the press on through the main looper. */
    static void press(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the main looper here lets callers read the toast or the next page as soon as
        // press returns, as typeId's callers do with lastToast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types an ID number into the 商贩检测 dialog of the add-way page and presses 继续. */
    static void typeId(View addWay, String id) {
        tap(addWay.findViewById(R.id.ctlManualAdd));
        // The manual-add tap opens the dialog, and getLatestDialog is taken to be that dialog, so
        // no other dialog may open in between.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInputIDCard)).setText(id);
        press(dialog);
    }

    /**
     * Depth-first search that returns root itself when it is of the type, otherwise searches the
     * children in order, where the first match wins; null means no match in the tree. The loop
     * condition checks root instanceof ViewGroup on each pass, so leaf views skip the loop.
     */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Tapping the list's title action opens the add-way page in the same activity, so the activity
     * is returned for later current() checks. The wait also needs the view to be made, because
     * callers read it at once.
     */
    static FragmentActivity addWayFromList(MobileVendorsFragment list) {
        FragmentActivity act = list.requireActivity();
        titleAction(list).performClick();
        waitFor(() -> current(act) instanceof SelectAddWayFragment && current(act).getView() != null);
        return act;
    }

    /**
     * Waits until the add form is the top fragment and has a view, then returns it. It is used
     * both in a followed activity and, after a scan, in the scanner's own activity.
     */
    static AddPeddlerFragment addPageIn(FragmentActivity act) {
        waitFor(() -> current(act) instanceof AddPeddlerFragment && current(act).getView() != null);
        return (AddPeddlerFragment) current(act);
    }

    /**
     * The typed-number path opens the add form in a newly started activity. This waits until the
     * start is recorded, then followStartedActivity turns that intent into the running activity
     * that the rest of the test drives.
     */
    static FragmentActivity followAddPage() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return (FragmentActivity) followStartedActivity();
    }

    @Test
    public void vendorListSearchesPagesAndOpensDetail() {
        loginAs();
        MobileVendorsFragment page = openPage(MobileVendorsFragment.class, null);
        View root = page.getView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // The first page holds up to 20 vendors: with 25 vendors in the table it shows min(20, 25)
        // = 20 rows, and with 7 it shows all 7.
        long first = Math.min(20, vendors());
        waitFor(() -> rv.getAdapter().getItemCount() == first);
        // failedLoadMoreEnds runs on the same refresh layout and page before the successful
        // load-more, and the next wait still expects min(40, vendors()) rows.
        failedLoadMoreEnds(root.findViewById(R.id.smartLayout), page);
        loadMore(root.findViewById(R.id.smartLayout));
        // The second page adds up to 20 more rows: with 25 vendors the count goes from 20 to
        // min(40, 25) = 25.
        waitFor(() -> rv.getAdapter().getItemCount() == Math.min(40, vendors()));
        EditText et = root.findViewById(R.id.et_search);
        // Entering with an empty box is refused with a toast, which is read at once without a
        // wait.
        enter(et);
        assertEquals("请输入搜索内容", lastToast());
        et.setText("没有这个人");
        enter(et);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(shows(root, "没查询到此人"));
        // Emptying the box without pressing enter brings the first page back, so clearing the text
        // alone triggers a reload.
        et.setText("");
        waitFor(() -> rv.getAdapter().getItemCount() == first);
        et.setText("黄志强");
        enter(et);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        clickRow(rv, 0);
        FragmentActivity act = page.requireActivity();
        // The detail page loads its record asynchronously, so the wait needs the ID number to be
        // shown and not just the fragment on top.
        waitFor(() -> current(act) instanceof InformationDetailsFragment && shows(current(act).getView(), "110101198506061059"));
        for (String t : new String[]{"身份证", "黄志强", "13700000005", "1985-06-06", "男", "汉族", "幸福社区3号楼2单元106室",
                "北京市东城区幸福路5号", "幸福路早市", "水果", "有"}) {
            assertTrue(t, shows(current(act).getView(), t));
        }
    }

    @Test
    public void typedIdNumberIsCheckedThenLookedUpAndAResidentCompleted() throws Exception {
        loginAs();
        MobileVendorsFragment list = openPage(MobileVendorsFragment.class, null);
        FragmentActivity act = addWayFromList(list);
        View way = current(act).getView();
        // This number has 17 characters and is refused on the client with a toast, which is read
        // without a wait.
        typeId(way, "11010119900307451");
        assertEquals("请输入正确的身份证号", lastToast());
        // A number already in the vendor list stops on the add-way page with a toast and opens
        // nothing.
        typeId(way, "110101198506061059");
        waitForToast("此人员已经是商贩");
        // A resident who is not yet a vendor opens the add form prefilled from the stored record,
        // as the joined fields below show.
        typeId(way, "110101198203031020");
        FragmentActivity add = followAddPage();
        View f = addPageIn(add).getView();
        assertEquals("身份证|110101198203031020|林秀英|1982-03-03|女|汉族|北京市东城区幸福路2号|幸福社区3号楼1单元103室|13700000002",
                String.join("|", text(f, R.id.etIDCardType), text(f, R.id.etIDCard), text(f, R.id.etUserName), text(f, R.id.tvDateOfBirth),
                        text(f, R.id.etSex), text(f, R.id.etNation), text(f, R.id.etPermanentAddress), text(f, R.id.tvCurrentResidence),
                        text(f, R.id.etPhone)));
        // Completing the resident makes that same record a vendor
        int residents = server.table("residents").size();
        tap(f.findViewById(R.id.ivVendors));
        pick(add, "resident.png");
        tap(f.findViewById(R.id.ivSelectHaveLicence));
        popupList().performItemClick(null, 1, 1);
        set(f, R.id.etStall, "幸福路夜市");
        // The submit control is the title action of the current fragment in the add activity, not
        // a view inside f.
        titleAction(current(add)).performClick();
        waitForToast("添加成功");
        JsonObject r = resident("110101198203031020");
        // The stored row keeps id 2, the licence picked at popup position 1 is stored as 1, the
        // typed stall is kept, and residentType becomes ldtf.
        assertEquals("2|1|1|幸福路夜市|ldtf", String.join("|", s(r, "id"), s(r, "sex"), s(r, "license"), s(r, "stallage"), s(r, "residentType")));
        // An unchanged table size shows that the existing row was updated and that no second row
        // was inserted.
        assertEquals(residents, server.table("residents").size());
    }

    @Test
    public void newVendorIsCheckedFieldByFieldAndStoredWithPhotoAndGrid() throws Exception {
        // This number has no resident row, so the add form receives only the number.
        String id = "110101199003074514";
        loginAs();
        MobileVendorsFragment list = openPage(MobileVendorsFragment.class, null);
        typeId(addWayFromList(list).findViewById(android.R.id.content), id);
        FragmentActivity add = followAddPage();
        View f = addPageIn(add).getView();
        View submit = titleAction(current(add));
        // Only the typed number is carried over, and the name field starts empty.
        assertEquals(id + "|", text(f, R.id.etIDCard) + "|" + text(f, R.id.etUserName));
        // Each submitExpect presses submit and expects the toast for the first field that is still
        // missing. The steps below must therefore follow the order in which the form checks its
        // fields; swapping two steps changes which toast appears.
        submitExpect(submit, "请添加商贩照片");
        tap(f.findViewById(R.id.ivVendors));
        pick(add, "vendor.png");
        submitExpect(submit, "请选择证件类型");
        tap(f.findViewById(R.id.ivSelectID));
        // The ID-type popup is built after the tap, so the wait also needs its six entries before
        // one is picked.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && popupList().getCount() == 6);
        popupList().performItemClick(null, 0, 0);
        assertEquals("居民身份证", text(f, R.id.etIDCardType));
        set(f, R.id.etIDCard, "");
        submitExpect(submit, "请输入证件号码");
        set(f, R.id.etIDCard, id);
        submitExpect(submit, "请输入姓名");
        set(f, R.id.etUserName, "孙小梅");
        submitExpect(submit, "请选择出生日期");
        tap(f.findViewById(R.id.ivSelectDate));
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field reads 1990-03-07.
        find(date.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 2, 7);
        press(date);
        assertEquals("1990-03-07", text(f, R.id.tvDateOfBirth));
        submitExpect(submit, "请选择性别");
        tap(f.findViewById(R.id.ivSelectSex));
        popupList().performItemClick(null, 1, 1);
        submitExpect(submit, "请选择民族");
        tap(f.findViewById(R.id.ivSelectNation));
        // The nation list must have its seven entries before a pick is made.
        waitFor(() -> popupList().getCount() == 7);
        popupList().performItemClick(null, 1, 1);
        submitExpect(submit, "请输入户籍地址");
        set(f, R.id.etPermanentAddress, "北京市东城区光明巷9号");
        submitExpect(submit, "请选择是否有证照");
        tap(f.findViewById(R.id.ivSelectHaveLicence));
        // Picks position 0 of the licence popup; the stored row later shows license 0.
        popupList().performItemClick(null, 0, 0);
        submitExpect(submit, "请输入摆摊地点");
        set(f, R.id.etStall, "光明巷口");
        set(f, R.id.etPhone, "13700000099");

        // No required-field toast is asserted for the phone, which is set with the stall before
        // the grid page. Tapping the grid field opens SelectGridFragment in the same activity.
        tap(f.findViewById(R.id.tvGrid));
        waitFor(() -> current(add) instanceof SelectGridFragment && current(add).getView() != null);
        View g = current(add).getView();
        RecyclerView grids = g.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) g.findViewById(R.id.smartLayout)).autoRefresh();
        // The pull-to-refresh ends with its answer.
        waitFor(() -> grids.getAdapter().getItemCount() == server.table("grids").size()
                && ((SmartRefreshLayout) g.findViewById(R.id.smartLayout)).getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // Searching with an empty box is refused with a toast; the keyword typed next narrows the
        // grids to one row.
        tap(g.findViewById(R.id.tv_search));
        assertEquals("请输入您要搜索的网格名称", lastToast());
        set(g, R.id.et_search, "第二");
        tap(g.findViewById(R.id.tv_search));
        waitFor(() -> grids.getAdapter().getItemCount() == 1);
        clickRow(grids, 0);
        // Picking a row returns to the add form, and the wait reads tvGrid from f, the view kept
        // from before the grid page, so the form's view must survive that trip.
        waitFor(() -> current(add) instanceof AddPeddlerFragment && "幸福社区第二网格".equals(text(f, R.id.tvGrid)));

        // Uses the submit view taken before the grid trip, which still belongs to the add form.
        submit.performClick();
        waitForToast("添加成功");
        // A successful add finishes the add activity.
        assertTrue(add.isFinishing());
        // The list, under the add-way page, reloads
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        waitFor(() -> ((MobileVendorsAdapter) rv.getAdapter()).getData().stream().anyMatch(b -> "孙小梅".equals(b.getName())));
        JsonObject r = resident(id);
        // The joined fields match the choices made above: sex 1 from popup position 1, license 0
        // from position 0, the birthday from the date picker, and belongGridId and belongAddress
        // from the picked grid.
        assertEquals("孙小梅|1|回族|1990-03-07|0|光明巷口|13700000099|北京市东城区光明巷9号|2|1,1,2|幸福社区第二网格|ldtf", String.join("|",
                s(r, "name"), s(r, "sex"), s(r, "nation"), s(r, "birthday"), s(r, "license"), s(r, "stallage"), s(r, "mobile"),
                s(r, "domicile"), s(r, "belongGridId"), s(r, "belongLids"), s(r, "belongAddress"), s(r, "residentType")));
        // The vendor photo is uploaded and stored byte for byte as PNG, and the file is found
        // through the row's residentImage path.
        assertArrayEquals(PNG, server.file(s(r, "residentImage")));
    }

    /**
     * Builds the JSON text that the scanner's decode receives for a card. The nation is fixed, and
     * the other fields come from the arguments.
     */
    static String card(String number, String name, String sex, String birth, String address) {
        JsonObject o = new JsonObject();
        o.addProperty("cardNumber", number);
        o.addProperty("name", name);
        o.addProperty("sex", sex);
        o.addProperty("nation", "汉");
        o.addProperty("birth", birth);
        o.addProperty("address", address);
        return o.toString();
    }

    @Test
    public void scannedCardIsLookedUpLikeATypedNumber() {
        loginAs();
        SelectAddWayFragment way = openPage(SelectAddWayFragment.class, null);
        FragmentActivity act = way.requireActivity();
        // The quick-add tap opens the scanner fragment in the same activity.
        tap(way.getView().findViewById(R.id.ctlQuickAdd));
        waitFor(() -> current(act) instanceof ScannerFragment && current(act).getView() != null);
        ScannerView scanner = current(act).getView().findViewById(R.id.scannerView);
        // An empty decode result cannot be read as a card and only gives a toast.
        scanner.decode("");
        assertEquals("解析异常", lastToast());
        // idleFor advances the main looper clock by one second and runs the work due in that time
        // before the next decode is fed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scanner.decode(card("110101198506061059", "黄志强", "男", "1985-06-06", "北京市东城区幸福路5号"));
        // A scanned card of an existing vendor stops with the same toast as a typed number.
        waitForToast("此人员已经是商贩");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scanner.decode(card("110101198405051046", "马丽", "女", "1984-05-05", "北京市东城区幸福路4号"));
        // For a resident who is not yet a vendor, the add form appears in the scanner's own
        // activity, unlike the typed path, which starts a new activity. The nation comes from the
        // card, while the residence and phone come from the stored record.
        View f = addPageIn(act).getView();
        assertEquals("110101198405051046|马丽|女|汉|1984-05-05|北京市东城区幸福路4号|幸福社区2号楼1单元105室|13700000004",
                String.join("|", text(f, R.id.etIDCard), text(f, R.id.etUserName), text(f, R.id.etSex), text(f, R.id.etNation),
                        text(f, R.id.tvDateOfBirth), text(f, R.id.etPermanentAddress), text(f, R.id.tvCurrentResidence), text(f, R.id.etPhone)));

        // The same scanner fragment, hosted by ScannerActivity on its own, gives the same toast
        // for an unreadable result.
        FragmentActivity hosted = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        waitFor(() -> current(hosted) instanceof ScannerFragment && current(hosted).getView() != null);
        ((ScannerView) current(hosted).getView().findViewById(R.id.scannerView)).decode("");
        assertEquals("解析异常", lastToast());
    }
}
