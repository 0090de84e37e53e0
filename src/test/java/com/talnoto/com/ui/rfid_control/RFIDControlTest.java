/*
 * Adds, reads back and deletes an RFID tag on an alarm hub. The editor proposes a name and an
 * access type, refuses to save without a tag ID, and saves once the access and ID are set.
 * Reopening the tag from the list shows both values and a delete button that removes it. Each step
 * goes back through the sensors menu, so the list is loaded again.
 */
package com.talnoto.com.ui.rfid_control;

import android.view.View;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.sensors.SensorsListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** RFID tags: the list (00082), the editor with its access type (80082) and deleting a tag (70082). */
public class RFIDControlTest extends AppTestBase {

    @Test
    public void tagIsSavedWithItsAccessAndDeleted() throws Exception {
        SensorsListActivity menu = openAccountEntry(signInWithHub(ALARM_HUB), R.id.fragment_account_sensors,
                SensorsListActivity.class);
        click(menu, R.id.sensors_RFID);
        RFIDControlListActivity list = next(menu, RFIDControlListActivity.class);
        // Waits until the dialog is no longer showing before clicking add.
        waitUntil(() -> !dialog().isShowing());
        click(list, R.id.btn_add);
        RFIDControlEditorActivity editor = next(list, RFIDControlEditorActivity.class);
        String[] access = editor.getResources().getStringArray(R.array.rfid_access_type);
        // With no tags yet, the proposed name is RFID 0 and the access defaults to the second
        // entry of rfid_access_type.
        assertEquals("RFID 0", text(editor, R.id.edit_basics_RFID_name_tv));
        assertEquals(access[1], text(editor, R.id.edit_basics_RFID_access_tv));
        // Without an ID the save is refused with a toast and the editor stays open.
        click(editor, R.id.edit_RFID_save);
        assertEquals(editor.getString(R.string.input_content_can_not_null), toast());
        assertFalse(editor.isFinishing());
        click(editor, R.id.edit_basics_RFID_access);
        // Picks the first access entry from the chooser.
        choose(0);
        assertEquals(access[0], text(editor, R.id.edit_basics_RFID_access_tv));
        type(editor, R.id.RFID_ID_editteext, "55AA01");
        click(editor, R.id.edit_RFID_save);
        // editor is reassigned later, so the lambda takes this effectively final copy.
        RFIDControlEditorActivity added = editor;
        waitUntil(() -> added.isFinishing() && added.getString(R.string.save_succeed).equals(toast()));

        click(menu, R.id.sensors_RFID);
        RFIDControlListActivity again = next(menu, RFIDControlListActivity.class);
        assertEquals("RFID 0", rowText(again, R.id.recycler_view, 0, R.id.text_name));
        row(again.findViewById(R.id.recycler_view), 0).performClick();
        editor = next(again, RFIDControlEditorActivity.class);
        assertEquals(access[0], text(editor, R.id.edit_basics_RFID_access_tv));
        assertEquals("55AA01", text(editor, R.id.RFID_ID_editteext));
        // A saved tag opened from the list shows the delete button.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rfid_delete).getVisibility());
        click(editor, R.id.rfid_delete);
        clickInDialog(R.id.dialog_confirm);
        // Another effectively final copy of editor for the wait below.
        RFIDControlEditorActivity deleted = editor;
        waitUntil(() -> deleted.isFinishing() && deleted.getString(R.string.operate_succeed).equals(toast()));

        click(menu, R.id.sensors_RFID);
        RFIDControlListActivity emptied = next(menu, RFIDControlListActivity.class);
        waitUntil(() -> !dialog().isShowing());
        // After deletion the reloaded list has no first row.
        assertNull(row(emptied.findViewById(R.id.recycler_view), 0));
    }
}
