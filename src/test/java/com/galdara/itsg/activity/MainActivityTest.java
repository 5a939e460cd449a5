/*
 * Robolectric tests of the main screen: its four tabs, the data-center tab gate, the back-twice
 * exit, the update check, the initial-password prompt and the IM connection. Each test logs in
 * with loginAs, builds MainActivity and drives the main looper with waitFor or settle. It then
 * reads what the app shows through toasts, Robolectric's dialog records and the queue of started
 * intents. The helpers locate the visible fragment, tap a tab by index and take the next matching
 * started intent.
 */
package com.galdara.itsg.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.core.BaseActivity;
import com.galdara.itsg.fragment.datacenter.DataCenterFragment;
import com.galdara.itsg.fragment.home.ChangePasswordFragment;
import com.galdara.itsg.fragment.home.HomeFragment;
import com.galdara.itsg.fragment.mine.MineFragment;
import com.galdara.itsg.fragment.snowvideo.SnowVideoFragment;
import com.galdara.itsg.utils.SPUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Predicate;

public class MainActivityTest extends AppTestCase {

    /** SPUtils keeps its preferences across tests: start each from a device with nothing stored. */
    @Before
    public void clearStore() {
        // Without this, flags such as isFirstStart saved in one test would change what the next
        // test's start shows.
        SPUtils.getDefault().clear();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment that is both visible and has a view, in the fragment
     * manager's order, or null when none is shown yet; waitFor loops rely on that null.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && f.getView() != null).findFirst().orElse(null);
    }

    /**
     * Index i is the i-th child of the tab layout; tabsShowTheirPages pins 0..3 to Home,
     * DataCenter, SnowVideo and Mine.
     */
    private static void tab(MainActivity activity, int i) {
        ((ViewGroup) activity.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(i).performClick();
    }

    /** The next started activity that matches (others, like the battery settings, are passed over). */
    private static Intent started(Predicate<Intent> match) {
        // A one-slot array because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the whole started-activity queue, so non-matching intents are
            // consumed; if several match in one poll, the last one is kept.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (match.test(i)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A3: the four tabs show their fragments. */
    @Test
    public void tabsShowTheirPages() {
        loginAs();
        MainActivity activity = start();
        waitFor(() -> shown(activity) instanceof HomeFragment);
        Class<?>[] pages = {HomeFragment.class, DataCenterFragment.class, SnowVideoFragment.class, MineFragment.class};
        // Walks from the last tab back to the first, because Home is already shown at start and
        // tapping it first would change nothing.
        for (int i = pages.length - 1; i >= 0; i--) {
            tab(activity, i);
            Class<?> page = pages[i];
            waitFor(() -> page.isInstance(shown(activity)));
        }
    }

    /** A3: without sjzx in app_list the data-center tab stays shut; back twice within 2 s leaves, once toasts. */
    @Test
    public void dataCenterGateAndBackTwice() {
        loginAs();
        // This list leaves out sjzx, so the data-center tab is refused.
        SPUtils.getDefault().putString("app_list", "sjsb,sjcz");
        MainActivity activity = start();
        // Mine is opened first so that the refused tap can be checked to leave a known page in
        // place.
        tab(activity, 3);
        waitFor(() -> shown(activity) instanceof MineFragment);
        tab(activity, 1);
        settle();
        assertEquals("无查看权限，如需查看请联系管理员！", lastToast());
        assertTrue(shown(activity) instanceof MineFragment);

        // Keys other than back go on as usual: the volume key is not taken.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        // 2100 ms passes the 2 s window, so the next press counts as a first press again: it
        // toasts and does not finish; only the third press, inside the new window, finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /** A4: an equal versionCode shows nothing; a newer one opens the update dialog and downloads the file. */
    @Test
    public void updateCheck() throws Exception {
        loginAs();
        // Edits the installed package's record in place; both the old int field and the long
        // version code are set, so either one the app reads gives the same value.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.versionCode = 2;
        info.setLongVersionCode(2);
        start();
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        // With version 1 installed the backend's version counts as newer, so the dialog titled
        // v1.0.1 appears.
        info.versionCode = 1;
        info.setLongVersionCode(1);
        MainActivity activity = start();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版v1.0.1可以下载啦！", shadowOf(dialog).getTitle().toString());
        assertEquals(app().getColor(R.color.color_2574d9), ((ColorDrawable) dialog.getButton(AlertDialog.BUTTON_POSITIVE).getBackground()).getColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download must land in the cache dir under this name, be handed to an ACTION_VIEW
        // install intent, and match the backend's file byte for byte.
        File apk = new File(activity.getCacheDir(), "SocialManager.apk");
        Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(apk.getPath(), install.getData().getPath());
        assertArrayEquals(server.file("shzl/download/itsg.apk"), Files.readAllBytes(apk.toPath()));
    }

    /** A5 + D1: the initial password prompts once; 修改 opens the change-password page in saved-phone mode. */
    @Test
    public void initialPasswordPrompt() {
        // This password is the one that triggers the change-password prompt.
        loginAs("13800000001", "111111");
        MainActivity activity = start();
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterialDialog).findFirst().orElse(null);
        assertNotNull(prompt);
        ((AlertDialog) prompt).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming the prompt stores isFirstStart as true, which is what keeps a later start
        // from prompting.
        assertTrue(SPUtils.getDefault().getBoolean("isFirstStart"));
        Intent page = started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(BaseActivity.class.getName()));
        FragmentActivity host = Robolectric.buildActivity(BaseActivity.class, page).setup().get();
        waitFor(() -> current(host) instanceof ChangePasswordFragment && current(host).getView() != null);
        // The saved phone is masked to its first three and last four digits: 13800000001 becomes
        // 138*****0001.
        assertEquals("请输入138*****0001收到的短信验证码", text(current(host).getView(), R.id.tvName));
        current(host).getView().findViewById(R.id.rbCountDown).performClick();
        waitForToast("验证码发送成功");
        assertNotNull(server.lastSmsCode("13800000001"));

        // Dialogs already shown are counted and skipped, so only dialogs from the second start are
        // checked for another prompt.
        int dialogs = ShadowDialog.getShownDialogs().size();
        start();
        assertFalse(ShadowDialog.getShownDialogs().stream().skip(dialogs).anyMatch(d -> d instanceof MaterialDialog));
    }

    /** A6: the IM connects with the stored token and the status listener hears CONNECTED. */
    @Test
    public void connectsImWithStoredToken() {
        loginAs();
        start();
        // The status listener logs under tag test; the token that was used is logged under the
        // other tag and must equal the stored ryToken.
        waitFor(() -> ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.equals("连接成功")));
        assertTrue(ShadowLog.getLogsForTag("ssssssss").stream().anyMatch(l -> l.msg.equals(SPUtils.getDefault().getString("ryToken"))));
    }
}
