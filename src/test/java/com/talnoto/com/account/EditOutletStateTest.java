/*
 * Walks one outlet of a bound hub through its screens against the test server: the state screen
 * with its switch, the editor that renames it, and the timer list with one slot's editor. The
 * first test changes switch, name and a timer, then reopens everything from the main screen to
 * show the server kept them; the second breaks the binding after the list loads and checks the
 * switch works again once a binding is restored. Switch state is read from the drawable resource
 * the switch image was created from.
 */
package com.talnoto.com.account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.outlet.OutletEdtorActivity;
import com.talnoto.com.ui.outlet.OutletListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One outlet: its state and switch, its name, and its timer slots. */
public class EditOutletStateTest extends AppTestBase {

    @Test
    public void switchRenameAndTimeOneOutlet() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        // Names the outlet on the server before the list loads, so the state screen's title must
        // read Lamp.
        post("80084", "UserName", PHONE, "imei", ALARM_HUB, "name", "Lamp");
        EditOutletStateActivity state = open(main);
        assertEquals("Lamp", text(state, R.id.outlets_log_text));
        // The loaded state shows as switch_2; one tap must turn it to switch_1 once the server
        // answers.
        waitUntil(() -> switchImage(state) == R.drawable.switch_2);
        click(state, R.id.outlets_switch);
        waitUntil(() -> switchImage(state) == R.drawable.switch_1);

        click(state, R.id.edit_outlets);
        OutletEdtorActivity editor = next(state, OutletEdtorActivity.class);
        assertEquals(editor.getString(R.string.edit_outlets_control), text(editor, R.id.outlets_text));
        click(editor, R.id.edit_basics_outlets_name);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.view_dialog_editteext)).setText("Desk lamp");
        name.findViewById(R.id.view_dialog_positive_button).performClick();
        // Runs the main looper so the dialog's result reaches the editor before saving.
        idle();
        click(editor, R.id.edit_outlets_save);
        // Waits for the editor to close before returning to the state screen and reopening the
        // editor to read the saved name.
        waitUntil(editor::isFinishing);
        returnTo(state);
        click(state, R.id.edit_outlets);
        assertEquals("Desk lamp", text(next(state, OutletEdtorActivity.class), R.id.edit_basics_name_outlets_textview));

        click(state, R.id.outlets_time);
        Outletstime timers = next(state, Outletstime.class);
        // Waits for the slot list to load; slot 2 starts at 00:00 and Disable.
        waitUntil(() -> text(timers, R.id.outlets_time_slot2).equals("Timer 2: 00:00  Disable"));
        click(timers, R.id.outlets_time_slot2);
        EditOutletTime slot = next(timers, EditOutletTime.class);
        assertEquals(slot.getString(R.string.outlet_time), text(slot, R.id.edit_time_text));
        TimePicker picker = slot.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(30);
        click(slot, R.id.outlet_time_week);
        Dialog week = ShadowDialog.getLatestDialog();
        week.findViewById(R.id.LinearLayout_WEEK2).performClick();
        // WEEK2 and WEEK6 end up as Mon Fri in the saved slot text checked at the end.
        week.findViewById(R.id.LinearLayout_WEEK6).performClick();
        week.findViewById(R.id.outlet_week_yes).performClick();
        click(slot, R.id.outlet_time_type);
        Dialog type = ShadowDialog.getLatestDialog();
        // The type dialog hides the AUTO_HOME choice; the AUTO_ARM choice shows as Auto on in the
        // saved slot.
        assertEquals(View.GONE, type.findViewById(R.id.LinearLayout_AUTO_HOME).getVisibility());
        type.findViewById(R.id.LinearLayout_AUTO_ARM).performClick();
        type.findViewById(R.id.outlet_type_yes).performClick();
        click(slot, R.id.edit_outlets_time_save);
        waitUntil(slot::isFinishing);

        // Reopening through the list reloads from the server, so name, switch image and slot must
        // all have been saved.
        EditOutletStateActivity again = open(main);
        assertEquals("Desk lamp", text(again, R.id.outlets_log_text));
        waitUntil(() -> switchImage(again) == R.drawable.switch_1);
        click(again, R.id.outlets_time);
        Outletstime saved = next(again, Outletstime.class);
        waitUntil(() -> text(saved, R.id.outlets_time_slot2).equals("Timer 2: 07:30 Mon Fri Auto on"));
    }

    @Test
    public void switchWorksAfterFailedLoadAndFailedSwitch() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        post("80084", "UserName", PHONE, "imei", ALARM_HUB, "name", "Lamp");
        OutletListActivity list = openAccountEntry(main, R.id.fragment_account_outlets, OutletListActivity.class);
        waitUntil(() -> rows(list.getWindow().getDecorView(), R.id.recycler_view).getChildCount() > 0);
        // Posted after the list has loaded, so the row is still there to tap while the later
        // requests fail.
        post("00060", "UserName", PHONE, "imei", ALARM_HUB); // another phone unbinds the hub: requests fail
        ShadowToast.reset();
        rows(list.getWindow().getDecorView(), R.id.recycler_view).getChildAt(0).performClick();
        EditOutletStateActivity state = next(list, EditOutletStateActivity.class);
        waitUntil(() -> toast() != null); // the load failed, the state is unknown
        ShadowToast.reset();
        click(state, R.id.outlets_switch);
        waitUntil(() -> toast() != null); // the switch failed too
        // Restores a binding for the hub; the next tap must then succeed although the screen's
        // last attempts were a failed load and a failed switch.
        post("00003", "UserName", PHONE, "imei", ALARM_HUB, "name", "Home");
        click(state, R.id.outlets_switch);
        waitUntil(() -> switchImage(state) == R.drawable.switch_1);
    }

    /** Opens the outlet list from the account tab and taps its first outlet. */
    private static EditOutletStateActivity open(MainActivity main) {
        OutletListActivity list = openAccountEntry(main, R.id.fragment_account_outlets, OutletListActivity.class);
        waitUntil(() -> rows(list.getWindow().getDecorView(), R.id.recycler_view).getChildCount() > 0);
        rows(list.getWindow().getDecorView(), R.id.recycler_view).getChildAt(0).performClick();
        return next(list, EditOutletStateActivity.class);
    }

    private static int switchImage(Activity state) {
        Drawable image = ((ImageView) state.findViewById(R.id.outlets_switch)).getDrawable();
        // No drawable yields 0, which matches no resource, so waiting callers keep polling instead
        // of failing.
        return image == null ? 0 : shadowOf(image).getCreatedFromResId();
    }
}
