/*
 * Tests the hub's security screens. The password editor loads the admin and user passwords and the
 * lock ticks. It refuses passwords of the wrong length with a toast while keeping the dialog open,
 * and it saves so that the reopened editor shows the new values. The restore screen clears only
 * the ticked kinds of data. The test proves this by seeding a remote and a sensor and restoring
 * the sensors alone.
 */
package com.talnoto.com.ui.security_setting;

import android.widget.CheckBox;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.remote_control.RemoteControlListActivity;
import com.talnoto.com.ui.sensors.SensorsListActivity;
import com.talnoto.com.ui.sensors_control.SensorControlListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Security: the hub's control passwords and locks (00085/80085) and restoring its settings (00086). */
public class SecuritySettingTest extends AppTestBase {

    @Test
    public void passwordsKeepTheirLengthsAndAreSavedWithTheLocks() throws Exception {
        SecuritySettingActivity security = openAccountEntry(signInWithHub(ALARM_HUB), R.id.fragment_account_security,
                SecuritySettingActivity.class);
        click(security, R.id.edit_security_password);
        SecurityPasswordEditorActivity editor = next(security, SecurityPasswordEditorActivity.class);
        // Once loaded, the admin password reads 123456 before any change.
        waitUntil(() -> "123456".equals(text(editor, R.id.security_password_adimin_password_tv)));
        click(editor, R.id.security_password_adimin_password);
        // Five digits are too short for the admin password, and the dialog stays open for another
        // try.
        enter(R.id.view_dialog_editteext, "12345", R.id.view_dialog_positive_button);
        assertEquals(editor.getString(R.string.admin_password_lack), toast());
        assertTrue(dialog().isShowing());
        // Six digits are accepted.
        enter(R.id.view_dialog_editteext, "654321", R.id.view_dialog_positive_button);
        click(editor, R.id.security_password_user_password);
        // Three digits are too short for the user password; four are accepted and close the
        // dialog.
        enter(R.id.view_dialog_editteext, "123", R.id.view_dialog_positive_button);
        assertEquals(editor.getString(R.string.user_password_lack), toast());
        enter(R.id.view_dialog_editteext, "4321", R.id.view_dialog_positive_button);
        assertFalse(dialog().isShowing());
        // Ticks the key lock. The menu lock is left alone and must stay unticked after saving.
        click(editor, R.id.security_password_key_password);
        click(editor, R.id.edit_security_password_save);
        waitUntil(() -> editor.isFinishing() && editor.getString(R.string.save_succeed).equals(toast()));

        click(security, R.id.edit_security_password);
        SecurityPasswordEditorActivity again = next(security, SecurityPasswordEditorActivity.class);
        // The reopened editor waits for loading, then shows both new passwords and the ticks as
        // saved.
        waitUntil(() -> "654321".equals(text(again, R.id.security_password_adimin_password_tv)));
        assertEquals("4321", text(again, R.id.security_password_user_password_tv));
        assertTrue(((CheckBox) again.findViewById(R.id.security_password_key_password_checkbox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.security_password_menu_password_checkbox)).isChecked());
    }

    @Test
    public void restoreClearsOnlyTheTickedParts() throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", ALARM_HUB, "name", "Home");
        // Seeds a remote (80079) and a sensor (80081), so the restore can be seen to remove one
        // and keep the other.
        post("80079", "imei", ALARM_HUB, "UserName", PHONE, "name", "Gate", "siren", "1", "chime", "1");
        post("80081", "imei", ALARM_HUB, "UserName", PHONE, "name", "Window", "type", "1", "mode", "0");
        MainActivity main = signIn();
        SecuritySettingActivity security = openAccountEntry(main, R.id.fragment_account_security,
                SecuritySettingActivity.class);
        click(security, R.id.restore_factory_settings);
        RestoreFactorySettingsActivity restore = next(security, RestoreFactorySettingsActivity.class);
        // With nothing ticked the restore is refused with please_select.
        click(restore, R.id.restore_delete_all);
        clickInDialog(R.id.dialog_confirm);
        assertEquals(restore.getString(R.string.please_select), toast());
        // Ticks only the sensors before restoring again.
        click(restore, R.id.restore_delete_sensors);
        click(restore, R.id.restore_delete_all);
        clickInDialog(R.id.dialog_confirm);
        waitUntil(() -> restore.getString(R.string.restored_succeed).equals(toast()));

        SensorsListActivity menu = openAccountEntry(main, R.id.fragment_account_sensors, SensorsListActivity.class);
        click(menu, R.id.sensors_remote_control);
        RemoteControlListActivity remotes = next(menu, RemoteControlListActivity.class);
        // The remote survives the sensors-only restore.
        assertEquals("Gate", rowText(remotes, R.id.recycler_view, 0, R.id.name_remore_control));
        click(menu, R.id.sensors_sensors);
        SensorControlListActivity sensors = next(menu, SensorControlListActivity.class);
        waitUntil(() -> !dialog().isShowing());
        // The sensor list loads with no rows.
        assertNull(row(sensors.findViewById(R.id.recycler_view), 0));
    }
}
