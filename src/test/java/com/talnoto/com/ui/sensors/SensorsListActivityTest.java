/*
 * Signs in with a hub, opens the sensors menu from the account tab, and checks which rows the menu
 * shows and where each row leads. With ALARM_HUB every row is visible, and each click is checked
 * by the next call made right after it. With OUTLET_HUB the RFID row is gone and the wireless
 * siren row stays.
 */
package com.talnoto.com.ui.sensors;

import android.view.View;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.remote_control.RemoteControlListActivity;
import com.talnoto.com.ui.rfid_control.RFIDControlListActivity;
import com.talnoto.com.ui.sensors_control.SensorControlListActivity;
import com.talnoto.com.ui.wireless_siren.WirelessSirenEditorActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The sensors menu of the account tab: its rows by hub type, each opening its screen. */
public class SensorsListActivityTest extends AppTestBase {

    @Test
    public void alarmHubShowsAllRowsEachOpeningItsScreen() throws Exception {
        SensorsListActivity menu = openAccountEntry(signInWithHub(ALARM_HUB), R.id.fragment_account_sensors,
                SensorsListActivity.class);
        assertEquals(menu.getString(R.string.sensors), text(menu, R.id.tv_title));
        // Each click is paired with the next call that follows it, which checks the screen that
        // click started, so the four pairs must keep this order.
        click(menu, R.id.sensors_remote_control);
        next(menu, RemoteControlListActivity.class);
        click(menu, R.id.sensors_sensors);
        next(menu, SensorControlListActivity.class);
        click(menu, R.id.sensors_RFID);
        next(menu, RFIDControlListActivity.class);
        click(menu, R.id.sensors_wireless_siren);
        next(menu, WirelessSirenEditorActivity.class);
    }

    @Test
    public void mainOutletHidesRfidTags() throws Exception {
        SensorsListActivity menu = openAccountEntry(signInWithHub(OUTLET_HUB), R.id.fragment_account_sensors,
                SensorsListActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.sensors_RFID).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.sensors_wireless_siren).getVisibility());
    }
}
