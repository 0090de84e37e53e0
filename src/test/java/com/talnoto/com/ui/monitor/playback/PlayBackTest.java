/*
 * Drives the recordings screen of an owned camera from start to end. Two record files are put on
 * the camera's card, and the list is opened from the camera row. A start date is then picked to
 * narrow the search, and one row is opened in the player. Last, a card size of zero empties the
 * list and shows a warning toast.
 */
package com.talnoto.com.ui.monitor.playback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.monitor.CameraTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.camera.CameraHub;

import static org.junit.Assert.assertEquals;

/** Recordings: the camera's record files in a chosen range, and playing one. */
public class PlayBackTest extends CameraTestBase {

    /**
     * Reads the shown text of the TextView with this id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordFilesInRangeAndOpensOne() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        CameraHub.Camera camera = own("1001", "Porch");
        camera.sdTotal = 8000;
        // The third argument is the length in seconds: 90 s after 10:00:00 gives the 10:01:30 end
        // checked below. The mode letter decides which label the row shows, manual for 'M' and
        // schedule for 'S'.
        camera.record("2024-01-05_10:00:00", 'M', 90);
        camera.record("2024-03-01_08:00:00", 'S', 600);
        cameraTab(main, 1);
        row(main, 0).findViewById(R.id.img_playback).performClick();
        PlayBackListActivity list = next(main, PlayBackListActivity.class);
        // The rows appear after the search answers, so the checks wait until a second row exists.
        waitUntil(() -> row(list, 1) != null);
        assertEquals(list.getString(R.string.monitor_set_record_mode_manual), text(row(list, 0), R.id.text_record_mode));
        assertEquals("2024-01-05", text(row(list, 0), R.id.text_record_date));
        // Each row shows its time as start-end, built from the file's start and its length.
        assertEquals("10:00:00-10:01:30", text(row(list, 0), R.id.text_time_len));
        assertEquals(list.getString(R.string.monitor_set_record_mode_schedule), text(row(list, 1), R.id.text_record_mode));

        click(list, R.id.layout_start);
        // The picker dialog is reached by child position: child 0 is the button bar, 1 the
        // DatePicker and 2 the TimePicker. Reordering that layout breaks these casts.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) picker.getChildAt(1)).updateDate(2024, 1, 1);
        ((TimePicker) picker.getChildAt(2)).setHour(0);
        ((TimePicker) picker.getChildAt(2)).setMinute(0);
        ViewGroup bar = (ViewGroup) picker.getChildAt(0);
        // The last child of the bar is clicked as the confirm button.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
        // DatePicker months start at zero, so month 1 is February and the start reads 2024-02-01
        // 00:00.
        assertEquals("2024-02-01 00:00", text(list, R.id.text_start));
        click(list, R.id.btn_search);
        // With the start at 1 February, only the 1 March file is still in range, so the wait is
        // for exactly one row with that date.
        waitUntil(() -> row(list, 1) == null && "2024-03-01".equals(text(row(list, 0), R.id.text_record_date)));
        row(list, 0).performClick();
        next(list, PlayBackActivity.class);

        // A total size of zero makes the next search report a missing card and clear the list.
        camera.sdTotal = 0;
        click(list, R.id.btn_search);
        waitUntil(() -> list.getString(R.string.monitor_playback_sd_card_is_null).equals(toast()));
        waitUntil(() -> row(list, 0) == null);
    }
}
