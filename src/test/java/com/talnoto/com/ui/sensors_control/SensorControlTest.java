/*
 * Drives the wireless sensor screens reached from the sensors menu: adding a sensor by scanning,
 * editing and deleting it in its editor, deleting from the list by long click and by delete-all,
 * and refusing an empty name. The menu is opened once per test and kept in a field, and each
 * openList call clicks the sensors row again and takes the new list screen. The save helper pairs
 * the editor's save button with the confirm dialog and waits for the screen to close with the
 * toast. Server state is read back or set up through post calls with the list and editor codes.
 */
package com.talnoto.com.ui.sensors_control;

import android.view.View;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.account.AddSensorsControl;
import com.talnoto.com.ui.sensors.SensorsListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Wireless sensors: the list (00081), the editor (80081, 70081) and deleting from the list. */
public class SensorControlTest extends AppTestBase {

    /**
     * Kept between openList calls so that sign-in and opening the menu happen once per test. JUnit
     * makes a new instance for each test, so every test still signs in anew.
     */
    private SensorsListActivity menu;

    private SensorControlListActivity openList() throws Exception {
        if (menu == null) {
            menu = openAccountEntry(signInWithHub(ALARM_HUB), R.id.fragment_account_sensors, SensorsListActivity.class);
        }
        click(menu, R.id.sensors_sensors);
        return next(menu, SensorControlListActivity.class);
    }

    /** Taps the editor's save, confirms, and waits until the screen closes with the toast. */
    private static void save(AddSensorsControl editor, int toast) {
        click(editor, R.id.edit_sensors_save);
        clickInDialog(R.id.dialog_confirm);
        // Waiting on both the close and the toast keeps the next step from running while the
        // editor is still open or before the result is reported.
        waitUntil(() -> editor.isFinishing() && editor.getString(toast).equals(toast()));
    }

    @Test
    public void scannedSensorIsSavedEditedAndDeleted() throws Exception {
        SensorControlListActivity list = openList();
        click(list, R.id.btn_add);
        AddSensorsControl editor = next(list, AddSensorsControl.class);
        // The scanned "C1234567" is later shown in the code field as "1234567", without its
        // leading letter.
        scan(editor, R.id.sensors_code_imei_scanning, "C1234567");
        // The default name is the first entry of R.array.sensors_type followed by " 0".
        String door = editor.getResources().getStringArray(R.array.sensors_type)[0];
        assertEquals(door + " 0", text(editor, R.id.edit_basics_sensors_name_tv));
        click(editor, R.id.edit_basics_sensors_delay);
        // A delay of 200 is refused with the delay_big toast, and the shown delay becomes 180
        // seconds, which is also the value the server holds after saving.
        enter(R.id.limits_edit, "200", R.id.btn_confirm);
        assertEquals(editor.getString(R.string.delay_big), toast());
        assertEquals(editor.getString(R.string.unit_second, "180"), text(editor, R.id.edit_basics_sensors_delay_tv));
        // Toggles the siren option; after saving, the reopened editor shows checkbox_siren0
        // unchecked.
        click(editor, R.id.edit_basics_sensors_siren);
        save(editor, R.string.save_succeed);
        // Reads the stored sensors back with the list request for ALARM_HUB and checks the delay
        // of the first entry.
        assertEquals("180", post("00081", "imei", ALARM_HUB, "UserName", PHONE)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("delay").getAsString());

        // Reopening through the menu gives a fresh list that loads what was just saved.
        list = openList();
        assertEquals(door + " 0", rowText(list, R.id.recycler_view, 0, R.id.name_remore_control));
        row(list.findViewById(R.id.recycler_view), 0).performClick();
        editor = next(list, AddSensorsControl.class);
        assertEquals(door, text(editor, R.id.edit_basics_sensors_type_tv));
        assertEquals("1234567", text(editor, R.id.sensors_code_editteext));
        assertEquals(editor.getString(R.string.unit_second, "180"), text(editor, R.id.edit_basics_sensors_delay_tv));
        assertFalse(((android.widget.CheckBox) editor.findViewById(R.id.checkbox_siren0)).isChecked());
        click(editor, R.id.edit_basics_sensors_name);
        enter(R.id.view_dialog_editteext, "Hall door", R.id.view_dialog_positive_button);
        save(editor, R.string.save_succeed);

        list = openList();
        assertEquals("Hall door", rowText(list, R.id.recycler_view, 0, R.id.name_remore_control));
        row(list.findViewById(R.id.recycler_view), 0).performClick();
        editor = next(list, AddSensorsControl.class);
        // The editor of an existing sensor shows the delete button.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sensors_delete).getVisibility());
        click(editor, R.id.sensors_delete);
        clickInDialog(R.id.dialog_confirm);
        // Copied into a local that is never reassigned, because editor is reassigned and so cannot
        // be captured by the lambda.
        AddSensorsControl deleted = editor;
        waitUntil(() -> deleted.isFinishing() && deleted.getString(R.string.operate_succeed).equals(toast()));
        list = openList();
        // Waiting until the dialog closes makes the row check run after the list has loaded.
        waitUntil(() -> !dialog().isShowing());
        // row gives null for a position that has no row, so null here means the list is empty.
        assertNull(row(list.findViewById(R.id.recycler_view), 0));
    }

    @Test
    public void zoneIsSavedAsEnteredAndSavingEndsItsThread() throws Exception {
        SensorControlListActivity list = openList();
        click(list, R.id.btn_add);
        AddSensorsControl editor = next(list, AddSensorsControl.class);
        click(editor, R.id.edit_basics_sensors_name);
        enter(R.id.view_dialog_editteext, "Hall", R.id.view_dialog_positive_button);
        click(editor, R.id.edit_basics_sensors_zone);
        // The server must return the zone as "05", keeping its leading zero.
        enter(R.id.view_dialog_editteext, "05", R.id.view_dialog_positive_button);
        save(editor, R.string.save_succeed);
        assertEquals("05", post("00081", "imei", ALARM_HUB, "UserName", PHONE)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("zone").getAsString());
        // the save ran on a worker thread, which ends once the toast is shown
        waitUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(AddSensorsControl.class.getName()))));
    }

    @Test
    public void listDeletesOneThenAll() throws Exception {
        // Sets up the account, its hub and three sensors on the server before the list opens, so
        // the rows start with Window, then Hall, then Garage.
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", ALARM_HUB, "name", "Home");
        for (String name : new String[]{"Window", "Hall", "Garage"}) {
            post("80081", "imei", ALARM_HUB, "UserName", PHONE, "name", name, "type", "1", "mode", "0");
        }
        SensorControlListActivity list = openList();
        assertEquals("Window", rowText(list, R.id.recycler_view, 0, R.id.name_remore_control));
        // A long click on the first row, then confirming, deletes only Window, which leaves Hall
        // first.
        row(list.findViewById(R.id.recycler_view), 0).performLongClick();
        clickInDialog(R.id.dialog_confirm);
        waitUntil(() -> "Hall".equals(rowText(list, R.id.recycler_view, 0, R.id.name_remore_control)));
        click(list, R.id.delete_all);
        clickInDialog(R.id.dialog_confirm);
        waitUntil(() -> row(list.findViewById(R.id.recycler_view), 0) == null);
        // A freshly opened list shows that the deletions reached the server and did not only
        // change the shown rows.
        SensorControlListActivity again = openList();
        waitUntil(() -> !dialog().isShowing());
        assertNull(row(again.findViewById(R.id.recycler_view), 0));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        SensorControlListActivity list = openList();
        click(list, R.id.btn_add);
        AddSensorsControl editor = next(list, AddSensorsControl.class);
        // The save helper is not used here, because it waits for the screen to close, which a
        // refused save never does.
        click(editor, R.id.edit_sensors_save);
        clickInDialog(R.id.dialog_confirm);
        assertEquals(editor.getString(R.string.input_content_can_not_null), toast());
        assertFalse(editor.isFinishing());
    }
}
