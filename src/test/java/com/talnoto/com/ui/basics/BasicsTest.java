/*
 * Drives the hub details screen, opened from the account tab of a session signed in with
 * ALARM_HUB. One test edits the name and SIM number through the editor's row dialogs. It then
 * checks the new values on the details screen, in a reopened editor and on the home tab. The other
 * test unbinds the hub and checks that both the home tab and the hub list fetched by request 30001
 * are empty.
 */
package com.talnoto.com.ui.basics;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hub details: name and version, editing name and SIM number, unbinding. */
public class BasicsTest extends AppTestBase {

    @Test
    public void editedNameAndNumberShowThereAndOnHomeTab() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        accountTab(main);
        click(main, R.id.fragment_account_basics);
        BasicsActivity basics = next(main, BasicsActivity.class);
        // These are the starting values the details screen shows for ALARM_HUB, before any edit.
        assertEquals("Home", text(basics, R.id.basics_textview_name));
        assertEquals("1.0.6", text(basics, R.id.basics_terminal_ver));

        click(basics, R.id.basics_edit);
        BasicsEditorActivity editor = next(basics, BasicsEditorActivity.class);
        // A name of one space must be refused with the cannot-be-empty toast, so whitespace counts
        // as empty.
        edit(editor, R.id.edit_basics_car_name, " ");
        assertEquals(editor.getString(R.string.input_content_can_not_null), toast());
        edit(editor, R.id.edit_basics_car_name, "Villa");
        edit(editor, R.id.edit_basics_phone_no, "5551234");
        click(editor, R.id.edit_basics_save);
        // Saving finishes the editor asynchronously, so the success toast is read only after the
        // editor is finishing.
        waitUntil(editor::isFinishing);
        assertEquals(editor.getString(R.string.save_succeed), toast());

        returnTo(basics);
        assertEquals("Villa", text(basics, R.id.basics_textview_name));
        // The new name must reach both the name field and the title bar of the details screen.
        assertEquals("Villa", text(basics, R.id.tv_title));
        click(basics, R.id.basics_edit);
        // The reopened editor shows the saved number in its read-only textview, which proves the
        // SIM number was kept.
        assertEquals("5551234", text(next(basics, BasicsEditorActivity.class), R.id.edit_basics_phone_no_textview));
        basics.finish();
        returnTo(main);
        // The home tab's first hub slot updates some time after returning, so this polls until it
        // reads "Villa".
        waitUntil(() -> "Villa".equals(text(main, R.id.fragment_location_watch_name0)));
    }

    @Test
    public void unbindingRemovesHubFromList() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        accountTab(main);
        click(main, R.id.fragment_account_basics);
        BasicsActivity basics = next(main, BasicsActivity.class);
        click(basics, R.id.basics_remove_watch_bt);
        // The remove button only opens a confirmation dialog, and the unbind starts when its
        // confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitUntil(basics::isFinishing);
        assertEquals(basics.getString(R.string.operate_succeed), toast());
        // The main screen must stay alive after the unbind so that returnTo can bring it back.
        assertFalse(main.isFinishing());

        returnTo(main);
        waitUntil(() -> text(main, R.id.fragment_location_watch_name0).isEmpty());
        JsonObject hubs = post("30001", "UserName", PHONE);
        // An empty data array shows that the unbind also removed the hub from the list the request
        // returns.
        assertEquals(0, hubs.getAsJsonArray("data").size());
    }

    /** Opens the editor row's dialog, types text and confirms. */
    private static void edit(BasicsEditorActivity editor, int row, String text) {
        click(editor, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the row click did not open the dialog, instead of typing into a stale
        // one.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.view_dialog_editteext)).setText(text);
        dialog.findViewById(R.id.view_dialog_positive_button).performClick();
        // Runs queued work from the positive button before the caller makes its next assertion.
        idle();
    }
}
