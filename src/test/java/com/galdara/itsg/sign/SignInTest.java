/*
 * Robolectric tests of signing in and out on a duty schedule, the home location header, place
 * search for event reports, the background location service and the battery-optimisation prompt.
 * fixAt fakes a GPS fix in two places: the platform LocationManager shadow, and the Geocoder
 * inside the AMapLocationClient that LocationUtils holds, reached by reflection, so that the fix
 * also has an address. LocationUtils.lastLocation is static and shared, so it is cleared before
 * each test and again wherever a test must force a new fix. main, page, today and map are shared
 * helpers: they build the main screen, find a page that has a view, read today's sign record from
 * the test backend, and get a page's map.
 */
package com.galdara.itsg.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.fragment.home.EventUpdateFragment;
import com.galdara.itsg.fragment.home.HomeFragment;
import com.galdara.itsg.fragment.home.LocationFragment;
import com.galdara.itsg.fragment.home.SignInFragment;
import com.galdara.itsg.fragment.mine.MineFragment;
import com.galdara.itsg.listener.LocationService;
import com.galdara.itsg.utils.LocationUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Locale;

public class SignInTest extends AppTestCase {

    /** A cold start: GPS is on but has no fix yet. */
    @Before
    public void noCachedFix() {
        // The field is static and outlives a test, so a fix cached by an earlier test would
        // otherwise answer this one.
        LocationUtils.lastLocation = null;
        shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Gives the device a GPS fix at (lat, lng) whose address the platform geocoder answers. */
    public static void fixAt(double lat, double lng, String address) {
        // The fix is stamped with the current time so that it counts as fresh.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = app().getSystemService(LocationManager.class);
        // The provider is enabled here as well, so fixAt does not depend on this class's @Before
        // when other tests call it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix becomes the last known location, which a request can read at once;
        // simulateLocation below also pushes it to listeners that are already registered.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        try {
            // LocationUtils.client is static (hence get(null)) and must already exist: a null
            // client would make geocoder.get throw NullPointerException, not the AssertionError
            // below.
            Field client = LocationUtils.class.getDeclaredField("client");
            Field geocoder = AMapLocationClient.class.getDeclaredField("geocoder");
            client.setAccessible(true);
            geocoder.setAccessible(true);
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, address);
            // The shadow Geocoder now answers every reverse lookup with this single address line,
            // whatever the coordinates.
            shadowOf((Geocoder) geocoder.get(client.get(null))).setFromLocation(Collections.singletonList(a));
        } catch (ReflectiveOperationException e) {
            // Reflection errors fail the test as an assertion, not as a checked exception.
            throw new AssertionError(e);
        }
        // The fix is pushed only after the geocoder is primed, so a listener that looks up the
        // address on delivery gets the new one.
        shadowOf(lm).simulateLocation(l);
    }

    static MainActivity main() {
        // With the app exempt, MainActivity does not start the battery-settings screen, which
        // batteryOptimisationAskedUnlessExempt shows it does otherwise.
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> page(activity, HomeFragment.class) != null);
        // Starts queued while the main screen was set up are dropped, so followStartedActivity
        // later sees only what the test triggers.
        shadowOf(app()).clearNextStartedActivities();
        return activity;
    }

    /**
     * Only fragments attached directly to the activity's manager are searched, not child
     * fragments. The first one of the type whose view exists is returned, or null if there is
     * none, so callers can poll with it.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .filter(f -> f.getView() != null).map(type::cast).findFirst().orElse(null);
    }

    /** The backend's sign record of a user for today, or null. */
    static JsonObject today(int userId) {
        // Dates are matched as strings against LocalDate.toString, e.g. 2024-05-01 form, so the
        // backend row must store the date in ISO form; only the first matching row counts.
        return server.table("signs").asList().stream().map(e -> (JsonObject) e).filter(x -> x.get("userId").getAsInt() == userId
                && LocalDate.now().toString().equals(x.get("date").getAsString())).findFirst().orElse(null);
    }

    static AMap map(View page) {
        // The MapView is looked up inside the given page's view, not in the whole window.
        return ((MapView) page.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void signInAndOutFromHomeTile() {
        // The later checks read today(4), the sign record of this login.
        loginAs("13800000003", "123456");
        MainActivity activity = main();
        fixAt(39.9050, 116.3950, "幸福路1号");
        runLocationService();
        // Tab index 3 opens the mine page and index 0 the home page.
        View mineTab = ((ViewGroup) activity.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(3);
        mineTab.performClick();
        // The mine page's view is kept so its counters can be checked later without going back to
        // it.
        waitFor(() -> page(activity, MineFragment.class) != null && shows(page(activity, MineFragment.class).getView(), "签到：1"));
        View mine = page(activity, MineFragment.class).getView();
        ((ViewGroup) activity.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(0).performClick();
        settle();
        page(activity, HomeFragment.class).getView().findViewById(R.id.sbSign).performClick();
        // The home tile opens the sign page in a new activity.
        Activity host = followStartedActivity();
        waitFor(() -> page((FragmentActivity) host, SignInFragment.class) != null);
        View v = page((FragmentActivity) host, SignInFragment.class).getView();
        waitFor(() -> "签到打卡".equals(text(v, R.id.tvSign)) && "幸福路1号".equals(text(v, R.id.tvAgainLocation)));
        AMap map = map(v);
        // The duty area is drawn as one four-point polygon, and the first marker sits at the fix's
        // latitude.
        waitFor(() -> map.polygons.size() == 1);
        assertEquals(4, map.polygons.get(0).points.size());
        assertEquals(39.9050, map.markers.get(0).position.latitude, 1e-9);

        // The same button signs in on the first click and signs out on the second, as the label
        // checks show.
        v.findViewById(R.id.llSignIn).performClick();
        waitForToast("签到成功");
        assertEquals("签退打卡", text(v, R.id.tvSign));
        assertTrue(text(v, R.id.tvSignIn).startsWith("签到打卡：" + LocalDate.now()));
        assertTrue(today(4).has("signOn"));
        waitFor(() -> "签到：2".equals(text(mine, R.id.tv_sign_in)));

        v.findViewById(R.id.llSignIn).performClick();
        waitForToast("签退成功");
        assertEquals("签退成功", text(v, R.id.tvSign));
        // After signing out the button is no longer clickable and the system clock is hidden.
        assertFalse(v.findViewById(R.id.llSignIn).isClickable());
        assertEquals(View.GONE, v.findViewById(R.id.tvSystemTime).getVisibility());
        assertTrue(today(4).has("signOff"));
        waitFor(() -> "签退：2".equals(text(mine, R.id.tv_sign_out)));
        // Sign-out asked for the schedule again: its area is tested once, not twice over.
        assertEquals(4, map.polygons.get(map.polygons.size() - 1).points.size());
    }

    @Test
    public void signInRefusedWithoutScheduleOrOutsideArea() {
        // The first half checks a user with no schedule: the button gets the unclickable
        // background, and a click still answers at once with a toast.
        loginAs("13800000002", "123456"); // no duty today
        fixAt(39.9050, 116.3950, "幸福路1号");
        View v = openPage(SignInFragment.class, null).getView();
        waitForToast("今日暂无排班信息");
        assertEquals(R.mipmap.sign_oval_unclick, shadowOf(v.findViewById(R.id.llSignIn).getBackground()).getCreatedFromResId());
        v.findViewById(R.id.llSignIn).performClick();
        assertEquals("暂无排班信息", lastToast());

        loginAs();
        // The cached fix is cleared so that the page takes the new fix, which lies outside the
        // default user's area.
        LocationUtils.lastLocation = null;
        fixAt(39.9500, 116.4500, "城外");
        // String.valueOf turns a missing record into "null", so the comparison also works when
        // there was no sign record before.
        String before = String.valueOf(today(1));
        View w = openPage(SignInFragment.class, null).getView();
        waitFor(() -> map(w).polygons.size() == 1);
        w.findViewById(R.id.llSignIn).performClick();
        waitForToast("不在打卡范围内");
        // Pending work is let finish before the check, so an unwanted sign write would already
        // show in the record.
        settle();
        assertEquals(before, String.valueOf(today(1)));
    }

    @Test
    public void signOutAsksScheduleAgain() {
        // loginAs returns the login JSON; its token is used to post to the backend directly, as
        // this user (record today(2)).
        String token = loginAs("13800000001", "111111").getAsJsonObject("userPd").get("stoken").getAsString();
        // The sign-in is written before the page opens, so the page must show the sign-out state.
        post("shzl/app/workSignOn", token, "id", "2", "startDate", LocalDate.now() + " 08:30:00");
        fixAt(40.5000, 117.0000, "远处"); // duty 2 has no area: anywhere counts
        View v = openPage(SignInFragment.class, null).getView();
        waitFor(() -> "签退打卡".equals(text(v, R.id.tvSign)));
        assertEquals("签到打卡：" + today(2).get("signOn").getAsString(), text(v, R.id.tvSignIn));
        // Signed off elsewhere meanwhile: the page learns it from the schedule it asks again.
        post("shzl/app/workSignOff", token, "id", "2", "endDate", LocalDate.now() + " 17:30:00");
        // The expected text is built after the post, from the time the backend stored.
        String off = "签退打卡：" + today(2).get("signOff").getAsString();
        v.findViewById(R.id.llSignIn).performClick();
        waitForToast("今日已签退");
        assertEquals(off, text(v, R.id.tvSignOut));
        // The page took the sign-off it learned from the schedule: it shows that time and locks
        // the button.
        assertFalse(v.findViewById(R.id.llSignIn).isClickable());
    }

    @Test
    public void homeHeaderRelocatesThroughPlatformFix() {
        loginAs();
        MainActivity main = main();
        fixAt(39.9050, 116.3950, "幸福路1号");
        View home = page(main, HomeFragment.class).getView();
        // The header shows the geocoded address of the first fix.
        waitFor(() -> "幸福路1号".equals(text(home, R.id.tvLocationInfo)));
        fixAt(39.9120, 116.4010, "人民公园");
        home.findViewById(R.id.ivLocation).performClick();
        // The re-locate icon reads the new fix, and the shared lastLocation follows it.
        waitFor(() -> "人民公园".equals(text(home, R.id.tvLocationInfo)));
        assertEquals(116.4010, LocationUtils.lastLocation.getLongitude(), 1e-9);

        // With permissions now denied, a re-locate fails with a toast and the header keeps the
        // last address.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.ivLocation).performClick();
        waitForToast("定位失败，请重新选择或手动输入");
        assertEquals("人民公园", text(home, R.id.tvLocationInfo));
    }

    static void enter(EditText box) {
        // A key-down and a key-up for ENTER are sent together, as a hardware keyboard would send
        // them.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Searches depth-first, in child order, for a TextView whose text equals the given string
     * exactly; returns null if none matches.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition means a leaf view is checked only against
        // itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void pickedPlaceGoesBackToEventReport() throws Exception {
        loginAs();
        fixAt(39.9090, 116.3980, "幸福路1号");
        EventUpdateFragment report = openPage(EventUpdateFragment.class, null);
        FragmentActivity act = report.requireActivity();
        // The location icon opens the place picker in the same activity as the report.
        report.getView().findViewById(R.id.ivLocation).performClick();
        waitFor(() -> current(act) instanceof LocationFragment && current(act).getView() != null);
        View v = current(act).getView();
        EditText box = v.findViewById(R.id.etSearchPoi);
        box.setText("人民公园");
        enter(box);
        // Search results are looked for in the whole window, not just in the page's view.
        waitFor(() -> find(act.getWindow().getDecorView(), "人民公园东门") != null);
        View row = find(act.getWindow().getDecorView(), "人民公园东门");
        // Climbs from the matched text to the row that is a direct child of the RecyclerView, the
        // view that takes row clicks; if the text is in no RecyclerView, the climb ends in a
        // ClassCastException.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(2, ((RecyclerView) row.getParent()).getAdapter().getItemCount()); // 人民公园, 人民公园东门
        row.performClick();
        AMap map = map(v);
        assertEquals("人民公园东门", box.getText().toString());
        // Picking a result fills the box, leaves one marker and moves the camera to the picked
        // place.
        assertEquals(1, map.markers.size());
        assertEquals(39.9118, map.markers.get(0).position.latitude, 1e-9);
        assertEquals(39.9118, map.target.latitude, 1e-9);

        v.findViewById(R.id.tvSure).performClick();
        // The confirm button returns to the report page with the picked address.
        waitFor(() -> current(act) == report && "人民公园东门".equals(text(report.getView(), R.id.tvAddress)));
        // The report keeps the picked coordinates as String fields, hence the string comparisons.
        Field lat = EventUpdateFragment.class.getDeclaredField("latitude");
        Field lng = EventUpdateFragment.class.getDeclaredField("longitude");
        lat.setAccessible(true);
        lng.setAccessible(true);
        assertEquals("39.9118", lat.get(report));
        assertEquals("116.4032", lng.get(report));
    }

    @Test
    public void placeSearchChecksItsInput() {
        fixAt(39.9090, 116.3980, "幸福路1号");
        View v = openPage(LocationFragment.class, null).getView();
        EditText box = v.findViewById(R.id.etSearchPoi);
        // Pressing ENTER with an empty box is refused with a toast.
        enter(box);
        assertEquals("请输入搜索内容", lastToast());
        v.findViewById(R.id.tvSure).performClick();
        assertEquals("请输入要检索的内容", lastToast());
        box.setText("火车站");
        // Text typed but not searched and picked cannot be confirmed.
        v.findViewById(R.id.tvSure).performClick();
        assertEquals("检索内容有误，请重新输入", lastToast());
        enter(box);
        // This search finds nothing near the fix, so confirming after it is still refused.
        waitForToast("附近没有找到您搜索的内容");
        v.findViewById(R.id.tvSure).performClick();
        assertEquals("检索内容有误，请重新输入", lastToast());
    }

    /** Runs the location service that MainActivity started, as the platform does. */
    static ServiceController<LocationService> runLocationService() {
        // Robolectric only records startService, so the service MainActivity asked for is taken
        // from the queue, checked to be LocationService, and created and started with that same
        // intent (flags 0, startId 1).
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(LocationService.class.getName(), intent.getComponent().getClassName());
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
        // The service must post a foreground notification when it starts.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // Work the service posted to the main looper runs now.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void locationServiceKeepsFixingBesideThePagesThatAsk() {
        loginAs();
        View home = page(main(), HomeFragment.class).getView();
        ServiceController<LocationService> service = runLocationService();
        home.findViewById(R.id.sbSign).performClick();
        Activity host = followStartedActivity();
        waitFor(() -> page((FragmentActivity) host, SignInFragment.class) != null);
        View sign = page((FragmentActivity) host, SignInFragment.class).getView();
        // The first fix reaches both pages that asked for it.
        fixAt(39.9050, 116.3950, "幸福路1号");
        waitFor(() -> "幸福路1号".equals(text(home, R.id.tvLocationInfo)) && "幸福路1号".equals(text(sign, R.id.tvAgainLocation)));
        assertEquals(39.9050, LocationUtils.lastLocation.getLatitude(), 1e-9);
        // The schedule came before the fix: the fix is tested against its area, and is inside.
        try {
            Field inArea = SignInFragment.class.getDeclaredField("inArea");
            inArea.setAccessible(true);
            assertTrue(inArea.getBoolean(page((FragmentActivity) host, SignInFragment.class)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        fixAt(39.9120, 116.4010, "人民公园");
        shadowOf(Looper.getMainLooper()).idle();
        // A new fix does not reach lastLocation while the main looper is merely idled, but does
        // after 60 seconds of looper time.
        assertEquals(39.9050, LocationUtils.lastLocation.getLatitude(), 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(39.9120, LocationUtils.lastLocation.getLatitude(), 1e-9);
        // Once the sign page has closed, a re-locate on home reaches home alone.
        androidx.fragment.app.FragmentManager pages = ((FragmentActivity) host).getSupportFragmentManager();
        pages.beginTransaction().remove(page((FragmentActivity) host, SignInFragment.class)).commitNow();
        home.findViewById(R.id.ivLocation).performClick();
        waitFor(() -> "人民公园".equals(text(home, R.id.tvLocationInfo)));
        // The service is destroyed so that it does not keep running into later tests.
        service.destroy();
    }

    @Test
    public void batteryOptimisationAskedUnlessExempt() {
        loginAs();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without the exemption, MainActivity asks for it through the settings intent, addressed
        // to this package.
        Intent asked = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + app().getPackageName(), asked.getDataString());
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
        shadowOf(app()).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Once the app is exempt, no activity start is queued at all.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
