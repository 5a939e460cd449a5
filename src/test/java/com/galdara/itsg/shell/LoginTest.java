/*
 * Drives the login page through Robolectric against the test server. Each test builds
 * LoginActivity with openLogin, fills fields with type, presses with click and reads the outcome
 * from toasts, stored preferences, started activities or the server's users table. The login field
 * holds the activity from the last openLogin, and v, type and click all read views from its top
 * fragment, so openLogin must run first. Stored preferences are cleared before each test, and
 * forgotPasswordSetsNewPassword restores the changed server password in a finally block.
 */
package com.galdara.itsg.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.LoginActivity;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.core.webview.WebViewFragment;
import com.galdara.itsg.fragment.LoginFragment;
import com.galdara.itsg.fragment.home.ChangePasswordFragment;
import com.galdara.itsg.utils.SPUtils;
import com.galdara.itsg.utils.Utils;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** C1-C6 login and D1-D2 reset of the password from the login page. */
public class LoginTest extends AppTestCase {

    /** SPUtils keeps its preferences across tests: start each from a device with nothing stored. */
    @Before
    public void clearStore() {
        SPUtils.getDefault().clear();
    }

    /**
     * Set by openLogin and read by each view helper; it is null until then.
     */
    private FragmentActivity login;

    private FragmentActivity openLogin() {
        // setup drives the activity through create, start and resume, and the wait then needs the
        // login fragment with a view.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> current(login) instanceof LoginFragment && current(login).getView() != null);
        return login;
    }

    private <T extends View> T v(int id) {
        // Looks ids up in whichever fragment is on top now, so after a switch to another page the
        // same helper reads that page's views.
        return current(login).getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) v(id)).setText(text);
    }

    private void click(int id) {
        v(id).performClick();
        // Settling after the click runs the work the click posted, so a toast from a client-side
        // check can be read at once with lastToast.
        settle();
    }

    private String waitForStarted() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The next started activity is taken off the queue, so each call reports a new start; the
        // result is the class name of its component.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    /** C1: password login stores the session, sets the push alias and opens the main screen. */
    @Test
    public void passwordLogin() {
        openLogin();
        type(R.id.etAccount, "13800000000");
        type(R.id.etPassword, "123456");
        ((CheckBox) v(R.id.cbAgreePrivacy)).setChecked(true);
        click(R.id.sbLogin);
        // A successful login opens the main screen as a new activity.
        assertEquals(MainActivity.class.getName(), waitForStarted());
        assertEquals("1", SPUtils.getDefault().getString("userId"));
        // The password is kept only as its hash.
        assertEquals(Utils.sha256("123456"), SPUtils.getDefault().getString("password"));
        // app_list holds the permission keys stored at login, and sjzx must be among them.
        assertTrue(SPUtils.getDefault().getString("app_list").contains("sjzx"));
        assertTrue(SPUtils.getDefault().getString("ryToken").startsWith("ry-1-"));
        // The push alias stored in that preferences file is the account's phone.
        assertEquals("13800000000", app().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        // The stored token opens the session at the backend.
        assertEquals(0, post("shzl/app/sendMessageRedPoint", SPUtils.getDefault().getString("sToken")).get("code").getAsInt());
    }

    /** A2: the login page asks for location; a denial that may still be granted is asked again, one for good is not. */
    @Test
    public void deniedPermissionsAskedAgainUntilDeniedForGood() {
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both location permissions are denied before the page opens, so the page's request comes
        // back denied.
        shadowOf(app()).denyPermissions(location);
        openLogin();
        // With the rationale flag true, the denial can still be granted, so this first denyAsked
        // round runs while a request may be repeated.
        for (String p : location) shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        denyAsked(login);
        // With the flag false, the denial counts as final.
        for (String p : location) shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        denyAsked(login);
        // After the final denial, nothing has been started for a result.
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    /** C1/C3: the input checks in the code's order, and the backend's refusal shown as its message. */
    @Test
    public void loginChecksAndRefusals() {
        openLogin();
        // The checks run in order: phone, then password, then the agreement box, and only then the
        // backend, whose refusal arrives later and is waited for.
        click(R.id.sbLogin);
        assertEquals("请输入手机号", lastToast());
        type(R.id.etAccount, "13800000000");
        click(R.id.sbLogin);
        assertEquals("请输入密码", lastToast());
        type(R.id.etPassword, "654321");
        click(R.id.sbLogin);
        assertEquals("请先勾选同意《用户协议》 《隐私政策》", lastToast());
        ((CheckBox) v(R.id.cbAgreePrivacy)).setChecked(true);
        click(R.id.sbLogin);
        waitForToast("账号或密码错误");
        // A refused login starts no activity.
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // After switching to SMS mode, the earlier typed password does not satisfy the check,
        // which asks for the code instead.
        click(R.id.tvQuickLogin);
        click(R.id.sbLogin);
        assertEquals("请输入验证码", lastToast());
        type(R.id.etPassword, "000000");
        click(R.id.sbLogin);
        waitForToast("验证码错误");
        // Asking for a code for an unregistered number is refused by the backend.
        type(R.id.etAccount, "13900000000");
        click(R.id.rbCountDown);
        waitForToast("该手机号未注册");
    }

    /** C4: the two modes switch the hint, the code button and the forgot-password link. */
    @Test
    public void switchesModes() {
        openLogin();
        EditText password = v(R.id.etPassword);
        // Password mode is selected when the page opens.
        assertTrue(v(R.id.tvAccountLogin).isSelected());
        click(R.id.tvQuickLogin);
        assertEquals("请输入验证码", password.getHint().toString());
        assertEquals(View.VISIBLE, v(R.id.rbCountDown).getVisibility());
        assertEquals(View.GONE, v(R.id.tvForgetPassword).getVisibility());
        assertTrue(v(R.id.tvQuickLogin).isSelected());
        click(R.id.tvAccountLogin);
        assertEquals("请输入密码", password.getHint().toString());
        assertEquals(View.GONE, v(R.id.rbCountDown).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.tvForgetPassword).getVisibility());
    }

    /** C2 + C3: the SMS code is requested, then logs in; the stored password is then the empty one. */
    @Test
    public void smsLogin() {
        openLogin();
        click(R.id.tvQuickLogin);
        click(R.id.rbCountDown);
        // Requesting a code with no phone is refused before any request is sent.
        assertEquals("请输入手机号", lastToast());
        type(R.id.etAccount, "13800000000");
        click(R.id.rbCountDown);
        waitForToast("验证码发送成功");
        // After a code is sent, the code button is disabled.
        assertTrue(!v(R.id.rbCountDown).isEnabled());
        // lastSmsCode reads the code the server sent to this number.
        type(R.id.etPassword, server.lastSmsCode("13800000000"));
        ((CheckBox) v(R.id.cbAgreePrivacy)).setChecked(true);
        click(R.id.sbLogin);
        assertEquals(MainActivity.class.getName(), waitForStarted());
        assertEquals("1", SPUtils.getDefault().getString("userId"));
        // An SMS login stores the hash of the empty string as the password.
        assertEquals(Utils.sha256(""), SPUtils.getDefault().getString("password"));
    }

    /** C5: the agreement and privacy links open their pages in the app's web page. */
    @Test
    public void agreementLinksOpenPages() {
        openLogin();
        TextView privacy = v(R.id.tvPrivacyCon);
        assertEquals("我已阅读并同意 《用户协议》 和 《隐私政策》", privacy.getText().toString());
        // There are two clickable spans, in text order: the agreement first, then the privacy
        // policy.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"agreement.html", "index.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(privacy);
            settle();
            assertTrue(current(login) instanceof WebViewFragment);
            assertTrue(current(login).getArguments().getString(Utils.KEY_URL).endsWith("/privacy/" + pages[i]));
            // Popping the web page returns to the login fragment, so the next link is clicked from
            // the same state.
            login.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /** C6 + D1 + D2: forgot password in typed-phone mode, its checks, then login takes the new password. */
    @Test
    public void forgotPasswordSetsNewPassword() {
        String phone = "13800000003";
        openLogin();
        click(R.id.tvForgetPassword);
        waitFor(() -> current(login) instanceof ChangePasswordFragment && current(login).getView() != null);
        // A visible account row and a hidden name mean the page is in typed-phone mode.
        assertEquals(View.VISIBLE, v(R.id.llAccount).getVisibility());
        assertEquals(View.GONE, v(R.id.tvName).getVisibility());
        click(R.id.rbCountDown);
        assertEquals("请输入手机号", lastToast());
        type(R.id.etPhone, phone);
        click(R.id.rbCountDown);
        waitForToast("验证码发送成功");
        String code = server.lastSmsCode(phone);
        assertNotNull(code);

        // The checks run in order on the client: code, new password, then strength; only after
        // them does the backend check the code.
        click(R.id.sbChangePassword);
        assertEquals("验证码不能为空", lastToast());
        type(R.id.etAuthCode, "000000");
        click(R.id.sbChangePassword);
        assertEquals("新密码不能为空", lastToast());
        type(R.id.etNewPassword, "111111");
        click(R.id.sbChangePassword);
        // 111111 is refused as too simple, and the toast is read at once without a wait.
        assertEquals("密码过于简单", lastToast());
        // A wrong code is refused by the backend; the page shows its message and stays.
        type(R.id.etNewPassword, "abc123");
        click(R.id.sbChangePassword);
        waitForToast("验证码错误");
        assertTrue(current(login) instanceof ChangePasswordFragment);
        // After a refusal, the server's users table still holds the old password.
        assertEquals("123456", password(phone));
        try {
            type(R.id.etAuthCode, code);
            click(R.id.sbChangePassword);
            waitForToast("修改密码成功");
            // Success pops back to the login page, and the same activity then logs in with the new
            // password.
            waitFor(() -> current(login) instanceof LoginFragment && current(login).isVisible());
            assertEquals("abc123", password(phone));

            type(R.id.etAccount, phone);
            type(R.id.etPassword, "abc123");
            ((CheckBox) v(R.id.cbAgreePrivacy)).setChecked(true);
            click(R.id.sbLogin);
            assertEquals(MainActivity.class.getName(), waitForStarted());
            // The account that logs in is user 4.
            assertEquals("4", SPUtils.getDefault().getString("userId"));
        } finally {
            // Requests a fresh code and resets the password to 123456, so the account keeps its
            // starting password even when an assert above fails.
            post("shzl/app/smsSend", null, "PHONE", phone);
            post("shzl/app/forgetPassword", null, "phone", phone, "code", server.lastSmsCode(phone), "password", "123456");
        }
    }

    /**
     * Linear search of the server's users table by phone. It returns the password field as the
     * server keeps it, or null when no user has this phone.
     */
    private static String password(String phone) {
        for (JsonElement u : server.table("users")) {
            if (u.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return u.getAsJsonObject().get("password").getAsString();
            }
        }
        return null;
    }
}
