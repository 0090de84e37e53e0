/*
 * Checks the camera settings screens against a simulated camera. Values set on the camera object
 * before a screen opens must appear on it, and changes made on screen must reach the camera object
 * and, for the password, the server record. Each test signs in, registers one camera and stores
 * the main activity in the main field before calling settings(). settings() opens that camera's
 * settings from the camera tab. Sub-screens are reopened from the settings activity at the end to
 * prove the values were kept.
 */
package com.talnoto.com.ui.monitor.set;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.monitor.CameraTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.camera.CameraHub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera settings: name and password, volume and image flip, recording. */
public class MonitorSetTest extends CameraTestBase {

    /**
     * Assigned at the start of each test. settings() reads it, so it must be set before that call.
     */
    private MainActivity main;

    /** Signs in, opens the camera tab and the settings of its only camera. */
    private MonitorSetActivity settings() {
        cameraTab(main, 1);
        // Row 0 is used because own() registered just one camera.
        row(main, 0).findViewById(R.id.img_set).performClick();
        return next(main, MonitorSetActivity.class);
    }

    private static void confirm() {
        // The confirm click is followed by idle() so the work it posts runs before the caller
        // checks anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
    }

    @Test
    public void renamesAndChangesPassword() throws Exception {
        main = signInWithHub(ALARM_HUB);
        CameraHub.Camera camera = own("1001", "Porch");
        MonitorSetActivity set = settings();
        assertEquals(set.getString(R.string.monitor_set_id, "1001"), text(set, R.id.text_monitor_id));
        click(set, R.id.layout_security);
        MonitorSetSecurityActivity security = next(set, MonitorSetSecurityActivity.class);
        assertEquals("Porch", text(security, R.id.text_device_name));
        click(security, R.id.layout_name);
        // The rename dialog is the latest one shown after tapping the name row.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.view_dialog_editteext)).setText("Front door");
        name.findViewById(R.id.view_dialog_positive_button).performClick();
        type(security, R.id.edit_device_old_password, "pw1001");
        type(security, R.id.edit_device_new_password, "newpw");
        // A confirmation that differs from the new password must be refused with a toast, and the
        // screen stays open.
        type(security, R.id.edit_device_password_again, "other");
        save(security);
        assertEquals(security.getString(R.string.monitor_set_security_new_password_not_consistent), toast());

        type(security, R.id.edit_device_password_again, "newpw");
        save(security);
        // Saving with matching entries closes the screen. The camera's password changes later,
        // hence the separate wait.
        waitUntil(security::isFinishing);
        assertEquals(security.getString(R.string.operate_succeed), toast());
        waitUntil(() -> camera.password.equals("newpw"));
        // Going home and back to the camera tab reloads the list, so the new name shows in row 0.
        click(main, R.id.home);
        click(main, R.id.camera);
        waitUntil(() -> "Front door".equals(((TextView) row(main, 0).findViewById(R.id.text_monitor_name)).getText().toString()));
        // The 00090 query by user name returns the cameras in a data array. The first entry's
        // ipc_password shows the server holds the new password too.
        assertEquals("newpw", post("00090", "user_name", PHONE).getAsJsonArray("data").get(0).getAsJsonObject().get("ipc_password").getAsString());
    }

    @Test
    public void volumeAndImageFlipShowAndChangeCameraValues() throws Exception {
        main = signInWithHub(ALARM_HUB);
        CameraHub.Camera camera = own("1001", "Porch");
        // Set before the screen opens, so the shown 3 must come from the camera.
        camera.volume = 3;
        MonitorSetActivity set = settings();
        click(set, R.id.layout_volume);
        MonitorVolumeAndImageActivity screen = next(set, MonitorVolumeAndImageActivity.class);
        // Waits for the volume text and for the reverse progress bar to hide, meaning both values
        // have been read.
        waitUntil(() -> text(screen, R.id.text_volume).equals("3") && !screen.findViewById(R.id.progressBar_reverse).isShown());
        assertFalse(((Switch) screen.findViewById(R.id.switch_reverse)).isChecked());

        click(screen, R.id.layout_volume_setting);
        Dialog volume = ShadowDialog.getLatestDialog();
        ((EditText) volume.findViewById(R.id.limits_edit)).setText("7");
        // Confirming 7 in the limits dialog must reach the camera. The wait also needs the volume
        // text shown again.
        volume.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> camera.volume == 7 && screen.findViewById(R.id.text_volume).isShown());
        // Toggling the unchecked switch sets the camera's reverse value to 1.
        click(screen, R.id.switch_reverse);
        waitUntil(() -> camera.reverse == 1);

        // Reopening from the settings screen reads the camera again, so 7 and a checked switch
        // prove the changes stuck.
        click(set, R.id.layout_volume);
        MonitorVolumeAndImageActivity again = next(set, MonitorVolumeAndImageActivity.class);
        waitUntil(() -> text(again, R.id.text_volume).equals("7") && ((Switch) again.findViewById(R.id.switch_reverse)).isChecked());
    }

    @Test
    public void recordingShowsAndChangesCameraValues() throws Exception {
        main = signInWithHub(ALARM_HUB);
        CameraHub.Camera camera = own("1001", "Porch");
        // Card sizes are in megabytes and shown through unit_mbyte: 8000 total and 6000 free.
        camera.sdTotal = 8000;
        camera.sdFree = 6000;
        camera.planTime = "08:00-18:30";
        // One manual record file, so the mode row reads manual and formatting has a file to erase.
        camera.record("2024-01-05_10:00:00", 'M', 90);
        MonitorSetActivity set = settings();
        click(set, R.id.layout_record);
        MonitorSetRecordActivity record = next(set, MonitorSetRecordActivity.class);
        // Loading is done once the format row is visible and the schedule shows the camera's
        // planTime.
        waitUntil(() -> record.findViewById(R.id.layout_format_sd).isShown() && text(record, R.id.text_schedule).equals("08:00-18:30"));
        assertEquals(record.getString(R.string.unit_mbyte, "8000"), text(record, R.id.text_totle));
        assertEquals(record.getString(R.string.unit_mbyte, "6000"), text(record, R.id.text_remaining));
        assertEquals(record.getString(R.string.monitor_set_record_mode_manual), text(record, R.id.text_record_mode));

        click(record, R.id.layout_format_sd);
        confirm();
        waitUntil(() -> record.getString(R.string.monitor_set_record_sd_format_success).equals(toast()));
        // Formatting empties the camera's file list.
        assertTrue(camera.files.isEmpty());
        click(record, R.id.switch_manual);
        // Turning manual recording on sets remoteRecord to 1.
        waitUntil(() -> camera.remoteRecord == 1 && record.findViewById(R.id.switch_manual).isShown());
        // With recording on, a second format is refused with the recording toast.
        click(record, R.id.layout_format_sd);
        confirm();
        waitUntil(() -> record.getString(R.string.monitor_set_record_sd_format_recording).equals(toast()));

        click(record, R.id.text_record_mode);
        // Item 1 of the mode list sets recordMode to 2 and makes the schedule row visible.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> camera.recordMode == 2 && record.findViewById(R.id.layout_schedule).isShown());
        click(record, R.id.layout_schedule);
        Dialog timer = ShadowDialog.getLatestDialog();
        ((TimePicker) timer.findViewById(R.id.timepicker_start)).setHour(9);
        ((TimePicker) timer.findViewById(R.id.timepicker_start)).setMinute(5);
        // Only the start picker is changed, to 9:05. The end stays 18:30, so planTime becomes
        // 09:05-18:30.
        timer.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> record.getString(R.string.operate_succeed).equals(toast()));
        assertEquals("09:05-18:30", camera.planTime);

        click(set, R.id.layout_record);
        MonitorSetRecordActivity again = next(set, MonitorSetRecordActivity.class);
        // The remaining-size check makes the wait also cover the card read, not just the schedule
        // and switch.
        waitUntil(() -> text(again, R.id.text_schedule).equals("09:05-18:30") && ((Switch) again.findViewById(R.id.switch_manual)).isChecked()
                && text(again, R.id.text_remaining).length() > 0);
        assertEquals(again.getString(R.string.monitor_set_record_mode_schedule), text(again, R.id.text_record_mode));
        // After the format the free space equals the 8000 total, so remaining now reads 8000
        // rather than 6000.
        assertEquals(again.getString(R.string.unit_mbyte, "8000"), text(again, R.id.text_remaining));
    }
}
