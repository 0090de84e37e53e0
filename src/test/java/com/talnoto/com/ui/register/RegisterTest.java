/*
 * Walks an unregistered number from the phone-number screen, through the offer to register, to the
 * new-password screen, then checks what that screen accepts. A valid pair of passwords signs in
 * and lands on the main screen. The next start of the phone-number screen then goes straight to
 * the main screen. The second test enters bad inputs one at a time and checks each refusal toast.
 */
package com.talnoto.com.ui.register;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registration of an unknown number from the phone-number screen. */
public class RegisterTest extends AppTestBase {

    /** Types the unknown number PHONE and follows the offer to register it. */
    private ActivityNewPassword1 openRegistration() {
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        type(phone, R.id.loading_input_telphone_num, PHONE);
        click(phone, R.id.loading_next_bt);
        RegisterTextActivity hint = next(phone, RegisterTextActivity.class);
        // The hint quotes the typed number back in its question.
        assertEquals("The number " + PHONE + " is not registered yet. Register it now?", text(hint, R.id.register_hint_text));
        click(hint, R.id.register_hint_button);
        return next(hint, ActivityNewPassword1.class);
    }

    @Test
    public void unknownNumberRegistersLogsInAndLogsInBySelfNextTime() {
        // The subscriber ID is set before registering so the login that follows can read it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
        ActivityNewPassword1 register = openRegistration();
        type(register, R.id.change_psw_text1, PASSWORD);
        type(register, R.id.change_psw_text2, PASSWORD);
        click(register, R.id.new_password_finish);
        // Finishing registration signs in straight away.
        next(register, MainActivity.class);
        assertEquals(register.getString(R.string.loading_succeed), toast());
        // The login after registering sends the SIM's country code, not its whole subscriber ID.
        assertEquals("460", Server.phone(PHONE).get("mcc"));
        // The saved password is the one the next start logs in with.
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        // No number is typed this time, so reaching the main screen depends on what the
        // registration stored.
        next(phone, MainActivity.class);
    }

    @Test
    public void emptyShortOrDifferentPasswordsAreRefused() {
        ActivityNewPassword1 register = openRegistration();
        // Refusals come in the order the screen checks: empty first field, empty second field,
        // length, then mismatch.
        click(register, R.id.new_password_finish);
        assertEquals(register.getString(R.string.please_input_password), toast());
        type(register, R.id.change_psw_text1, PASSWORD);
        click(register, R.id.new_password_finish);
        assertEquals(register.getString(R.string.please_input_password_again), toast());
        type(register, R.id.change_psw_text2, "12345");
        click(register, R.id.new_password_finish);
        // "12345" also differs from PASSWORD, yet the length toast shows, so length is checked
        // before the two entries are compared.
        assertEquals(register.getString(R.string.password_length_error), toast());
        type(register, R.id.change_psw_text2, PASSWORD + "x");
        click(register, R.id.new_password_finish);
        assertEquals(register.getString(R.string.new_password_not_consistent), toast());
        // None of the refused attempts leaves the screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
