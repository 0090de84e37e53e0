/*
 * Opens the wireless siren editor from the sensors menu, turns its switch on, scans a new code and
 * leaves with a confirm. It then reopens the editor to check that both changes were kept. The
 * switch tap is saved at once and shows a toast while the screen stays open; the scanned code is
 * saved only on leaving.
 */
package com.talnoto.com.ui.wireless_siren;

import android.widget.CheckBox;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.sensors.SensorsListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wireless siren: its switch saves at once, a changed code is saved on leaving (60083/90083). */
public class WirelessSirenEditorTest extends AppTestBase {

    @Test
    public void switchAndScannedCodeAreSaved() throws Exception {
        SensorsListActivity menu = openAccountEntry(signInWithHub(ALARM_HUB), R.id.fragment_account_sensors,
                SensorsListActivity.class);
        click(menu, R.id.sensors_wireless_siren);
        WirelessSirenEditorActivity siren = next(menu, WirelessSirenEditorActivity.class);
        waitUntil(() -> !dialog().isShowing());
        assertFalse(((CheckBox) siren.findViewById(R.id.checkbox_siren)).isChecked());
        click(siren, R.id.layout_siren);
        waitUntil(() -> siren.getString(R.string.operate_succeed).equals(toast()));
        assertFalse(siren.isFinishing());
        // The scanned "Z4455" is shown as "4455", without its leading letter.
        scan(siren, R.id.btn_code_imei_scanning, "Z4455");
        assertEquals("4455", text(siren, R.id.edit_code));
        click(siren, R.id.iv_back);
        clickInDialog(R.id.dialog_confirm);
        waitUntil(siren::isFinishing);

        click(menu, R.id.sensors_wireless_siren);
        WirelessSirenEditorActivity again = next(menu, WirelessSirenEditorActivity.class);
        // The editor loads its values after opening, so the test polls until the saved code
        // appears.
        waitUntil(() -> "4455".equals(text(again, R.id.edit_code)));
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_siren)).isChecked());
    }
}
