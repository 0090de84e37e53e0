/*
 * Tests both hub Wi-Fi set-up routes, AP mode and smart config, against a Hub started by the test
 * with the home network and a password, while the phone's Wi-Fi is faked through Robolectric's
 * WifiManager shadow. Route tests sign in on the home network, open the Wi-Fi mode screen from the
 * account tab, enter a password and wait for the result dialog, then check its text and the plugid
 * stored in the fortress preferences. A mismatched hub password, a different hub id or a 5 GHz
 * network must each end in a refusal or a failure.
 */
package com.talnoto.com.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.location.ActivityScanning;
import com.talnoto.com.ui.bind_device.BindSucceedActivity;
import com.talnoto.com.ui.bind_device.BindingIMEIActivity;
import com.talnoto.com.ui.bind_device.BindingSimActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.hub.Hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hub Wi-Fi set-up from the account tab and after binding: AP mode, smart config, back. */
public class WifiSetupTest extends AppTestBase {

    private static final String HOME = "HomeNet";
    private static final String HOME_BSSID = "02:00:00:00:00:01";
    private static final String HOME_PASSWORD = "home-pass-1";
    private static final String HUB_BSSID = "02:00:00:00:00:15";
    /** DhcpInfo gateways (first octet in the lowest byte): the home router, and the hub's own access point. */
    private static final int HOME_GATEWAY = 0x0101A8C0;
    private static final int HUB_GATEWAY = 0x0100007F;

    /**
     * Set by openWifiSetup or by a test; stays null in the binding test, which starts no hub.
     */
    private Hub hub;

    @After
    public void stopHub() throws Exception {
        // Guarded because the binding test starts no hub.
        if (hub != null) {
            hub.stop();
        }
    }

    /** Puts the phone on a Wi-Fi network, as the system would report it. */
    private void joinWifi(String ssid, String bssid, int mhz, int gateway) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setFrequency(mhz);
        // COMPLETED together with the connection info below makes the phone look associated to
        // that network.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        wifi.setWifiEnabled(true);
        // Both connection info and DHCP info are replaced, so a later call moves the phone fully
        // to another network.
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = gateway;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** Signs in on the home network and opens the account tab's Wi-Fi entry. */
    private Activity_wifi_mode openWifiSetup(String hubPassword) throws Exception {
        hub = Hub.start(ALARM_HUB, HUB_BSSID, HOME, HOME_BSSID, hubPassword);
        // 2437 MHz lies in the 2.4 GHz band, which AP mode accepts; 5180 MHz in the 5 GHz band
        // makes it refuse.
        joinWifi(HOME, HOME_BSSID, 2437, HOME_GATEWAY);
        MainActivity main = signIn();
        click(main, R.id.account);
        click(main, R.id.fragment_account_wifi);
        return next(main, Activity_wifi_mode.class);
    }

    /** On the AP-mode screen, enters the password and confirms; returns the next screen. */
    private Activity_wifi_learn apMode(Activity_wifi_mode mode, String password) {
        // btn1 opens AP mode, whose settings screen must prefill the current SSID.
        click(mode, R.id.btn1);
        ActivityWIFISetting0 setting = next(mode, ActivityWIFISetting0.class);
        assertEquals(HOME, text(setting, R.id.ap_wifi_text));
        type(setting, R.id.wifi_password_ap, password);
        click(setting, R.id.wifi_confire_ap);
        return next(setting, Activity_wifi_learn.class);
    }

    /** Waits until the set-up dialog shows its outcome (the button turns to OK); returns the dialog. */
    private static Dialog outcome(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls the positive button's text because the set-up finishes in the background; it turns
        // to esptouch_confirm for success and failure alike, as the tests below rely on.
        waitUntil(() -> screen.getString(R.string.esptouch_confirm).equals(text(dialog, R.id.wifi_dialog_positive_button)));
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String plugid() {
        return app.getSharedPreferences("fortress", Context.MODE_PRIVATE).getString("plugid", null);
    }

    @Test
    public void apModeSendsHomeWifiToHubAndShowsItsId() throws Exception {
        Activity_wifi_learn learn = apMode(openWifiSetup(HOME_PASSWORD), HOME_PASSWORD);
        click(learn, R.id.wifi_confire0);
        // While still on the home network the screen only toasts a request to join the hub's
        // Wi-Fi.
        assertEquals(learn.getString(R.string.connect_plug_wifi), toast());
        joinWifi("Hub-AP", HUB_BSSID, 2437, HUB_GATEWAY);
        click(learn, R.id.wifi_confire0);
        Dialog dialog = outcome(learn);
        // On success the dialog shows the hub's IMEI after plug_id, and the same IMEI is saved as
        // plugid.
        assertEquals(learn.getString(R.string.esptouch_suceess) + "\n" + learn.getString(R.string.plug_id) + ALARM_HUB + "\n",
                text(dialog, R.id.wifi_dialog_textview));
        assertEquals(ALARM_HUB, plugid());
        dialog.findViewById(R.id.wifi_dialog_positive_button).performClick();
        next(learn, MainActivity.class);
    }

    @Test
    public void apModeRefusesFiveGhzAndNoNetworkAndReportsHubSilence() throws Exception {
        // The hub is given a different password from the one typed later, so this AP-mode run must
        // end in esptouch_fail.
        Activity_wifi_mode mode = openWifiSetup("other-pass");
        // 5180 MHz is a 5 GHz channel: the settings screen shows its tip and the confirm tap only
        // toasts not_5g_wifi.
        joinWifi(HOME, HOME_BSSID, 5180, HOME_GATEWAY);
        click(mode, R.id.btn1);
        ActivityWIFISetting0 setting = next(mode, ActivityWIFISetting0.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.text_wifi_tip).getVisibility());
        click(setting, R.id.wifi_confire_ap);
        assertEquals(setting.getString(R.string.not_5g_wifi), toast());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Dropping Wi-Fi and broadcasting the connectivity change lets the screen clear the SSID;
        // confirming then toasts select_wifi and opens nothing.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        wifi.setWifiEnabled(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("", text(setting, R.id.ap_wifi_text));
        click(setting, R.id.wifi_confire_ap);
        assertEquals(setting.getString(R.string.select_wifi), toast());
        assertNull(shadowOf(setting).getNextStartedActivity());

        // Back on 2.4 GHz home Wi-Fi, the same mode screen can continue to the learn screen.
        joinWifi(HOME, HOME_BSSID, 2437, HOME_GATEWAY);
        Activity_wifi_learn learn = apMode(mode, HOME_PASSWORD);
        joinWifi("Hub-AP", HUB_BSSID, 2437, HUB_GATEWAY);
        click(learn, R.id.wifi_confire0);
        assertEquals(learn.getString(R.string.esptouch_fail), text(outcome(learn), R.id.wifi_dialog_textview));
        assertNull(plugid());
    }

    @Test
    public void apModeReportsAShortHubReplyAsFailure() throws Exception {
        Activity_wifi_learn learn = apMode(openWifiSetup(HOME_PASSWORD), HOME_PASSWORD);
        hub.stop();
        // Swaps in a hub answering with a different id; the screen must report failure and store
        // no plugid.
        hub = Hub.start("86000100", HUB_BSSID, HOME, HOME_BSSID, HOME_PASSWORD);
        joinWifi("Hub-AP", HUB_BSSID, 2437, HUB_GATEWAY);
        click(learn, R.id.wifi_confire0);
        assertEquals(learn.getString(R.string.esptouch_fail), text(outcome(learn), R.id.wifi_dialog_textview));
        assertNull(plugid());
    }

    @Test
    public void apModeConfirmTurnsOnWhenWifiConnects() throws Exception {
        Activity_wifi_mode mode = openWifiSetup(HOME_PASSWORD);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is off before the settings screen opens, so its confirm button starts disabled.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        wifi.setWifiEnabled(false);
        click(mode, R.id.btn1);
        ActivityWIFISetting0 setting = next(mode, ActivityWIFISetting0.class);
        assertFalse(setting.findViewById(R.id.wifi_confire_ap).isEnabled());
        joinWifi(HOME, HOME_BSSID, 2437, HOME_GATEWAY);
        // The broadcast and idle deliver the network change to the screen, which then fills the
        // SSID and enables confirm.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(HOME, text(setting, R.id.ap_wifi_text));
        assertTrue(setting.findViewById(R.id.wifi_confire_ap).isEnabled());
    }

    @Test
    public void smartConfigReportsTheHubThatAnswers() throws Exception {
        Activity_wifi_mode mode = openWifiSetup(HOME_PASSWORD);
        click(mode, R.id.btn2);
        ActivityWIFISetting setting = next(mode, ActivityWIFISetting.class);
        assertEquals(setting.getString(R.string.smart_config), text(setting, R.id.activity_wifi_text));
        assertEquals(HOME, text(setting, R.id.wifi_text));
        type(setting, R.id.wifi_password, HOME_PASSWORD);
        click(setting, R.id.wifi_confire);
        Activity_wifi_learn1 learn = next(setting, Activity_wifi_learn1.class);
        click(learn, R.id.wifi_confire_smart1);
        Dialog dialog = outcome(learn);
        assertEquals(learn.getString(R.string.esptouch_suceess) + "\n" + learn.getString(R.string.plug_id) + HUB_BSSID + "\n",
                text(dialog, R.id.wifi_dialog_textview));
        // Smart config identifies the hub by the BSSID it answers with, whereas AP mode reports
        // its IMEI.
        assertEquals(HUB_BSSID, plugid());
        dialog.findViewById(R.id.wifi_dialog_positive_button).performClick();
        next(learn, MainActivity.class);
    }

    @Test
    public void smartConfigCancelInterruptsIt() throws Exception {
        Activity_wifi_mode mode = openWifiSetup("other-pass");
        click(mode, R.id.btn2);
        ActivityWIFISetting setting = next(mode, ActivityWIFISetting.class);
        type(setting, R.id.wifi_password, HOME_PASSWORD);
        click(setting, R.id.wifi_confire);
        Activity_wifi_learn1 learn = next(setting, Activity_wifi_learn1.class);
        click(learn, R.id.wifi_confire_smart1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String waiting = text(dialog, R.id.wifi_dialog_textview);
        // Waits until the hub has heard something, so the cancel lands while set-up is under way.
        waitUntil(() -> hub.heard > 0);
        dialog.findViewById(R.id.wifi_dialog_positive_button).performClick();
        assertFalse(dialog.isShowing());
        // After the cancel the dialog still reaches the confirm state, but keeps the waiting text
        // and no plugid is stored.
        outcome(learn);
        assertEquals(waiting, text(dialog, R.id.wifi_dialog_textview));
        assertNull(plugid());
    }

    @Test
    public void backFromSetupAfterBindingReturnsToMain() throws Exception {
        MainActivity main = signIn();
        // After sign-in the main screen shows the hub list popup; its last item opens scanning for
        // a new hub.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow hubs = shadowOf(app).getLatestPopupWindow();
        ListView list = hubs.getContentView().findViewById(R.id.lv_popup_list);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        ActivityScanning scanning = next(main, ActivityScanning.class);
        click(scanning, R.id.scanning_input_imei);
        BindingIMEIActivity byImei = next(scanning, BindingIMEIActivity.class);
        type(byImei, R.id.imeibinding_edit_ed, ALARM_HUB);
        click(byImei, R.id.imeibinding_next_imeibt);
        BindingSimActivity sim = next(byImei, BindingSimActivity.class);
        type(sim, R.id.sim_binding_telphone_num, "13900000002");
        click(sim, R.id.sim_binding_save);
        BindSucceedActivity bound = next(sim, BindSucceedActivity.class);
        // From bind success the text link opens Wi-Fi mode; its back button must go to
        // MainActivity rather than back through the binding screens.
        click(bound, R.id.activity_bind_succeed_textView4);
        Activity_wifi_mode mode = next(bound, Activity_wifi_mode.class);
        click(mode, R.id.wifi_mode_back);
        next(mode, MainActivity.class);
    }
}
