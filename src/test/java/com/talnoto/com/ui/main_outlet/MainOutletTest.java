/*
 * Tests a hub signed in as OUTLET_HUB: editing the third of six timers and reading it back,
 * capping and saving the overload limit, and the error path after a posted change for PHONE and
 * the hub. openTimers and openOverload open the account entries and wait until their first text is
 * filled, so checks run on loaded values, and reopening with them reads what the server holds.
 */
package com.talnoto.com.ui.main_outlet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TimePicker;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A main-outlet hub: its six timers and its overload limit. */
public class MainOutletTest extends AppTestBase {

    @Test
    public void editOneOfSixTimers() throws Exception {
        MainActivity main = signInWithHub(OUTLET_HUB);
        MainOutletTimerActivity timers = openTimers(main);
        // Timer 3 starts as Disable in the server's initial data.
        assertEquals("Disable", text(timers, R.id.edit_basics_outlet_state_tv3));
        click(timers, R.id.edit_basics_outlet_time3);
        MainOutletTimerSettingActivity setting = next(timers, MainOutletTimerSettingActivity.class);
        assertEquals("Disable", text(setting, R.id.text_arm_type));
        TimePicker picker = setting.findViewById(R.id.time_picker);
        // The time 6:05 set here must come back as the zero-padded 06:05 on the list.
        picker.setHour(6);
        picker.setMinute(5);
        click(setting, R.id.layout_week);
        Dialog week = ShadowDialog.getLatestDialog();
        RecyclerView days = rows(week.getWindow().getDecorView(), R.id.recycler);
        // Children 1 and 3 of the week dialog's list are picked, and they come back as Mon and Wed
        // in the list text.
        days.getChildAt(1).performClick();
        days.getChildAt(3).performClick();
        week.findViewById(R.id.btn_confirm).performClick();
        idle();
        click(setting, R.id.layout_arm_type);
        Dialog type = ShadowDialog.getLatestDialog();
        // Row 1 of the type dialog is the one that reads Auto on.
        rows(type.getWindow().getDecorView(), R.id.recycler).getChildAt(1).performClick();
        type.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("Auto on", text(setting, R.id.text_arm_type));
        // Back asks to confirm, and the screen finishes only after the save's answer, hence the
        // wait before the success toast.
        setting.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitUntil(setting::isFinishing);
        assertEquals(setting.getString(R.string.operate_succeed), toast());

        MainOutletTimerActivity again = openTimers(main);
        assertEquals("06:05", text(again, R.id.edit_outlet_time_shi_text3));
        // Each chosen day is followed by a backspace character, giving Mon\bWed\b for two days.
        assertEquals("Mon\bWed\b", text(again, R.id.edit_outlet_time_ri_text3));
        assertEquals("Auto on", text(again, R.id.edit_basics_outlet_state_tv3));
        // Timer 2 must still read 00:00, showing that only the edited timer changed.
        assertEquals("00:00", text(again, R.id.edit_outlet_time_shi_text2));
    }

    @Test
    public void overloadIsCappedAndSaved() throws Exception {
        MainActivity main = signInWithHub(OUTLET_HUB);
        OutletOverloadActivity overload = openOverload(main);
        click(overload, R.id.outlet_overload_linear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the empty field draws the empty-content toast and keeps the same dialog,
        // which is filled in next.
        dialog.findViewById(R.id.view_dialog_positive_button).performClick();
        idle();
        assertEquals(overload.getString(R.string.input_content_can_not_null), toast());
        ((EditText) dialog.findViewById(R.id.view_dialog_editteext)).setText("3500");
        dialog.findViewById(R.id.view_dialog_positive_button).performClick();
        idle();
        // Entering 3500 shows 2000 W, so values above the cap are clamped to 2000.
        assertEquals("2000 W", text(overload, R.id.outlet_overload_tv));
        click(overload, R.id.outlet_overload_linear);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.view_dialog_editteext)).setText("1500");
        dialog.findViewById(R.id.view_dialog_positive_button).performClick();
        idle();
        // Saving finishes the screen after the server call, and reopening must read 1500 W back.
        click(overload, R.id.outlet_overload_save);
        waitUntil(overload::isFinishing);
        assertEquals("1500 W", text(openOverload(main), R.id.outlet_overload_tv));
    }

    @Test
    public void unboundHubShowsErrorsAndRefusesEmptyOverload() throws Exception {
        MainActivity main = signInWithHub(OUTLET_HUB);
        accountTab(main);
        // This request is posted after the tab is open and before either entry is clicked, so both
        // screens load after the change.
        post("00060", "UserName", PHONE, "imei", OUTLET_HUB);
        click(main, R.id.fragment_account_contacts);
        MainOutletTimerActivity timers = next(main, MainOutletTimerActivity.class);
        // The timer screen closes itself after showing error 1005.
        waitUntil(timers::isFinishing);
        assertEquals(timers.getString(R.string.error_code_1005), toast());
        // The count is taken before opening the overload screen so the wait needs a new toast, not
        // the timer screen's one with the same text.
        int shown = ShadowToast.shownToastCount();
        click(main, R.id.fragment_account_outlets);
        OutletOverloadActivity overload = next(main, OutletOverloadActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(overload.getString(R.string.error_code_1005), toast());
        // With no value loaded, save is refused with the empty-content toast and the screen stays
        // open.
        click(overload, R.id.outlet_overload_save);
        assertEquals(overload.getString(R.string.input_content_can_not_null), toast());
        assertFalse(overload.isFinishing());
    }

    private static MainOutletTimerActivity openTimers(MainActivity main) {
        MainOutletTimerActivity timers = openAccountEntry(main, R.id.fragment_account_contacts, MainOutletTimerActivity.class);
        // Timer 1's time text turning non-empty marks that the screen has drawn its data.
        waitUntil(() -> text(timers, R.id.edit_outlet_time_shi_text1).length() > 0);
        return timers;
    }

    private static OutletOverloadActivity openOverload(MainActivity main) {
        OutletOverloadActivity overload = openAccountEntry(main, R.id.fragment_account_outlets, OutletOverloadActivity.class);
        waitUntil(() -> text(overload, R.id.outlet_overload_tv).length() > 0);
        return overload;
    }
}
