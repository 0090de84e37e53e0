/*
 * Covers the network settings menu of a bound alarm hub. The IP and APN flows do not send anything
 * themselves. They start an SMS intent to the hub's SIM number, and the test reads that intent's
 * target and body. The Contact ID flow saves and is read back when the screen is reopened. The APN
 * flow runs right after binding a new hub and ends on the main screen once the SMS activity
 * returns success.
 */
package com.talnoto.com.ui.network_setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.location.ActivityScanning;
import com.talnoto.com.ui.bind_device.BindSucceedActivity;
import com.talnoto.com.ui.bind_device.BindingSimActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network settings: the menu, the server IP by SMS, the Contact ID (00023/00024) and the APN after binding. */
public class NetworkSettingTest extends AppTestBase {

    /**
     * The hub's SIM number. It is given when binding, and every SMS below must be addressed to it.
     */
    private static final String SIM = "13700000000";

    private NetWorkActivity openMenu() throws Exception {
        // Registers the account (80001) and binds ALARM_HUB with SIM (00003) before signing in, so
        // the menu belongs to a hub that has a number.
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", ALARM_HUB, "name", "Home", "number", SIM);
        return openAccountEntry(signIn(), R.id.fragment_account_network, NetWorkActivity.class);
    }

    @Test
    public void serverIpGoesToTheHubBySmsAndIsShownAgain() throws Exception {
        NetWorkActivity menu = openMenu();
        // For this hub the APN entry is hidden while Contact ID is shown.
        assertEquals(View.GONE, menu.findViewById(R.id.network_apn_set).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.network_contact_ID).getVisibility());
        click(menu, R.id.network_service_IP);
        IpSetActvity ip = next(menu, IpSetActvity.class);
        type(ip, R.id.edit_set_ip, "203.0.113.5");
        type(ip, R.id.edit_set_port, "7000");
        click(ip, R.id.ip_confirm);
        // The confirm click starts an SMS activity, and the test reads back the intent it started.
        Intent sms = shadowOf(ip).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + SIM, sms.getDataString());
        // The body carries the IP and the port joined by a comma, between #-separated fields.
        assertEquals("860755#IP#203.0.113.5,7000#", sms.getStringExtra("sms_body"));

        // Reopening shows the last IP and port typed, so they are kept after the SMS is started.
        click(menu, R.id.network_service_IP);
        IpSetActvity again = next(menu, IpSetActvity.class);
        assertEquals("203.0.113.5", text(again, R.id.edit_set_ip));
        assertEquals("7000", text(again, R.id.edit_set_port));
    }

    @Test
    public void contactIdNeedsFourDigitsAndIsSavedWithItsReports() throws Exception {
        NetWorkActivity menu = openMenu();
        click(menu, R.id.network_contact_ID);
        ContactIDActivity cid = next(menu, ContactIDActivity.class);
        String[] reports = cid.getResources().getStringArray(R.array.contact_id_report);
        // Waits until the dialog is no longer showing before typing.
        waitUntil(() -> !dialog().isShowing());
        // Three digits are refused with a length toast and the screen stays open; four are needed.
        type(cid, R.id.edit_set_cid, "123");
        click(cid, R.id.ip_confirm);
        assertEquals(cid.getString(R.string.contact_cid_error_cid_code_length), toast());
        assertFalse(cid.isFinishing());
        click(cid, R.id.report_info_linear);
        // Rows 0 and 2 of the report list are ticked and row 1 is left unticked, which the
        // reopened summary must mirror.
        row(dialog().findViewById(R.id.recycler), 0).performClick();
        row(dialog().findViewById(R.id.recycler), 2).performClick();
        clickInDialog(R.id.btn_confirm);
        type(cid, R.id.edit_set_cid, "1234");
        click(cid, R.id.ip_confirm);
        waitUntil(() -> cid.isFinishing() && cid.getString(R.string.operate_succeed).equals(toast()));

        click(menu, R.id.network_contact_ID);
        ContactIDActivity again = next(menu, ContactIDActivity.class);
        // The saved code appears only after the screen loads, hence the wait.
        waitUntil(() -> "1234".equals(text(again, R.id.edit_set_cid)));
        String shown = text(again, R.id.report_info);
        // The shown text is the assertion message, so a failure prints it.
        assertTrue(shown, shown.contains(reports[0]) && !shown.contains(reports[1]) && shown.contains(reports[2]));
    }

    @Test
    public void apnAfterBindingGoesToTheNewHubBySms() throws Exception {
        MainActivity main = signIn();
        // With no hub bound yet, signing in shows a popup list of hubs.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        ListView hubs = shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_popup_list);
        camera(ALARM_HUB);
        // The last popup entry leads to the scanning screen for adding a hub.
        hubs.getAdapter().getView(hubs.getAdapter().getCount() - 1, null, hubs).performClick();
        Activity scanning = next(main, ActivityScanning.class);
        // Scanning moves on to asking for the new hub's SIM number.
        BindingSimActivity sim = next(scanning, BindingSimActivity.class);
        type(sim, R.id.sim_binding_telphone_num, SIM);
        click(sim, R.id.sim_binding_save);
        BindSucceedActivity bound = next(sim, BindSucceedActivity.class);
        // From the success screen, this text view opens the APN setup.
        click(bound, R.id.activity_bind_succeed_textView2);
        SetAPNActivity apn = next(bound, SetAPNActivity.class);
        type(apn, R.id.set_apn_when_add_new_apn_et, "internet");
        type(apn, R.id.set_apn_when_add_new_name_et, "guest");
        type(apn, R.id.set_apn_when_add_new_psw_et, "pw1");
        click(apn, R.id.set_apn_when_add_new_confirm);
        Intent sms = shadowOf(apn).getNextStartedActivity();
        assertEquals("smsto:" + SIM, sms.getDataString());
        // APN, user name and password are sent in that order, separated by commas.
        assertEquals("860755#APN#internet,guest,pw1#", sms.getStringExtra("sms_body"));
        // Returning RESULT_OK from the SMS activity moves the flow on to the main screen.
        shadowOf(apn).receiveResult(sms, Activity.RESULT_OK, null);
        next(apn, MainActivity.class);
    }
}
