/*
 * Robolectric tests for the mine tab and the pages it opens: profile counters, logout, avatar
 * upload, merits, settings and feedback. mineTab logs in, builds MainActivity, taps the fourth tab
 * and waits until the profile shows the name from the login response, then clears recorded starts.
 * Pages opened by clicks are followed into their host activity and found with page(). Image picks
 * are simulated by pick(), which answers the picker's activity-for-result request with LocalMedia
 * entries pointing at real PNG files written by png(). Stored results are checked against backend
 * tables read through server.
 */
package com.galdara.itsg.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.LoginActivity;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.fragment.mine.FeedbackFragment;
import com.galdara.itsg.fragment.mine.MeritsCheckFragment;
import com.galdara.itsg.fragment.mine.MineFragment;
import com.galdara.itsg.fragment.mine.SettingFragment;
import com.galdara.itsg.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

public class MineTest extends AppTestCase {

    /** Logs in, starts the main screen and opens the mine tab by tapping it. */
    private static MineFragment mineTab(String phone, String password) {
        JsonObject login = loginAs(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(3).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isVisible()));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
        // Waits for the name from the login response's userPd, which shows the profile has been
        // bound.
        waitFor(() -> text(mine.getView(), R.id.tv_name).equals(login.getAsJsonObject("userPd").get("name").getAsString()));
        shadowOf(app()).clearNextStartedActivities();
        return mine;
    }

    /** The shown dialog that has this text. */
    private static Dialog dialogWith(String text) {
        // Waits first so the get() below cannot fail on an empty stream; the first showing dialog
        // that displays the text is returned.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), text)));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && shows(d.getWindow().getDecorView(), text)).findFirst().get();
    }

    /** A small real PNG in the app's files folder, as the picker's compressed copy. */
    private static String png(String name, int rgb) throws Exception {
        // A 4×4 image with one pixel set to the given colour, so files made with different colours
        // differ byte for byte.
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, rgb);
        File f = new File(app().getFilesDir(), name);
        // Encoded as a real PNG, so the app can decode it like a picked photo.
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** Answers the picker activity the page started with the chosen files, as PictureSelector does. */
    private static void pick(Activity host, String... paths) {
        // The picker opens once the permission answer has come back; other screens started before are skipped.
        waitFor(() -> {
            // peek leaves the request queued. Requests aimed at another screen are taken off and
            // the wait goes on, so only the picker's request ends it.
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(host).peekNextStartedActivityForResult();
            // String.valueOf turns a missing component into the text "null", which fails the check
            // like any other screen.
            if (r != null && !String.valueOf(r.intent.getComponent()).contains("com.luck.picture")) {
                shadowOf(host).getNextStartedActivityForResult();
                return false;
            }
            return r != null;
        });
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String p : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(p);
            m.setCompressed(true);
            // The compressed path is the file itself, matching png()'s role as the compressed
            // copy.
            m.setCompressPath(p);
            m.setMimeType("image/png");
            list.add(m);
        }
        // putIntentResult builds the result intent the page reads its picked media from.
        shadowOf(host).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        // Waits until the host's current fragment has the wanted type and a view.
        waitFor(() -> type.isInstance(current(a)) && current(a).getView() != null);
        return type.cast(current(a));
    }

    private static View withText(View root, String text) {
        // Preorder search that returns the first TextView whose full text equals text, or null
        // when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static int signs(String userId, String field) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.table("signs")) {
            JsonObject s = e.getAsJsonObject();
            // Counts sign rows of the given user that have the field; for example, signs("1",
            // "signOn") counts user 1's sign-ins.
            n += s.get("userId").getAsString().equals(userId) && s.has(field) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void profileShowsUserAndCountersReloadAfterSignIn() {
        MineFragment mine = mineTab("13800000000", "123456");
        View v = mine.getView();
        assertEquals("13800000000", text(v, R.id.tv_phone));
        assertEquals("东城街道综治中心", text(v, R.id.tv_department_desc));
        assertEquals("网格员", text(v, R.id.tv_role_desc));
        assertEquals("幸福社区第一网格", text(v, R.id.tv_grid_desc));
        // The counters are loaded separately from the name, so they are awaited.
        waitFor(() -> text(v, R.id.tv_sign_in).equals("签到：" + signs("1", "signOn")));
        assertEquals("签退：" + signs("1", "signOff"), text(v, R.id.tv_sign_out));

        // A sign-in at the backend, then the app's "updateSignInfo" signal reloads the counters.
        String token = SPUtils.getDefault().getString("sToken");
        // Reads the day's duty record. If it has no sign-in yet, signing on with its id and start
        // date raises the count; if it already has one, the count stays and must still match.
        JsonObject duty = post("shzl/app/workCheckInfo", token, "lat", "39.905", "lng", "116.395");
        if (duty.get("code").getAsInt() == 0 && !duty.getAsJsonObject("data").has("signOn")) {
            JsonObject d = duty.getAsJsonObject("data");
            assertEquals(0, post("shzl/app/workSignOn", token, "id", d.get("id").getAsString(), "startDate", d.get("startDate").getAsString()).get("code").getAsInt());
        }
        // Taken after the possible sign-on, so it is the count the reload must show.
        int on = signs("1", "signOn");
        EventBus.getDefault().post("updateSignInfo");
        waitFor(() -> text(v, R.id.tv_sign_in).equals("签到：" + on));
    }

    @Test
    public void unknownGridShowsUnknown() {
        // This user has no grid, so the grid row shows the unknown text.
        MineFragment mine = mineTab("13800000002", "123456");
        waitFor(() -> "未知".equals(text(mine.getView(), R.id.tv_grid_desc)));
        assertEquals("中心主任", text(mine.getView(), R.id.tv_role_desc));
    }

    @Test
    public void logoutEndsSessionClearsDataAndOpensLogin() {
        MineFragment mine = mineTab("13800000000", "123456");
        String token = SPUtils.getDefault().getString("sToken");
        List<ConnectionStatus> im = new ArrayList<>();
        // Records every IM connection status, so the test can see the disconnect that logout
        // causes.
        RongIM.setConnectionStatusListener(im::add);
        shadowOf(app()).clearNextStartedActivities();
        mine.getView().findViewById(R.id.btn_sign_out).performClick();
        waitFor(() -> im.contains(ConnectionStatus.UNCONNECTED));
        assertEquals("", SPUtils.getDefault().getString("sToken", ""));
        assertEquals("", SPUtils.getDefault().getString("userId", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mine.requireActivity().isFinishing());
        // The old token now gets 401 from the backend, so the session was ended there and not only
        // cleared locally.
        assertEquals(401, post("shzlApi/getUserInfo", token, "TYPE", "government").get("code").getAsInt());
    }

    @Test
    public void changeAvatarUploadsPickedPhoto() throws Exception {
        MineFragment mine = mineTab("13800000000", "123456");
        Activity main = mine.requireActivity();
        mine.getView().findViewById(R.id.iv_head_icon).performClick();
        // Red pixel; the uploaded bytes must match this file exactly.
        String photo = png("face.png", 0xff0000);
        pick(main, photo);
        waitFor(() -> "头像上传成功".equals(lastToast()));
        // The uploaded photo's path is read from the first users row.
        String path = server.table("users").get(0).getAsJsonObject().get("photo").getAsString();
        // The path doubles as the failure message; the stored file must equal the local bytes.
        assertTrue(path, java.util.Arrays.equals(Files.readAllBytes(new File(photo).toPath()), server.file(path)));

        // An empty picked file is refused before any upload.
        File empty = new File(app().getFilesDir(), "empty.png");
        // Zero-length file, which the page must refuse.
        empty.createNewFile();
        Thread.sleep(1000); // the picker ignores a second open within its double-click window
        mine.getView().findViewById(R.id.iv_head_icon).performClick();
        pick(main, empty.getPath());
        waitFor(() -> "图片获取失败".equals(lastToast()));
        // The stored photo path is unchanged, so nothing was uploaded.
        assertEquals(path, server.table("users").get(0).getAsJsonObject().get("photo").getAsString());
    }

    @Test
    public void meritsShowScoresAndRowsOrEmptyView() {
        MineFragment mine = mineTab("13800000000", "123456");
        mine.getView().findViewById(R.id.rlMeritsCheck).performClick();
        FragmentActivity host = (FragmentActivity) followStartedActivity();
        MeritsCheckFragment merits = page(host, MeritsCheckFragment.class);
        View v = merits.getView();
        // The current score is awaited because it arrives after the page opens.
        waitFor(() -> "92".equals(text(v, R.id.tvCurrentScore2)));
        assertEquals("88", text(v, R.id.tvOldScore));
        assertEquals(3, ((RecyclerView) v.findViewById(R.id.rvMeritsCheck)).getAdapter().getItemCount());
        assertEquals(View.GONE, v.findViewById(R.id.empty).getVisibility());

        // A first period: the current score and its rows, with no last score.
        loginAs("13800000003", "123456");
        View first = openPage(MeritsCheckFragment.class, null).getView();
        waitFor(() -> ((RecyclerView) first.findViewById(R.id.rvMeritsCheck)).getAdapter().getItemCount() == 1);
        assertEquals("75", text(first, R.id.tvCurrentScore2));
        assertEquals("", text(first, R.id.tvOldScore));

        // This user has no merits, so the empty view shows and the content layout is hidden.
        loginAs("13800000001", "111111");
        View none = openPage(MeritsCheckFragment.class, null).getView();
        waitFor(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.ctLayout).getVisibility());
    }

    @Test
    public void settingsCacheUpdateAndFeedback() throws Exception {
        MineFragment mine = mineTab("13800000000", "123456");
        // 4096 bytes of junk, so the shown cache size cannot be 0k.
        Files.write(new File(app().getCacheDir(), "junk.bin").toPath(), new byte[4096]);
        mine.getView().findViewById(R.id.ivSetting).performClick();
        FragmentActivity host = (FragmentActivity) followStartedActivity();
        View v = page(host, SettingFragment.class).getView();
        settle();
        // Each row keeps its own height, whole on the screen.
        for (int id : new int[]{R.id.ctFeedback, R.id.ctVersionUpdate, R.id.ctCache}) {
            android.graphics.Rect shown = new android.graphics.Rect();
            View row = v.findViewById(id);
            // The visible rect has the row's full height only when no part of the row is cut off
            // by the screen or a parent.
            assertTrue(row.getHeight() > 0 && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        }
        assertEquals("当前版本：1.0.0", text(v, R.id.tvVersion));
        assertFalse(text(v, R.id.tvCache).equals("当前缓存：0k"));

        v.findViewById(R.id.ctCache).performClick();
        ((AlertDialog) dialogWith("确定清除")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "当前缓存：0k".equals(text(v, R.id.tvCache)));
        assertFalse(new File(app().getCacheDir(), "junk.bin").exists());

        // The backend offers 1.0.1 (code 2): the update dialog opens (the one the main screen's start check
        // opened is closed first).
        settle();
        // Closes every dialog still showing, so dialogWith finds the one this click opens.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        v.findViewById(R.id.ctVersionUpdate).performClick();
        Dialog update = dialogWith("发现新版v1.0.1可以下载啦！");
        // The download button's background must be that exact colour.
        assertEquals(app().getColor(R.color.color_2574d9), ((ColorDrawable) ((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).getBackground()).getColor());
        // DOTALL lets .* match the rest of the message across line breaks; the first line is a
        // size in M, such as 12 or 12.5.
        assertTrue(text(update.getWindow().getDecorView(), android.R.id.message).matches("(?s)新版本大小：\\d+(\\.\\d+)?M\n.*"));
        update.dismiss();

        // With version code 2 installed the same answer is not newer.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Both the int and the long version code are set, so either read sees 2.
        info.versionCode = 2;
        info.setLongVersionCode(2);
        Thread.sleep(1000);
        v.findViewById(R.id.ctVersionUpdate).performClick();
        waitFor(() -> "当前已是最新版本".equals(lastToast()));

        v.findViewById(R.id.ctFeedback).performClick();
        // The feedback row opens FeedbackFragment in the same host activity.
        page(host, FeedbackFragment.class);
    }

    @Test
    public void feedbackNeedsContentAndStoresPhotos() throws Exception {
        loginAs();
        FeedbackFragment page = openPage(FeedbackFragment.class, null);
        View v = page.getView();
        View root = page.requireActivity().getWindow().getDecorView();
        // Submit is looked up in the whole window rather than in the fragment's view.
        withText(root, "提交").performClick();
        waitFor(() -> "请输入上报内容".equals(lastToast()));

        ((EditText) v.findViewById(R.id.etReportCon)).setText("路灯不亮");
        // Four characters out of a limit of 100.
        assertEquals("4 / 100", text(v, R.id.tvConNum));
        RecyclerView grid = v.findViewById(R.id.rvSelectImg);
        // One cell before any pick; clicking it opens the picker.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        pick(page.requireActivity(), png("a.png", 0x00ff00), png("b.png", 0x0000ff));
        // Two picked photos plus the cell that was clicked make three.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        withText(root, "提交").performClick();
        waitFor(() -> "上报成功".equals(lastToast()));
        JsonArray all = server.table("feedback");
        // The last row is the feedback just submitted.
        JsonObject f = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("路灯不亮", f.get("content").getAsString());
        // Both picked photos are stored with the feedback.
        assertEquals(2, f.getAsJsonArray("images").size());
    }
}
