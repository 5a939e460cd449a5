/*
 * Walks through reporting an event: every validation toast in turn, the category, type and level
 * popups, the date dialog, the map place search and the picture picker's result, then checks the
 * row and files the server stored. It also holds the helpers the other event tests import. tap and
 * find drive and search view trees, newest orders backend events, deliverPictures feeds a picture
 * picker result back to a page, and checkPhotos verifies a detail page's photo grid and preview.
 */
package com.galdara.itsg.event;

import static com.galdara.itsg.cityparts.CityPartsTest.fixAt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.fragment.home.EventUpdateFragment;
import com.galdara.itsg.fragment.home.LocationFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** G1: reporting an event (事件上报). */
public class EventReportTest extends AppTestCase {

    @Test
    public void reportsEventWithPickersPlaceAndPhotos() throws Exception {
        loginAs();
        // Fixes the device location before the page opens and reads it.
        fixAt(39.9100, 116.3990);
        EventUpdateFragment page = openPage(EventUpdateFragment.class, null);
        View root = page.getView();
        // Each missing field gives its message, in the code's order.
        submit(root, "请填写标题");
        ((EditText) root.findViewById(R.id.etTitle)).setText("井盖缺失");
        submit(root, "请选择类别");
        // Type before category is refused with its own toast.
        tap(root.findViewById(R.id.ctLayoutTwo));
        assertEquals("请先选择类别", lastToast());
        // With the network down, the category list says so and the page stays.
        offline(() -> {
            // Inside offline the category load fails with the network toast; tapping again once
            // back online loads the list.
            tap(root.findViewById(R.id.ctLayoutOne));
            waitForToast("网络异常");
        });
        tap(root.findViewById(R.id.ctLayoutOne));
        pick("城市管理");
        assertEquals("城市管理", text(root, R.id.tvClassify));
        submit(root, "请选择类型");
        tap(root.findViewById(R.id.ctLayoutTwo));
        pick("占道经营");
        submit(root, "请选择级别");
        tap(root.findViewById(R.id.ctLayoutThree));
        pick("较大");
        assertEquals("较大", text(root, R.id.tvLevel));
        submit(root, "请选择地址");

        // Time: the date picker dialog.
        tap(root.findViewById(R.id.ivTimeSelect));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are zero-based, so 4 is the fifth month, which the text check below
        // reads as 05.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(2024, 4, 6);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        assertTrue(text(root, R.id.tvTime), text(root, R.id.tvTime).startsWith("2024-05-06"));

        // Place: the map page, a search, a tapped result and confirm.
        tap(root.findViewById(R.id.ivLocation));
        waitFor(() -> current(page.requireActivity()) instanceof LocationFragment && current(page.requireActivity()).getView() != null);
        View map = current(page.requireActivity()).getView();
        EditText search = map.findViewById(R.id.etSearchPoi);
        search.setText("人民公园");
        // The Enter key starts the place search; the results show up in the window's view tree.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> find(page.requireActivity().getWindow().getDecorView(), "人民公园东门") != null);
        RecyclerView pois = find(page.requireActivity().findViewById(R.id.rvPoiItem), RecyclerView.class);
        tap(pois.findViewHolderForAdapterPosition(0).itemView);
        tap(map.findViewById(R.id.tvSure));
        // Waits for the return to the report page with the chosen place's name filled in.
        waitFor(() -> current(page.requireActivity()) == page && "人民公园".equals(text(root, R.id.tvAddress)));

        submit(root, "请输入要上报的内容");
        ((EditText) root.findViewById(R.id.etReportCon)).setText("人行道井盖缺失，有安全隐患");
        // The counter shows the 13 characters of the text just set, the comma included.
        assertEquals("13 / 200", text(root, R.id.tvConNum));
        submit(root, "请选择附件");

        // Photos: PictureSelector's result, delivered to the page as the picker activity returns it.
        File a = png("a", 0xff0000), b = png("b", 0x00ff00);
        deliverPictures(page, root, a, b);
        // The grid holds one add-picture cell after the photos, hence the minus one.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rvSelectImg)).getAdapter().getItemCount() - 1);
        ((EditText) root.findViewById(R.id.etPart)).setText("王强");

        submit(root, "上报成功");
        // A successful report finishes the activity.
        waitFor(() -> page.requireActivity().isFinishing());
        // The new event is the last row of the table.
        JsonObject e = last(server.table("events"));
        assertEquals("井盖缺失", e.get("title").getAsString());
        assertEquals("C02", e.get("categoryCode").getAsString());
        assertEquals("T0201", e.get("typeCode").getAsString());
        assertEquals("2", e.get("level").getAsString());
        assertEquals("人民公园", e.get("location").getAsString());
        assertEquals("39.912", e.get("lat").getAsString());
        assertEquals("王强", e.get("witness").getAsString());
        assertTrue(e.get("occurTime").getAsString().startsWith("2024-05-06"));
        JsonArray pictures = e.getAsJsonArray("pictureList");
        assertEquals(2, pictures.size());
        // The uploaded bytes must equal the local PNGs, in the order they were picked.
        assertArrayEquals(Files.readAllBytes(a.toPath()), server.file(pictures.get(0).getAsJsonObject().get("fileUrl").getAsString()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), server.file(pictures.get(1).getAsJsonObject().get("fileUrl").getAsString()));
    }

    // ---- helpers shared by the event tests ----

    /** A tap, then the frame after it (ButterKnife takes one click per frame). */
    static void tap(View v) {
        v.performClick();
        // Running the main looper's pending work lets the click's effects land before the next
        // step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void submit(View root, String toast) {
        // Taps the button whose shown text is exactly 上报, then waits for the expected toast.
        tap(find(root, "上报"));
        waitForToast(toast);
    }


    /** Taps the item with this title in the popup list that the page just showed (XUISimplePopup). */
    static void pick(String title) {
        try {
            waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        } catch (AssertionError e) {
            // Rethrows with the last toast and the popup state, to show why no popup appeared.
            throw new AssertionError("no popup for " + title + "; toast " + lastToast() + "; " + latestPopup());
        }
        ListView list = (ListView) latestPopup().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                // Selects by position with no row view; the position is also passed as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // No item with this title, compared as exact toString text.
        throw new AssertionError("no item " + title);
    }

    static PopupWindow latestPopup() {
        // Robolectric tracks the last PopupWindow shown in the application.
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Taps the page's add-picture cell and returns PictureSelector's result for it, as its activity does. */
    static void deliverPictures(Fragment page, View root, File... files) {
        RecyclerView grid = root.findViewById(R.id.rvSelectImg);
        // The add cell is the grid's last position; tapping it starts the picker activity for a
        // result.
        tap(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView);
        Intent request = shadowOf(page.requireActivity()).getNextStartedActivityForResult().intent;
        // The started intent must target a class in the picture selector's package.
        assertTrue(request.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> media = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setCompressPath(f.getPath());
            // Every path points to the same file and each is marked compressed, so whichever path
            // the page reads leads to that PNG.
            m.setCompressed(true);
            m.setMimeType("image/png");
            media.add(m);
        }
        // Hands the list back as a RESULT_OK result for the same intent, the way the picker
        // activity would return it.
        shadowOf(page.requireActivity()).receiveResult(request, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        settle();
    }

    /** A small real PNG image. */
    static File png(String name, int rgb) throws Exception {
        // An 8×8 checkerboard: (0,0) takes rgb and (1,0) white. Different colours give different
        // file bytes, so uploads can be told apart.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, (x + y) % 2 == 0 ? rgb : 0xffffff);
            }
        }
        File f = File.createTempFile("t9-" + name, ".png");
        // The file is removed when the JVM exits.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Ids of the backend's events that match, newest first. */
    static List<Integer> newest(Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("events")) {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        // Sorts by createTime as text, latest first; this matches time order only while all values
        // share one fixed format. Ties keep table order, since List.sort is stable.
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<Integer> ids = new ArrayList<>();
        rows.forEach(r -> ids.add(r.get("id").getAsInt()));
        return ids;
    }

    /** A detail page's photo grid holds the event's photos, and the first opens the preview at 1/n. */
    static void checkPhotos(View detail, JsonObject e) {
        RecyclerView images = detail.findViewById(R.id.rvImage);
        int n = images.getAdapter().getItemCount();
        assertEquals(e.getAsJsonArray("pictureList").size(), n);
        // With no photos there is no cell to tap, so the preview is only checked when n > 0.
        if (n > 0) {
            waitFor(() -> images.findViewHolderForAdapterPosition(0) != null);
            tap(images.findViewHolderForAdapterPosition(0).itemView);
            Dialog preview = ShadowDialog.getLatestDialog();
            // The preview must show its index text, such as 1/3 for three photos.
            assertTrue(preview.isShowing() && shows(preview.getWindow().getDecorView(), "1/" + n));
            preview.dismiss();
        }
    }

    static JsonObject last(JsonArray table) {
        // Fails on an empty table.
        return table.get(table.size() - 1).getAsJsonObject();
    }

    static JsonObject row(JsonArray table, int id) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return table.get(i).getAsJsonObject();
            }
        }
        // No row has this id.
        throw new AssertionError("no row " + id);
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView find(View root, String text) {
        // Depth-first, first match wins; hidden views never match, even when their text does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first view of this type under root (root included), or null. */
    static <V extends View> V find(View root, Class<V> type) {
        // Unlike the text search, this one matches hidden views too.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
