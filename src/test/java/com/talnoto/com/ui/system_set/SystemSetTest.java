/*
 * Tests sign-out and password change from the system settings of the account tab. openSystemSet
 * signs in and opens the settings. changePassword builds on it by opening the change screen and
 * typing the old password and the new one twice, and it leaves the finish click to each test.
 * Sign-out is checked through its confirm dialog, the stored auto-login flag, the prefilled phone
 * number and where a push opened afterwards leads. The password tests check each refusal toast in
 * turn, then check that the server accepts the new password and refuses the old one.
 */
package com.talnoto.com.ui.system_set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.login.ForgetPasswordActivity;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign out and the account password, from the system settings of the account tab. */
public class SystemSetTest extends AppTestBase {

    /** Signs in and opens the system settings from the account tab. */
    private SystemSetActivity openSystemSet() throws Exception {
        MainActivity main = signIn();
        click(main, R.id.account);
        click(main, R.id.fragment_account_set_system);
        return next(main, SystemSetActivity.class);
    }

    /** Opens the change-password screen from the system settings and types the three passwords. */
    private ChangeProfilePasswordActivity changePassword(String old, String new1, String new2) throws Exception {
        SystemSetActivity set = openSystemSet();
        click(set, R.id.system_set_change_psw);
        ChangeProfilePasswordActivity change = next(set, ChangeProfilePasswordActivity.class);
        type(change, R.id.account_manage_old_psw, old);
        type(change, R.id.account_manage_new_psw1, new1);
        type(change, R.id.account_manage_new_psw2, new2);
        return change;
    }

    @Test
    public void signOutReturnsToThePhoneNumberScreenWithoutAutoLogin() throws Exception {
        SystemSetActivity set = openAccountEntry(signInWithHub(ALARM_HUB), R.id.fragment_account_set_system, SystemSetActivity.class);
        click(set, R.id.system_set_sign_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.quit_and_reloading), ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm).performClick();
        LoginInputPhoneNoActivity phone = next(set, LoginInputPhoneNoActivity.class);
        // The flag is read with a default of true, so the assertion passes only if sign-out wrote
        // false into the "fortress" preferences.
        assertFalse(app.getSharedPreferences("fortress", Context.MODE_PRIVATE).getBoolean("autoLoading", true));
        assertEquals(PHONE, text(phone, R.id.loading_input_telphone_num));
        // Runs pending main-looper work so that any delayed start is recorded before the test
        // checks that nothing else was started.
        idle();
        assertNull(shadowOf(phone).getNextStartedActivity());
        // A push opened after sign-out leads to the phone-number screen, not the hub's log.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":1,\"imei\":\"" + ALARM_HUB + "\"}"));
        idle();
        // getNextStartedActivity takes the recorded start off the queue, so after the earlier null
        // result this start can only come from the broadcast.
        assertEquals(LoginInputPhoneNoActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        ChangeProfilePasswordActivity change = changePassword(PASSWORD, "newsecret1", "newsecret1");
        click(change, R.id.account_manage_finish);
        waitUntil(change::isFinishing);
        assertEquals(change.getString(R.string.change_succeed), toast());
        // Logging in with the old password now gets ret 1002, the same code whose message the
        // change screen shows for a wrong old password.
        assertEquals(1002, post("10002", "name", PHONE, "password", PASSWORD).get("ret").getAsInt());
        // The next start logs in by itself with the new password.
        next(start(LoginInputPhoneNoActivity.class), MainActivity.class);
    }

    @Test
    public void changeRefusesBadInputAndOffersTheForgottenPassword() throws Exception {
        // The empty repeat is the first refusal the sequence checks, before the mismatch and the
        // length checks.
        ChangeProfilePasswordActivity change = changePassword(PASSWORD, "newsecret1", "");
        click(change, R.id.account_manage_finish);
        assertEquals(change.getString(R.string.please_input_password_again), toast());
        type(change, R.id.account_manage_new_psw2, "newsecret2");
        click(change, R.id.account_manage_finish);
        assertEquals(change.getString(R.string.new_password_not_consistent), toast());
        // "short" has five characters; the two entries match but are refused for their length.
        type(change, R.id.account_manage_new_psw1, "short");
        type(change, R.id.account_manage_new_psw2, "short");
        click(change, R.id.account_manage_finish);
        assertEquals(change.getString(R.string.password_length_error), toast());
        // With valid new passwords, only the wrong old password is left, so the server's 1002
        // message is toasted and the screen stays open.
        type(change, R.id.account_manage_old_psw, "not-the-password");
        type(change, R.id.account_manage_new_psw1, "newsecret1");
        type(change, R.id.account_manage_new_psw2, "newsecret1");
        click(change, R.id.account_manage_finish);
        String error = change.getString(R.string.error_code_1002);
        // The reply from the server arrives asynchronously, so the test polls for the toast
        // instead of asserting it at once.
        waitUntil(() -> error.equals(toast()));
        assertFalse(change.isFinishing());
        // The forgotten-password link opens ForgetPasswordActivity, and that screen comes to show
        // the signed-in phone number.
        click(change, R.id.account_manage_get_psw);
        ForgetPasswordActivity forget = next(change, ForgetPasswordActivity.class);
        waitUntil(() -> text(forget, R.id.password_register_text).contains(PHONE));
    }
}
