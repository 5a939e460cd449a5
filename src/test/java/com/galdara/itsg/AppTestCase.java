package com.galdara.itsg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdara.itsg.core.BaseActivity;
import com.galdara.itsg.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared set-up of the app's tests: the stand-in backend on this machine, the permissions a user grants, and
 * helpers that run the main looper until the app's asynchronous work has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendServer server;
    /** The backend's address: the app's one setting (Url.baseUrl), set by the build. */
    protected static final String BASE = System.getProperty("itsg.baseUrl", "http://127.0.0.1:18080/");

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(java.net.URI.create(BASE).getPort());
    }

    @Before
    public void grantPermissions() {
        // SPUtils keeps its wrapper for the whole process: each test starts with no stored values.
        SPUtils.getDefault().clear(true);
        // ButterKnife's click debounce is static and re-enabled by a main-looper message that a test's end may drop.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // So is PictureSelector's guard against a second open within 800 ms of real time.
            java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Time passes as on a device: a frame every 16 ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting (last toast: " + lastToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending network answers arrive (for checks that nothing changes). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** Logs in at the backend as LoginFragment does and stores what it stores. */
    protected static JsonObject loginAs(String phone, String password) {
        JsonObject answer = post("shzl/app/login", null, "PHONE", phone, "CODE", "", "PASSWORD", password, "TYPE", "government", "loginWay", "3");
        JsonObject user = answer.getAsJsonObject("userPd");
        SPUtils.getDefault().putString("homeTitle", user.get("appName").getAsString());
        SPUtils.getDefault().putString("userId", user.get("id").getAsString());
        SPUtils.getDefault().putString("sToken", user.get("stoken").getAsString());
        SPUtils.getDefault().putString("phone", user.get("phone").getAsString());
        SPUtils.getDefault().putString("app_list", user.get("appList").getAsString());
        SPUtils.getDefault().putString("password", com.galdara.itsg.utils.Utils.sha256(password));
        SPUtils.getDefault().putString("ryToken", answer.getAsJsonObject("tokenResult").get("token").getAsString());
        return answer;
    }

    /** Answers the platform's permission screen as the user does, denying all that it asks; returns what it asked. */
    protected static String[] denyAsked(Activity activity) {
        Intent asked;
        do {
            asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction()));
        String[] names = asked.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[names.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        settle();
        return names;
    }

    /**
     * Runs job with every request failing as on a dropped network, then sets the network up again as MyApp does.
     * No error may go unhandled meanwhile: on a device one ends the app.
     */
    protected static void offline(Runnable job) {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        rxhttp.RxHttp.setOnParamAssembly(param -> {
            throw new java.io.UncheckedIOException("网络异常", new java.io.IOException());
        });
        try {
            job.run();
        } finally {
            com.galdara.itsg.netconfig.RxHttpManager.init(app());
            main.setUncaughtExceptionHandler(was);
        }
        org.junit.Assert.assertEquals(java.util.Collections.emptyList(), crashes);
    }

    /** Starts a load-more, which the layout takes once its refresh has settled (state None). */
    protected static void loadMore(com.scwang.smart.refresh.layout.SmartRefreshLayout smart) {
        waitFor(() -> smart.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        waitFor(smart::autoLoadMore);
    }

    /** A load-more that fails must end (the footer stops loading) and, where the page (if given) keeps pageNum, give its page back. */
    protected static void failedLoadMoreEnds(com.scwang.smart.refresh.layout.SmartRefreshLayout layout, Fragment page) {
        int pageNum = pageNum(page);
        offline(() -> {
            loadMore(layout);
            waitFor(() -> layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        });
        org.junit.Assert.assertEquals(pageNum, pageNum(page));
    }

    private static int pageNum(Fragment page) {
        for (Class<?> c = page == null ? null : page.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("pageNum");
                f.setAccessible(true);
                return f.getInt(page);
            } catch (NoSuchFieldException e) {
                // in the superclass, or not kept by this page
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return 0;
    }

    protected static JsonObject loginAs() {
        return loginAs("13800000000", "123456");
    }

    /** A form POST to the backend, with the session token when given. */
    protected static JsonObject post(String path, String token, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("sToken", token);
            }
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a page in the app's page host activity, as XPage does for a page opened in a new activity. */
    protected static <T extends Fragment> T openPage(Class<T> page, android.os.Bundle args) {
        Intent intent = new Intent(app(), BaseActivity.class).putExtra("xpage_page_class", page.getName());
        if (args != null) {
            intent.putExtra("xpage_page_args", args);
        }
        FragmentActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        waitFor(() -> current(activity) != null && current(activity).getView() != null);
        return page.cast(current(activity));
    }

    protected static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Starts the next activity the app asked for, as the system would. */
    protected static Activity followStartedActivity() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when some TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
