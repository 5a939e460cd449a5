/*
 * Robolectric tests of the app's start-up shell: the application's own setup, the splash screen's
 * routing and permission prompt, and the activities that host single pages. Every test starts from
 * an empty SPUtils store, so a stored user id or permission flag comes only from the test itself.
 * The splash tests read where the app went through nextStarted, which takes the application's
 * queue of started activities one entry at a time.
 */
package com.galdara.itsg.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.MyApp;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.LoginActivity;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.activity.ScannerActivity;
import com.galdara.itsg.activity.SplashActivity;
import com.galdara.itsg.activity.SystemMsgActivity;
import com.galdara.itsg.fragment.LoginFragment;
import com.galdara.itsg.fragment.home.SystemMsgFragment;
import com.galdara.itsg.fragment.home.peddler.ScannerFragment;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.SPUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class ShellTest extends AppTestCase {

    /** SPUtils keeps its preferences across tests: start each from a device with nothing stored. */
    @Before
    public void clearStore() {
        SPUtils.getDefault().clear();
    }

    /** A1: the manifest's MyApp ran its own inits: refresh defaults, location. */
    @Test
    public void applicationStartsItsLibraries() {
        // The application Robolectric built from the manifest must be the same object MyApp hands
        // out as its instance.
        assertSame(app(), MyApp.getInstance());
        assertNotNull(LocationUtils.clientOption);
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No header is set on this layout, so the MaterialHeader asserted below has to come from a
        // default configured before it was built; the TextView gives the layout a content child.
        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);
        refresh.addView(new TextView(activity));
        activity.setContentView(refresh);
        assertTrue(refresh.getRefreshHeader() instanceof MaterialHeader);
    }

    /** A2: splash animates, asks for permissions the first time, then opens login (no user) or main (user stored). */
    @Test
    public void splashRoutesByStoredUser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash layout shows this version label.
        assertEquals("V1.0.0", ((TextView) splash.findViewById(R.id.tv_versionSplash)).getText().toString());
        // With the store empty there is no userId, so the splash must route to login and then
        // finish itself.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The prompt was granted on this path, so the flag is stored and a later start skips the
        // prompt.
        assertTrue(SPUtils.getDefault().getBoolean("key_agree_power"));

        // The same store now holds a user id and a set flag, so a second splash goes straight to
        // the main screen.
        SPUtils.getDefault().putString("userId", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A2: a denied permission still leads on, and the prompt comes back next start (flag unset). */
    @Test
    public void splashGoesOnWhenPermissionDenied() {
        // Both location permissions are denied before the splash asks for them.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The request may come only after the splash animation, so the test waits for one before
        // reading it.
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Robolectric does not answer permission requests itself: the test builds one DENIED
        // result for each requested permission and hands them to the activity, as the platform
        // would.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After a denial the flag stays unset, so the next start asks again.
        assertFalse(SPUtils.getDefault().getBoolean("key_agree_power"));
    }

    /** A7: the host activities open their pages. */
    @Test
    public void hostActivitiesOpenTheirPages() {
        // Logs in the default test user before any of the host activities is built.
        loginAs();
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> current(login) instanceof LoginFragment && current(login).getView() != null);
        // SystemMsgActivity gets the extra from=push; the wait holds until its page shows the
        // exact pending-event text with the count 1.
        FragmentActivity msg = Robolectric.buildActivity(SystemMsgActivity.class, new Intent().putExtra("from", "push")).setup().get();
        waitFor(() -> current(msg) instanceof SystemMsgFragment && shows(current(msg).getView(), "您有新的待处理事件，请及时处理（1）。"));
        FragmentActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        waitFor(() -> current(scanner) instanceof ScannerFragment && current(scanner).getView() != null);
    }

    /**
     * Waits until an activity start is queued, then takes it; peek leaves the entry queued but get
     * removes it, so two calls in a row read two successive starts.
     */
    private static Intent nextStarted() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }
}
