/*
 * Adds cameras through two paths while CameraHub answers on the camera port. The sound-wave path
 * sends the Wi-Fi name and password to a camera, and the manual form lists cameras found on the
 * LAN and checks the password before saving. chooseMode signs in with ALARM_HUB, waits for an
 * empty camera tab and opens the add-mode screen. A camera given only to CameraHub.add and not
 * posted to PHONE's account leaves that tab empty.
 */
package com.talnoto.com.ui.monitor.add;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.monitor.CameraTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.camera.CameraHub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Adding a camera: by sound wave, and by hand from the cameras found on the LAN. */
public class AddMonitorTest extends CameraTestBase {

    private ChooseAddMonitorayModeActivity chooseMode() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        cameraTab(main, 0);
        click(main, R.id.btn_add);
        return next(main, ChooseAddMonitorayModeActivity.class);
    }

    @Test
    public void soundWaveSetsUpCameraAndOpensManualAddWithItsId() throws Exception {
        CameraHub.Camera camera = CameraHub.add("2001", "pw2001", "New", null);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the first send is refused with the no-Wi-Fi toast.
        wifi.setWifiEnabled(false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ChooseAddMonitorayModeActivity choose = chooseMode();
        click(choose, R.id.layout_intelligent_online_add);
        AddMonitorWifiActivity form = next(choose, AddMonitorWifiActivity.class);
        click(form, R.id.btn_send);
        assertEquals(form.getString(R.string.monitor_intelligent_online_add_wifi_is_null), toast());

        // Builds a HomeNet connection in COMPLETED state, turns Wi-Fi on and sends a connectivity
        // broadcast, after which the form must show HomeNet as the network name.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("HomeNet", text(form, R.id.text_wifi_name));
        click(form, R.id.btn_send);
        // With a network but no password, the second refusal follows.
        assertEquals(form.getString(R.string.monitor_intelligent_online_add_wifi_password_is_null), toast());

        type(form, R.id.edit_wifi_password, "wifipass");
        click(form, R.id.btn_send);
        AddMonitorWavesActivity waves = next(form, AddMonitorWavesActivity.class);
        click(waves, R.id.btn_send);
        MonitorManuallyAddActivity add = next(waves, MonitorManuallyAddActivity.class);
        // The manual form opens prefilled with 2001, and the camera that was added with no network
        // now holds HomeNet.
        assertEquals("2001", text(add, R.id.edit_device_id));
        assertEquals("HomeNet", camera.ssid);
    }

    @Test
    public void leavingTheSoundWaveScreenStopsSending() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ChooseAddMonitorayModeActivity choose = chooseMode();
        click(choose, R.id.layout_intelligent_online_add);
        AddMonitorWifiActivity form = next(choose, AddMonitorWifiActivity.class);
        type(form, R.id.edit_wifi_password, "wifipass");
        click(form, R.id.btn_send);
        ActivityController<AddMonitorWavesActivity> waves =
                Robolectric.buildActivity(AddMonitorWavesActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        click(waves.get(), R.id.btn_send);
        // Answers the dialog that appears after sending with its positive button.
        clickInDialog(R.id.wifi_dialog_positive_button);
        waves.pause().stop().destroy();
        idle();
        // This camera is added only after the screen is destroyed, and the 2.5 s sleep followed by
        // idle gives any leftover sending time to reach it, so a null network shows the sending
        // stopped.
        CameraHub.Camera camera = CameraHub.add("2002", "pw2002", "Late", null);
        Thread.sleep(2500);
        idle();
        assertNull(camera.ssid);
    }

    @Test
    public void manualAddPicksLanCameraChecksPasswordAndSaves() throws Exception {
        CameraHub.add("3001", "pw3001", "Hall", "HomeNet");
        ChooseAddMonitorayModeActivity choose = chooseMode();
        click(choose, R.id.layout_manually_add);
        MonitorManuallyAddActivity add = next(choose, MonitorManuallyAddActivity.class);
        // The list fills once CameraHub answers, and row 0 must be camera 3001.
        waitUntil(() -> row(add, 0) != null);
        assertEquals("3001", ((TextView) row(add, 0).findViewById(R.id.text_id)).getText().toString());
        // Each save with a field missing is refused with that field's hint as toast, in the order
        // id, name, password.
        save(add);
        assertEquals(add.getString(R.string.monitor_manually_add_device_id_hint), toast());
        // Tapping the found camera copies its id into the form.
        row(add, 0).performClick();
        assertEquals("3001", text(add, R.id.edit_device_id));
        save(add);
        assertEquals(add.getString(R.string.monitor_manually_add_device_name_hint), toast());
        type(add, R.id.edit_device_name, "Hall camera");
        save(add);
        assertEquals(add.getString(R.string.monitor_manually_add_device_password_hint), toast());

        type(add, R.id.edit_device_password, "wrong");
        save(add);
        // A wrong password is rejected only after the camera answers, so the toast is awaited.
        waitUntil(() -> add.getString(R.string.monitor_call_error_password).equals(toast()));
        type(add, R.id.edit_device_password, "pw3001");
        save(add);
        // With the right password the save returns to the main screen, whose camera tab then lists
        // one camera under the typed name.
        MainActivity main = next(add, MainActivity.class);
        cameraTab(main, 1);
        assertEquals("Hall camera", ((TextView) row(main, 0).findViewById(R.id.text_monitor_name)).getText().toString());
    }
}
