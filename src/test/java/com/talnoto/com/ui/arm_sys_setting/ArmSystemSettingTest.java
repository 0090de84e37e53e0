/*
 * Walks the alarm-system settings screens. Each test signs in with a bound hub, opens the menu
 * from the Account tab, and changes values through number dialogs, pickers, checkboxes and option
 * lists. It then saves, or leaves, and reopens the screen to confirm the server kept the change.
 * open returns only once the opened screen has no dialog showing, so later reads see loaded
 * values. enter, confirmAndWait and saveAndWait wrap the shared dialog and save steps. row lays a
 * RecyclerView out so that its view holders exist. The last tests check which rows appear per hub
 * type, the leave prompts, a server refusal and closing after a failed load.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.ui.arm_sys_setting.aotu_arm.ArmSettingAotuArmActivity;
import com.talnoto.com.ui.arm_sys_setting.aotu_arm.AutoArmTimerActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm-system settings: the menu and each settings screen, from sign-in with a bound hub. */
public class ArmSystemSettingTest extends AppTestBase {

    /** Signs in with hub imei bound, then opens Account and its alarm-system settings row. */
    private ArmSystemSetting openMenu(String imei) throws Exception {
        MainActivity main = signInWithHub(imei);
        // The menu's rows depend on the current hub, so it is opened only once the app has made
        // imei current.
        waitUntil(() -> imei.equals(MyApplication.sharedInstance().getImei()));
        click(main, R.id.account);
        click(main, R.id.fragment_arm_system_setting);
        return next(main, ArmSystemSetting.class);
    }

    /** Taps a row of the menu and waits until the opened screen has loaded. */
    private static <T extends Activity> T open(ArmSystemSetting menu, int row, Class<T> screen) {
        click(menu, row);
        T opened = next(menu, screen);
        // Screens show a dialog while fetching their settings. Waiting until none is showing keeps
        // assertions from reading defaults, and a screen that never opened a dialog passes at
        // once.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return opened;
    }

    /** Types value into the open number dialog and confirms it. */
    private static void enter(String value) {
        // Works on whichever dialog opened last, so it must follow the tap that opened the number
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.limits_edit)).setText(value);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // idle runs the work posted by the confirm, so the label or toast is updated before the
        // caller checks it.
        idle();
    }

    /** Taps the confirm (save) button of the latest dialog and waits until the screen closes. */
    private static void confirmAndWait(Activity screen) {
        // The save happens through the prompt. The wait ends when the screen finishes, which
        // saving or discarding both cause.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitUntil(screen::isFinishing);
    }

    /** Taps the screen's save button and waits until the screen closes. */
    private static void saveAndWait(Activity screen, int save) {
        click(screen, save);
        waitUntil(screen::isFinishing);
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(Activity screen, int id) {
        return ((CheckBox) screen.findViewById(id)).isChecked();
    }

    /** Row i of a RecyclerView (laid out first). */
    private static View row(RecyclerView list, int i) {
        // Without a layout pass findViewHolderForAdapterPosition returns null and .itemView would
        // throw. The tall fixed size lets the rows used here all be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsEveryRowForAnAlarmHub() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        assertEquals(menu.getString(R.string.arm_system_setting), text(menu, R.id.tv_title));
        // An alarm hub shows all eight rows; rowsFollowTheSelectedHubType covers hubs that hide
        // some.
        for (int id : new int[]{R.id.arm_system_delay, R.id.arm_system_auto_arm, R.id.arm_system_time,
                R.id.arm_system_SMS, R.id.arm_system_battery, R.id.arm_system_siren, R.id.arm_system_sound,
                R.id.arm_system_screensavers}) {
            assertTrue(shown(menu, id));
        }
    }

    @Test
    public void delaysAreCappedAt180AndSaved() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmDelaySettingActivity delay = open(menu, R.id.arm_system_delay, ArmDelaySettingActivity.class);
        assertEquals("30 s", text(delay, R.id.arm_delay_arm_setting_tv));
        click(delay, R.id.arm_delay_arm_setting);
        // 250 is over the limit: a toast is shown and the value is clamped to 180 rather than
        // rejected.
        enter("250");
        assertEquals(delay.getString(R.string.arm_big), toast());
        assertEquals("180 s", text(delay, R.id.arm_delay_arm_setting_tv));
        click(delay, R.id.arm_delay_sos_setting);
        // Empty input is refused and the dialog stays open, so enter("45") below types into the
        // same dialog.
        enter("");
        assertEquals(delay.getString(R.string.input_content_can_not_null), toast());
        enter("45");
        saveAndWait(delay, R.id.arm_delay_save);
        assertEquals(delay.getString(R.string.save_succeed), toast());

        // Reopening reads from the server, so 180 shows that the clamped value, not the typed 250,
        // was saved.
        delay = open(menu, R.id.arm_system_delay, ArmDelaySettingActivity.class);
        assertEquals("180 s", text(delay, R.id.arm_delay_arm_setting_tv));
        assertEquals("45 s", text(delay, R.id.arm_delay_sos_setting_tv));
    }

    @Test
    public void autoArmSlotIsEditedThenAllDeleted() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmSettingAotuArmActivity list = open(menu, R.id.arm_system_auto_arm, ArmSettingAotuArmActivity.class);
        RecyclerView rows = (RecyclerView) ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildAt(0);
        // There are always eight slots, including empty ones, which show "00:00".
        assertEquals(8, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();
        AutoArmTimerActivity slot = next(list, AutoArmTimerActivity.class);
        TimePicker picker = slot.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(30);
        click(slot, R.id.layout_week);
        RecyclerView days = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // Rows 1 and 3 of the day list, which the check after saving reads as Mon and Wed.
        row(days, 1).performClick();
        row(days, 3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        click(slot, R.id.layout_arm_type);
        // Row 1 of the arm-type list; the label check below shows it is "Auto arm".
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("Auto arm", text(slot, R.id.text_arm_type));
        // Leaving with edits opens a prompt, and confirming it saves the slot.
        slot.onBackPressed();
        idle();
        confirmAndWait(slot);
        assertEquals(slot.getString(R.string.operate_succeed), toast());
        click(list, R.id.iv_back);

        list = open(menu, R.id.arm_system_auto_arm, ArmSettingAotuArmActivity.class);
        rows = (RecyclerView) ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildAt(0);
        // The saved hour is shown without padding ("7:30"), unlike the empty slot's "00:00" after
        // delete-all.
        assertEquals("7:30", rowText(row(rows, 0), R.id.text_time));
        String week = rowText(row(rows, 0), R.id.text_week);
        assertTrue(week.contains("Mon") && week.contains("Wed") && !week.contains("Tue"));
        assertEquals("Auto arm", rowText(row(rows, 0), R.id.text_type));
        click(list, R.id.btn_delete_all);
        // Deleting all slots is confirmed through the same prompt dialog and closes the list
        // screen.
        confirmAndWait(list);
        assertEquals(list.getString(R.string.operate_succeed), toast());

        list = open(menu, R.id.arm_system_auto_arm, ArmSettingAotuArmActivity.class);
        rows = (RecyclerView) ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("00:00", rowText(row(rows, 0), R.id.text_time));
    }

    @Test
    public void clockSyncSendsThePhoneDate() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmTimeSettingActivity clock = open(menu, R.id.arm_system_time, ArmTimeSettingActivity.class);
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(clock, R.id.arm_time_year));
        // Calendar months start at 0, so January is shown as "1".
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), text(clock, R.id.arm_time_mon));
        saveAndWait(clock, R.id.arm_time_btn);
        assertEquals(clock.getString(R.string.operate_succeed), toast());
        // Reads the hub's stored time straight from the server to compare with what the screen
        // sent.
        JsonObject hub = post("00072", "imei", ALARM_HUB, "UserName", PHONE)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(text(clock, R.id.arm_time_year), hub.get("year").getAsString());
        assertEquals(text(clock, R.id.arm_time_mon), hub.get("mon").getAsString());
        assertEquals(text(clock, R.id.arm_time_date), hub.get("date").getAsString());
    }

    @Test
    public void smsSwitchesAreSavedByButtonAndByLeavePrompt() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmSMSSettingActivity sms = open(menu, R.id.arm_system_SMS, ArmSMSSettingActivity.class);
        assertTrue(checked(sms, R.id.checkbox_arm_sms));
        // Tapping the row toggles its checkbox; arm SMS goes from on to off.
        click(sms, R.id.arm_setting_sms_arm);
        saveAndWait(sms, R.id.arm_setting_sms_save);
        assertEquals(sms.getString(R.string.operate_succeed), toast());

        sms = open(menu, R.id.arm_system_SMS, ArmSMSSettingActivity.class);
        assertFalse(checked(sms, R.id.checkbox_arm_sms));
        assertTrue(checked(sms, R.id.checkbox_home_sms));
        click(sms, R.id.arm_setting_sms_home);
        // Leaving with an unsaved toggle prompts, and confirming saves it; reopening shows home
        // SMS off while arm stays off.
        click(sms, R.id.arm_setting_sms_back);
        confirmAndWait(sms);

        sms = open(menu, R.id.arm_system_SMS, ArmSMSSettingActivity.class);
        assertFalse(checked(sms, R.id.checkbox_arm_sms));
        assertTrue(checked(sms, R.id.checkbox_disarm_sms));
        assertFalse(checked(sms, R.id.checkbox_home_sms));
    }

    @Test
    public void batteryEventAlertsAreSavedPerEvent() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmBaterrySettingListActivity events = open(menu, R.id.arm_system_battery, ArmBaterrySettingListActivity.class);
        click(events, R.id.arm_system_power_off_sms);
        ArmBaterrySettingActivity off = next(events, ArmBaterrySettingActivity.class);
        // Waits for the icon rather than the dialog, since this screen is reached with next and
        // not open.
        waitUntil(() -> shown(off, R.id.img_sms));
        assertEquals(off.getString(R.string.power_off_sms), text(off, R.id.tv_title));
        assertFalse(shown(off, R.id.img_call));
        // Turns on the call alert; leaving prompts and confirming saves it, which the reopened
        // screen shows.
        click(off, R.id.layout_call);
        click(off, R.id.iv_back);
        confirmAndWait(off);
        assertEquals(off.getString(R.string.operate_succeed), toast());

        click(events, R.id.arm_system_power_off_sms);
        ArmBaterrySettingActivity again = next(events, ArmBaterrySettingActivity.class);
        waitUntil(() -> shown(again, R.id.img_call));
        click(again, R.id.iv_back);
        click(events, R.id.arm_system_sensors_power_low_sms);
        ArmBaterrySettingActivity sensors = next(events, ArmBaterrySettingActivity.class);
        waitUntil(() -> shown(sensors, R.id.img_sms));
        assertEquals(sensors.getString(R.string.sensors_power_low_sms), text(sensors, R.id.tv_title));
        // Sensor low-battery events have no call option at all; the layout is hidden, not just
        // unchecked.
        assertFalse(shown(sensors, R.id.layout_call));
        assertFalse(shown(sensors, R.id.img_call));
    }

    @Test
    public void sirenAndRingCountsAreCappedAndSaved() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmSirenSingSettingActivity siren = open(menu, R.id.arm_system_siren, ArmSirenSingSettingActivity.class);
        assertEquals("180 s", text(siren, R.id.siren_and_ring_time_tv));
        click(siren, R.id.siren_and_ring_time);
        // Each over-limit value gets its own toast. The reopened screen shows the caps: 5000
        // becomes 3600 s, and 25 and 21 become 20.
        enter("5000");
        assertEquals(siren.getString(R.string.siren_big), toast());
        click(siren, R.id.siren_and_ring_gsm);
        enter("25");
        assertEquals(siren.getString(R.string.gsm_big), toast());
        click(siren, R.id.siren_and_ring_ptsn);
        enter("21");
        assertEquals(siren.getString(R.string.pstn_big), toast());
        // Toggles the SOS checkbox off before saving, which the reopened screen confirms.
        click(siren, R.id.siren_and_ring_sos);
        saveAndWait(siren, R.id.siren_and_ring_save);
        assertEquals(siren.getString(R.string.save_succeed), toast());

        siren = open(menu, R.id.arm_system_siren, ArmSirenSingSettingActivity.class);
        assertFalse(checked(siren, R.id.siren_and_ring_checkbox));
        assertEquals("3600 s", text(siren, R.id.siren_and_ring_time_tv));
        assertEquals("20", text(siren, R.id.siren_and_ring_gsm_tv));
        assertEquals("20", text(siren, R.id.siren_and_ring_pstn_tv));
    }

    @Test
    public void volumesAndKeyToneAreSaved() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmVolumeSettingActivity sound = open(menu, R.id.arm_system_sound, ArmVolumeSettingActivity.class);
        assertEquals("5", text(sound, R.id.hint_sound_linearlaout_tv));
        click(sound, R.id.hint_sound_linearlaout);
        // 9 is clamped to 7 without a toast check, and 0 is accepted for the arm sound.
        enter("9");
        assertEquals("7", text(sound, R.id.hint_sound_linearlaout_tv));
        click(sound, R.id.arm_sound_linearlaout);
        enter("0");
        click(sound, R.id.key_tone_linearlaout);
        saveAndWait(sound, R.id.sound_save);

        sound = open(menu, R.id.arm_system_sound, ArmVolumeSettingActivity.class);
        assertEquals("7", text(sound, R.id.hint_sound_linearlaout_tv));
        assertEquals("0", text(sound, R.id.arm_sound_linearlaout_tv));
        assertFalse(checked(sound, R.id.key_tone_checkbox));
    }

    @Test
    public void screenSaverTimeIsSaved() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ScreenSaverActivity saver = open(menu, R.id.arm_system_screensavers, ScreenSaverActivity.class);
        assertTrue(shown(saver, R.id.img_sixty_second));
        // Selecting five minutes moves the single mark off sixty seconds.
        click(saver, R.id.layout_five_minute);
        assertFalse(shown(saver, R.id.img_sixty_second));
        saveAndWait(saver, R.id.screensavers_save);
        assertEquals(saver.getString(R.string.operate_succeed), toast());

        saver = open(menu, R.id.arm_system_screensavers, ScreenSaverActivity.class);
        assertTrue(shown(saver, R.id.img_five_minute));
        assertFalse(shown(saver, R.id.img_sixty_second));
    }

    @Test
    public void rowsFollowTheSelectedHubType() throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        // Three hubs named by their imei; the first bound becomes current after sign-in.
        for (String imei : new String[]{"860001000000023", OUTLET_HUB, "860001000000056"}) {
            post("00003", "UserName", PHONE, "imei", imei, "name", imei);
        }
        MainActivity main = signIn();
        waitUntil(() -> "860001000000023".equals(MyApplication.sharedInstance().getImei()));
        click(main, R.id.account);
        click(main, R.id.fragment_arm_system_setting);
        ArmSystemSetting menu = next(main, ArmSystemSetting.class);
        assertTrue(shown(menu, R.id.arm_system_SMS));
        // For the first hub the SMS row is shown but the screensaver row is not, and its siren
        // screen has no GSM row.
        assertFalse(shown(menu, R.id.arm_system_screensavers));
        ArmSirenSingSettingActivity siren = open(menu, R.id.arm_system_siren, ArmSirenSingSettingActivity.class);
        assertFalse(shown(siren, R.id.siren_and_ring_gsm));

        // The outlet hub keeps only the delay row among those checked.
        menu = pickHub(main, 1);
        assertTrue(shown(menu, R.id.arm_system_delay));
        for (int id : new int[]{R.id.arm_system_SMS, R.id.arm_system_battery, R.id.arm_system_siren,
                R.id.arm_system_sound, R.id.arm_system_screensavers}) {
            assertFalse(shown(menu, id));
        }

        menu = pickHub(main, 2);
        assertFalse(shown(menu, R.id.arm_system_SMS));
        assertTrue(shown(menu, R.id.arm_system_battery));
        assertFalse(shown(menu, R.id.arm_system_screensavers));
        ArmBaterrySettingListActivity events = open(menu, R.id.arm_system_battery, ArmBaterrySettingListActivity.class);
        click(events, R.id.arm_system_power_low_sms);
        // For the third hub the low-battery event screen has no SMS option.
        assertFalse(shown(next(events, ArmBaterrySettingActivity.class), R.id.layout_sms));
    }

    /** Picks the hub at position in the home tab's hub list, then opens the settings menu again. */
    private ArmSystemSetting pickHub(MainActivity main, int position) {
        // The hub list lives on the home tab, so the menu is left and opened again, giving a new
        // menu screen.
        click(main, R.id.home);
        click(main, R.id.fragment_location_watch_icon0);
        ListView hubs = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup_list);
        // A null view is enough for the popup list's item click; idle lets the hub switch finish
        // before the menu is opened.
        hubs.performItemClick(null, position, position);
        idle();
        click(main, R.id.account);
        click(main, R.id.fragment_arm_system_setting);
        return next(main, ArmSystemSetting.class);
    }

    @Test
    public void leavingAsksBeforeDroppingEditsAndRefusalsAreShown() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmDelaySettingActivity delay = open(menu, R.id.arm_system_delay, ArmDelaySettingActivity.class);
        click(delay, R.id.arm_delay_arm_setting);
        enter("90");
        click(delay, R.id.arm_delay_back);
        // Cancel on the leave prompt drops the edit and still closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        waitUntil(delay::isFinishing);
        delay = open(menu, R.id.arm_system_delay, ArmDelaySettingActivity.class);
        assertEquals("30 s", text(delay, R.id.arm_delay_arm_setting_tv));
        click(delay, R.id.arm_delay_back);
        // With no edits, back closes at once without a prompt, so finishing is checked without
        // waiting.
        assertTrue(delay.isFinishing());

        // Changes the hub's server state before the next load, and opening the screensaver
        // settings then shows the error_code_1005 toast.
        post("00060", "imei", ALARM_HUB, "UserName", PHONE);
        open(menu, R.id.arm_system_screensavers, ScreenSaverActivity.class);
        assertEquals(menu.getString(R.string.error_code_1005), toast());
    }

    @Test
    public void backButtonAsksAfterAKeyToneToggleOrAnEditedSirenTime() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        ArmVolumeSettingActivity sound = open(menu, R.id.arm_system_sound, ArmVolumeSettingActivity.class);
        click(sound, R.id.key_tone_linearlaout);
        click(sound, R.id.sound_back);
        confirmAndWait(sound);
        sound = open(menu, R.id.arm_system_sound, ArmVolumeSettingActivity.class);
        assertFalse(checked(sound, R.id.key_tone_checkbox));

        ArmSirenSingSettingActivity siren = open(menu, R.id.arm_system_siren, ArmSirenSingSettingActivity.class);
        click(siren, R.id.siren_and_ring_time);
        enter("600");
        click(siren, R.id.siren_and_ring_sos);
        // Toggling SOS twice restores its value, but the edited time alone still makes back
        // prompt, and confirming saves 600.
        click(siren, R.id.siren_and_ring_sos);
        click(siren, R.id.siren_and_ring_back);
        confirmAndWait(siren);
        siren = open(menu, R.id.arm_system_siren, ArmSirenSingSettingActivity.class);
        assertEquals("600 s", text(siren, R.id.siren_and_ring_time_tv));
    }

    @Test
    public void sirenScreenClosesByBackKeyAfterAFailedLoad() throws Exception {
        ArmSystemSetting menu = openMenu(ALARM_HUB);
        // With Server stopped the siren screen's load fails; the back key must still close it.
        standin.server.Server.stop();
        ArmSirenSingSettingActivity siren = open(menu, R.id.arm_system_siren, ArmSirenSingSettingActivity.class);
        siren.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(siren.isFinishing());
    }
}
