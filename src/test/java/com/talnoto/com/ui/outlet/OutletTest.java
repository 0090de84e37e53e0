/*
 * Exercises an alarm hub's outlet list and editor against the server. Outlets seeded through 80084
 * show in the list. The editor adds one with a scanned code and saves it so that 00084 returns it.
 * A long click or delete_all removes outlets. A second test fills the hub to eight outlets to
 * check that the add button refuses a ninth. Both tests open the list through openList before
 * checking rows.
 */
package com.talnoto.com.ui.outlet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.start.ActivityRegisterScanning;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Outlets of an alarm hub: list, add, rename, delete. */
public class OutletTest extends AppTestBase {

    @Test
    public void addListAndDeleteOutlets() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        // Seeds one outlet, Fan, so the added one becomes the second.
        post("80084", "UserName", PHONE, "imei", ALARM_HUB, "name", "Fan");
        OutletListActivity list = openList(main);
        click(list, R.id.btn_add);
        OutletEdtorActivity editor = next(list, OutletEdtorActivity.class);
        // The proposed name counts the existing outlets: one outlet gives Outlet 1, and seven left
        // in the other test give Outlet 7.
        assertEquals("Outlet 1", text(editor, R.id.edit_basics_name_outlets_textview));
        click(editor, R.id.edit_basics_outlets_name);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.view_dialog_editteext)).setText("Lamp");
        name.findViewById(R.id.view_dialog_positive_button).performClick();
        idle();
        click(editor, R.id.btn_code_imei_scanning);
        Intent scan = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityRegisterScanning.class.getName(), scan.getComponent().getClassName());
        // The scanner returns result code 1 with the scanned text. The editor drops its first
        // character, so Z4711 becomes code 4711.
        shadowOf(editor).receiveResult(scan, 1, new Intent().putExtra("imei", "Z4711"));
        idle();
        assertEquals("4711", text(editor, R.id.edit_code));
        click(editor, R.id.edit_outlets_save);
        waitUntil(editor::isFinishing);
        assertEquals(editor.getString(R.string.save_succeed), toast());
        // Index 1 of the 00084 data is the new outlet, after Fan.
        assertEquals("4711", post("00084", "UserName", PHONE, "imei", ALARM_HUB).getAsJsonArray("data")
                .get(1).getAsJsonObject().get("code").getAsString());

        OutletListActivity again = openList(main);
        RecyclerView rows = rows(again);
        assertEquals(2, rows.getChildCount());
        assertEquals("Lamp", text(rows.getChildAt(1), R.id.text_name));
        // A newly added outlet is listed as off.
        assertEquals(again.getString(R.string.outlet_off), text(rows.getChildAt(1), R.id.text_on_off));
        // Long-clicking row 0 and confirming deletes Fan, leaving only Lamp.
        rows.getChildAt(0).performLongClick();
        confirm();
        waitUntil(() -> rows(again).getChildCount() == 1);
        assertEquals("Lamp", text(rows(again).getChildAt(0), R.id.text_name));
        click(again, R.id.delete_all);
        confirm();
        waitUntil(() -> rows(again).getChildCount() == 0);
        // A freshly opened list is also empty, so the deletion is held by the server.
        assertEquals(0, rows(openList(main)).getChildCount());
    }

    @Test
    public void ninthOutletIsRefusedUntilOneIsDeleted() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        // Eight outlets fill the hub.
        for (int i = 0; i < 8; i++) {
            post("80084", "UserName", PHONE, "imei", ALARM_HUB, "name", "Outlet " + i);
        }
        OutletListActivity list = openList(main);
        click(list, R.id.btn_add);
        assertEquals(list.getString(R.string.add_outlets_max), toast());
        // The refused add starts no editor.
        assertNull(shadowOf(list).getNextStartedActivity());
        // Deleting the last of the eight frees one place, so adding opens the editor again.
        rows(list).getChildAt(7).performLongClick();
        confirm();
        waitUntil(() -> rows(list).getChildCount() == 7);
        click(list, R.id.btn_add);
        assertEquals("Outlet 7", text(next(list, OutletEdtorActivity.class), R.id.edit_basics_name_outlets_textview));
    }

    private static void confirm() {
        // idle() runs first so the confirm dialog exists before its button is clicked. No idle
        // follows the click, so callers wait for its effect.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    }

    /** Opens the outlet list from the account tab and waits until it is loaded. */
    private static OutletListActivity openList(MainActivity main) {
        OutletListActivity list = openAccountEntry(main, R.id.fragment_account_outlets, OutletListActivity.class);
        // The list is treated as ready once the latest dialog is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    private static RecyclerView rows(Activity list) {
        // Finds the recycler inside the activity's window decor view.
        return rows(list.getWindow().getDecorView(), R.id.recycler_view);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
