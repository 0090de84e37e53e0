/*
 * Opens the server-domain screen from the phone-number screen and checks what it stores under
 * "domain" in the "fortress" preferences. Empty and unreadable input is refused with a toast and
 * the screen stays open. Accepted input is cut down to its host, saved, and shown as the hint when
 * the screen is opened again. Both domain statics are restored after each test because a change to
 * them would outlive it.
 */
package com.talnoto.com.start;

import android.content.Context;
import android.widget.EditText;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server-domain screen opened from the phone-number screen. */
public class ActivityServiceTest extends AppTestBase {

    /**
     * Read when the test instance is built, before the test body can change the static. JUnit
     * builds one instance per test method.
     */
    private final String domain = FinalVariableLibrary.domain_name;

    @After
    public void restoreDomain() {
        FinalVariableLibrary.domain_name = domain;
        FinalVariableLibrary.domain_name_changged = false;
    }

    /** Opens the domain screen from the phone-number screen. */
    private ActivityService open() {
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        click(phone, R.id.service_changged);
        return next(phone, ActivityService.class);
    }

    @Test
    public void savesTheDomainAndRefusesAnEmptyOne() {
        ActivityService service = open();
        click(service, R.id.service_save_bt);
        assertEquals(service.getString(R.string.input_content_can_not_null), toast());
        assertFalse(service.isFinishing());
        // Port and path are dropped on save, so "alarm.example:8080/api" is stored as
        // "alarm.example".
        type(service, R.id.service_input_edit, "alarm.example:8080/api");
        click(service, R.id.service_save_bt);
        assertEquals(service.getString(R.string.change_succeed), toast());
        assertTrue(service.isFinishing());
        assertEquals("alarm.example", app.getSharedPreferences("fortress", Context.MODE_PRIVATE).getString("domain", null));
        // A second screen is opened on purpose, so the hint comes from the saved value rather than
        // from the first screen's field.
        assertEquals("alarm.example", ((EditText) open().findViewById(R.id.service_input_edit)).getHint().toString());
    }

    @Test
    public void refusesAnUnreadableAddressAndKeepsTheHostOfASecureOne() {
        ActivityService service = open();
        // The text after the colon is not all digits, so the address is refused with
        // domain_invalid.
        type(service, R.id.service_input_edit, "alarm.example:80a");
        click(service, R.id.service_save_bt);
        assertEquals(service.getString(R.string.domain_invalid), toast());
        assertFalse(service.isFinishing());
        // The scheme is stripped too, so only "secure.example" is stored.
        type(service, R.id.service_input_edit, "https://secure.example");
        click(service, R.id.service_save_bt);
        assertTrue(service.isFinishing());
        assertEquals("secure.example", app.getSharedPreferences("fortress", Context.MODE_PRIVATE).getString("domain", null));
    }
}
