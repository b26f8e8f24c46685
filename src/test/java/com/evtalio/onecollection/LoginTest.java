/*
 * Tests the login flow on the real screens against the backend. It covers what the splash does
 * without a session, logging in with the code the backend issued, what the next screen shows,
 * refusals, the get-code button's state, the no-account call and the server-address dialog. The
 * stored session, read back through session(), tells a successful login from a refused one.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.onecollection.activity.LoginActivity;
import com.evtalio.onecollection.activity.PersonalInfoActivity;
import com.evtalio.onecollection.activity.SplashActivity;
import com.evtalio.onecollection.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends BackendTest {

    private static String session() {
        // Reads session_key from the app's preferences; the refused-login test expects an empty
        // string when nothing was stored.
        return PreferenceUtil.getString2(RuntimeEnvironment.getApplication(), "session_key");
    }

    /** Types the phone, asks for a code, reads it from the backend's log and logs in with it. */
    private LoginActivity requestCode(String phone) {
        LoginActivity login = Host.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        login.findViewById(R.id.get_check_code).performClick();
        // Returns as soon as the backend has issued a code; callers type the code and press login
        // themselves.
        Host.waitFor("sms code", () -> backend.smsCode(phone) != null);
        return login;
    }

    @Test
    public void splashOpensLoginWithoutSession() {
        Activity splash = Host.launch(SplashActivity.class);
        // Runs three seconds of main-looper time so that work the splash has posted can start the
        // next screen before it is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Host.follow(splash) instanceof LoginActivity);
    }

    @Test
    public void loginWithSmsCodeStoresSessionAndOpensPersonalInfo() {
        LoginActivity login = requestCode("13800000001");
        TextView getCode = login.findViewById(R.id.get_check_code);
        // While the countdown runs, the button's text ends in s, and the test checks that it is
        // not clickable.
        Host.waitFor("countdown", () -> getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isClickable());
        ((EditText) login.findViewById(R.id.sms_et)).setText(backend.smsCode("13800000001"));
        login.findViewById(R.id.login_btn).performClick();
        Host.waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        // A successful login stores a 32-character session key, and the push alias is set to the
        // phone number.
        assertEquals(32, session().length());
        assertTrue(Host.follow(login) instanceof PersonalInfoActivity);
        assertEquals("13800000001", cn.jpush.android.api.JPushInterface.getAlias(login));
    }

    @Test
    public void personalInfoShowsWhatLoginReturned() {
        LoginActivity login = requestCode("13800000001");
        ((EditText) login.findViewById(R.id.sms_et)).setText(backend.smsCode("13800000001"));
        login.findViewById(R.id.login_btn).performClick();
        Host.waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity info = Host.follow(login);
        // The expected values are those of this phone's collector in the backend's seed.
        assertEquals("王磊", ((TextView) info.findViewById(R.id.name_right_tv)).getText().toString());
        assertEquals("110101199001011234", ((TextView) info.findViewById(R.id.id_card_right_tv)).getText().toString());
        assertEquals("安信催收服务有限公司", ((TextView) info.findViewById(R.id.group_right_tv)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = requestCode("13800000002");
        // Picks a code that surely differs from the one issued: 000000, or 111111 when the backend
        // issued 000000.
        String wrong = backend.smsCode("13800000002").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.sms_et)).setText(wrong);
        login.findViewById(R.id.login_btn).performClick();
        Host.waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", session());
        assertFalse(login.isFinishing());
    }

    @Test
    public void getCodeStaysOffUntilTheNumberIsComplete() {
        LoginActivity login = Host.launch(LoginActivity.class);
        TextView getCode = login.findViewById(R.id.get_check_code);
        EditText phone = login.findViewById(R.id.phone_et);
        phone.setText("1380000");
        // Seven digits leave the button off, eleven turn it on, and clearing the field turns it
        // off again.
        assertFalse(getCode.isClickable());
        phone.setText("13800000001");
        assertTrue(getCode.isClickable());
        phone.setText("");
        assertFalse(getCode.isClickable());
    }

    @Test
    public void noAccountShowsThePlatformsPhone() {
        LoginActivity login = Host.launch(LoginActivity.class);
        login.findViewById(R.id.no_account_tv).performClick();
        Host.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("4008001234"));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        Activity prompt = Host.follow(login);
        shadowOf(prompt.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // No system permission dialog runs here, so the grant is set on the shadow and the result
        // callback is called by hand with request code 1.
        prompt.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CALL_PHONE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        android.content.Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void serverDialogStoresTheTypedAddressAndRestartsLogin() {
        LoginActivity login = Host.launch(LoginActivity.class);
        // A long press on the title opens the server-address dialog.
        login.findViewById(R.id.title).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input_url)).setText("http://127.0.0.1:9/");
        dialog.findViewById(R.id.confirm_btn).performClick();
        // The address is stored under base_url_key in the config preferences, the same setting
        // Host.startBackend uses to point the app at the backend; login then finishes and starts
        // itself again.
        assertEquals("http://127.0.0.1:9/", RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("base_url_key", ""));
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
