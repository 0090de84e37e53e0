/*
 * Follows remote controls through the hub's list and editor. A remote seeded through 80079 appears
 * in the list, and a second one is added from a scanned code. The new remote is then reopened,
 * renamed and saved. The seeded one is deleted by long click and the rest by delete_all. The list
 * is reopened from the sensors menu after each save, so each check reads freshly loaded data.
 */
package com.talnoto.com.ui.remote_control;

import android.widget.CheckBox;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.sensors.SensorsListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Remote controls: the list (00079), the editor (80079) and deleting one or all (70079). */
public class RemoteControlTest extends AppTestBase {

    @Test
    public void scannedRemoteIsSavedEditedAndDeleted() throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", ALARM_HUB, "name", "Home");
        // The seeded remote Gate takes row 0, so the added one lands in row 1.
        post("80079", "imei", ALARM_HUB, "UserName", PHONE, "name", "Gate", "code", "111", "siren", "1", "chime", "1");
        SensorsListActivity menu = openAccountEntry(signIn(), R.id.fragment_account_sensors, SensorsListActivity.class);
        click(menu, R.id.sensors_remote_control);
        RemoteControlListActivity list = next(menu, RemoteControlListActivity.class);
        assertEquals("Gate", rowText(list, R.id.recycler_view, 0, R.id.name_remore_control));
        click(list, R.id.btn_add);
        RemoteControlEditorActivity editor = next(list, RemoteControlEditorActivity.class);
        // With one remote already present, the proposed name is Remote 1.
        assertEquals("Remote 1", text(editor, R.id.edit_basics_remote_name_tv));
        // The first character of the scanned text is dropped, so A98765 gives code 98765.
        scan(editor, R.id.remote_code_imei_scanning, "A98765");
        assertEquals("98765", text(editor, R.id.remote_code_editteext));
        // Unticks chime while siren stays ticked, as the reopened editor shows.
        click(editor, R.id.edit_basics_remote_chime);
        click(editor, R.id.edit_remote_save);
        // editor is reassigned below, so the lambda captures this effectively final copy.
        RemoteControlEditorActivity added = editor;
        waitUntil(() -> added.isFinishing() && added.getString(R.string.operate_succeed).equals(toast()));

        click(menu, R.id.sensors_remote_control);
        list = next(menu, RemoteControlListActivity.class);
        assertEquals("Remote 1", rowText(list, R.id.recycler_view, 1, R.id.name_remore_control));
        row(list.findViewById(R.id.recycler_view), 1).performClick();
        editor = next(list, RemoteControlEditorActivity.class);
        assertEquals("98765", text(editor, R.id.remote_code_editteext));
        assertTrue(((CheckBox) editor.findViewById(R.id.checkbox_siren)).isChecked());
        assertFalse(((CheckBox) editor.findViewById(R.id.checkbox_chime)).isChecked());
        click(editor, R.id.edit_basics_remote_name);
        // Renames through the edit dialog before saving again.
        enter(R.id.view_dialog_editteext, "Car key", R.id.view_dialog_positive_button);
        click(editor, R.id.edit_remote_save);
        RemoteControlEditorActivity edited = editor;
        waitUntil(edited::isFinishing);

        click(menu, R.id.sensors_remote_control);
        RemoteControlListActivity again = next(menu, RemoteControlListActivity.class);
        assertEquals("Car key", rowText(again, R.id.recycler_view, 1, R.id.name_remore_control));
        // Long-clicking row 0 and confirming deletes Gate, so Car key moves up to row 0.
        row(again.findViewById(R.id.recycler_view), 0).performLongClick();
        clickInDialog(R.id.dialog_confirm);
        waitUntil(() -> row(again.findViewById(R.id.recycler_view), 1) == null);
        assertEquals("Car key", rowText(again, R.id.recycler_view, 0, R.id.name_remore_control));
        click(again, R.id.delete_all);
        clickInDialog(R.id.dialog_confirm);
        // delete_all then empties the list.
        waitUntil(() -> row(again.findViewById(R.id.recycler_view), 0) == null);
    }
}
