/*
 * Drives the notification settings screen, reached from the account tab through system settings,
 * against the test server. Each test signs in with a bound hub, may seed the server's switches
 * with a post before opening the screen, then taps boxes and checks both the screen and the
 * server, whose values switches() reads back. Loads and saves happen after the screen is shown, so
 * checks on them go through waitUntil. The push test also reads the app's jpush and mipush
 * preference files to see whether registration was dropped or renewed.
 */
package com.talnoto.com.account;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.service.DaemonService;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.system_set.SystemSetActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification settings: the server's switches, push on and off, keeping the app running. */
public class ActivityMessageWarnTest extends AppTestBase {

    @Test
    public void loadsAndSavesAlarmSoundAndEmailSwitches() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        // Seeds alarm on and email off; the loaded screen shows these as the ring box checked and
        // the shake box unchecked.
        post("00068", "UserName", PHONE, "imei", ALARM_HUB, "alarm_switch", "1", "email_switch", "0");
        ActivityMessageWarn warn = open(main);
        // Waits on the shake box going unchecked, which marks that the server's values have
        // reached the screen.
        waitUntil(() -> !box(warn, R.id.emei_warn_shake).isChecked());
        assertTrue(box(warn, R.id.message_warn_ring).isChecked());

        click(warn, R.id.message_warn_ring);
        waitUntil(() -> switches().get("alarm_switch").getAsString().equals("0"));
        // Finishing and reopening makes a new screen load from the server again, so the saved ring
        // value is checked end to end.
        warn.finish();
        ActivityMessageWarn again = open(main);
        waitUntil(() -> !box(again, R.id.message_warn_ring).isChecked());
        assertFalse(box(again, R.id.emei_warn_shake).isChecked());
    }

    @Test
    public void pushOffAndOnReRegistersWithPushServices() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        post("00068", "UserName", PHONE, "imei", ALARM_HUB, "alarm_switch", "0", "email_switch", "1");
        MyApplication.sharedInstance().setPhone_brands("XIAOMI"); // a Xiaomi phone, as the start screen records it
        ActivityMessageWarn warn = open(main);
        waitUntil(() -> !box(warn, R.id.message_warn_ring).isChecked()); // the server's switches are shown
        // Clears earlier toasts so the final null check sees only toasts raised by the two taps
        // below.
        org.robolectric.shadows.ShadowToast.reset();

        // Turning push off unchecks and locks the other boxes, empties the jpush alias, drops the
        // mipush appId, and saves email_switch as 0 on the server; turning it back on reverses
        // each of these.
        click(warn, R.id.message_warn_is_get_notify);
        assertFalse(box(warn, R.id.message_warn_ring).isChecked());
        assertFalse(box(warn, R.id.emei_warn_shake).isClickable());
        assertEquals("", prefs("jpush").getString("alias", null));
        assertFalse(prefs("mipush").contains("appId"));
        waitUntil(() -> switches().get("email_switch").getAsString().equals("0"));

        click(warn, R.id.message_warn_is_get_notify);
        assertTrue(box(warn, R.id.emei_warn_shake).isClickable());
        assertEquals(PHONE, prefs("jpush").getString("alias", null));
        assertTrue(prefs("mipush").contains("appId"));
        waitUntil(() -> switches().get("email_switch").getAsString().equals("1"));
        assertEquals(null, toast()); // no failed request
    }

    @Test
    public void alwaysRunningStopsAndStartsDaemon() throws Exception {
        ActivityMessageWarn warn = open(signInWithHub(ALARM_HUB));
        // Clears services started during sign-in, so the next started service is the one this tap
        // causes.
        shadowOf(app).clearStartedServices();

        click(warn, R.id.allow_always_running);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        // The default passed here is the opposite of the expected value, so a missing daemonFlag
        // extra fails the check.
        assertFalse(started.getBooleanExtra("daemonFlag", true));
        assertNull(shadowOf(app).getNextStoppedService()); // the service stops itself once in the foreground

        click(warn, R.id.allow_always_running);
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("daemonFlag", false));
    }

    private static ActivityMessageWarn open(MainActivity main) {
        accountTab(main);
        click(main, R.id.fragment_account_system_set);
        SystemSetActivity set = next(main, SystemSetActivity.class);
        click(set, R.id.system_set_message_remind);
        return next(set, ActivityMessageWarn.class);
    }

    private static CheckBox box(ActivityMessageWarn warn, int id) {
        return (CheckBox) warn.findViewById(id);
    }

    /** The notification switches the server holds for PHONE. */
    private static JsonObject switches() {
        // Rethrows the post's checked exceptions unchecked, so the condition lambdas above can
        // call this without handling them.
        try {
            return post("90068", "UserName", PHONE, "imei", ALARM_HUB).getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private android.content.SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
