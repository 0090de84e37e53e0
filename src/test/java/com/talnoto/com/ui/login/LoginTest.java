/*
 * Drives the phone-number and password login screens against the Server class, and checks the
 * toasts, saved preferences, started services and next screens at each step. Tests that need a
 * working password step post an account with PHONE and PASSWORD first, while signIn runs the full
 * path for tests that only need a logged-in main screen. The unreachable-server test stops and
 * restarts Server in the middle, so its steps must keep their order.
 */
package com.talnoto.com.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.receiver.GoogleService;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.welcome.WelcomeActivity;
import com.talnoto.com.util.AESUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Phone number and password screens, auto-login at start and the forgotten password. */
public class LoginTest extends AppTestBase {

    @Test
    public void rightPasswordLogsInAndSavesTheAccount() throws Exception {
        // The subscriber ID set here must begin with the 460 that the mcc check below expects, so
        // changing one means changing the other.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
        MainActivity main = signIn();
        assertEquals(main.getString(R.string.loading_succeed), toast());
        // The login sends the SIM's country code, not its whole subscriber ID.
        assertEquals("460", Server.phone(PHONE).get("mcc"));
        SharedPreferences prefs = app.getSharedPreferences("fortress", Context.MODE_PRIVATE);
        assertEquals(PHONE, prefs.getString("userName", null));
        // The stored password must differ from the plain one and still decrypt back to it with
        // AESUtil's key, so together the two checks prove it is stored encrypted.
        assertNotEquals(PASSWORD, prefs.getString("userPsw", null));
        assertEquals(PASSWORD, AESUtil.decrypt(AESUtil.AESkey, prefs.getString("userPsw", null)));
        // The login started the push-token service; it runs and ends cleanly.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GoogleService.class.getName(), service.getComponent().getClassName());
        // Runs the captured service through create, start and destroy, which passes only if none
        // of these throws.
        Robolectric.buildService(GoogleService.class, service).create().startCommand(0, 1).destroy();
    }

    @Test
    public void emptyShortOrWrongPasswordIsRefused() throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        // With the field empty the click is refused before any request, so the toast is checked at
        // once, without waitUntil.
        click(phone, R.id.loading_next_bt);
        assertEquals(phone.getString(R.string.please_input_num), toast());
        type(phone, R.id.loading_input_telphone_num, PHONE);
        click(phone, R.id.loading_next_bt);
        LoginInputPasswordActivity password = next(phone, LoginInputPasswordActivity.class);
        click(password, R.id.login_input_password);
        assertEquals(password.getString(R.string.please_input_password), toast());
        // Five characters draws the length error rather than a request to the server.
        type(password, R.id.input_psd_edittext, "12345");
        click(password, R.id.login_input_password);
        assertEquals(password.getString(R.string.password_length_error), toast());
        type(password, R.id.input_psd_edittext, "wrong-password");
        click(password, R.id.login_input_password);
        // A wrong password needs the server's answer, so the toast is awaited; the same error text
        // must then be the field's hint, and no screen may have opened.
        String error = password.getString(R.string.error_code_1002);
        waitUntil(() -> error.equals(toast()));
        assertEquals(error, ((EditText) password.findViewById(R.id.input_psd_edittext)).getHint().toString());
        assertNull(shadowOf(password).getNextStartedActivity());
    }

    @Test
    public void backAtTheTaskRootKeepsTheLoginScreen() {
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        phone.onBackPressed();
        assertFalse(phone.isFinishing());
    }

    @Test
    public void unreachableServerIsReportedOnPhoneAndForgottenPasswordScreens() throws Exception {
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        type(phone, R.id.loading_input_telphone_num, PHONE);
        // Stopping Server before the click makes the phone-number step fail to connect, and that
        // error arrives asynchronously, hence the wait.
        Server.stop();
        click(phone, R.id.loading_next_bt);
        String error = phone.getString(R.string.can_not_connect_server);
        waitUntil(() -> error.equals(toast()));
        assertNull(shadowOf(phone).getNextStartedActivity());
        // Restarting on 6081 and posting the account lets the next click reach the password
        // screen, so the app must be calling that port.
        Server.start(6081);
        post("80001", "name", PHONE, "password", PASSWORD);
        click(phone, R.id.loading_next_bt);
        LoginInputPasswordActivity password = next(phone, LoginInputPasswordActivity.class);
        Server.stop();
        // Clears earlier toasts so the wait below cannot be met by the connection error already
        // shown on the phone screen.
        ShadowToast.reset();
        click(password, R.id.forget_password);
        next(password, ForgetPasswordActivity.class);
        waitUntil(() -> error.equals(toast()));
    }

    @Test
    public void nextStartLogsInBySelf() throws Exception {
        // signIn leaves the account saved, which lets a fresh WelcomeActivity pass through the
        // phone screen, prefilled with PHONE, to the main screen without any typing.
        signIn();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        LoginInputPhoneNoActivity phone = next(welcome, LoginInputPhoneNoActivity.class);
        assertEquals(PHONE, text(phone, R.id.loading_input_telphone_num));
        next(phone, MainActivity.class);
    }

    @Test
    public void forgottenPasswordShowsTheAnswer() throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        type(phone, R.id.loading_input_telphone_num, PHONE);
        click(phone, R.id.loading_next_bt);
        LoginInputPasswordActivity password = next(phone, LoginInputPasswordActivity.class);
        click(password, R.id.forget_password);
        ForgetPasswordActivity forget = next(password, ForgetPasswordActivity.class);
        // The expected answer is text1, then PHONE, then text2, joined with nothing between them.
        String answer = forget.getString(R.string.password_register_text1) + PHONE
                + forget.getString(R.string.password_register_text2);
        waitUntil(() -> answer.equals(text(forget, R.id.password_register_text)));
    }
}
