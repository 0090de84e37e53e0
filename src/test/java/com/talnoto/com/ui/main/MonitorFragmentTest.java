/*
 * Fills the camera tab with cameras that own adds to PHONE's account, then checks the list order,
 * deleting a row, and the screens a tapped row opens. name reads the name text of a row found
 * through CameraTestBase's row, which returns null until that position is shown.
 */
package com.talnoto.com.ui.main;

import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.ui.monitor.CameraTestBase;
import com.talnoto.com.ui.monitor.MonitorActivity;
import com.talnoto.com.ui.monitor.set.MonitorSetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The camera tab: list, delete, and the live view of a tapped camera. */
public class MonitorFragmentTest extends CameraTestBase {

    private static String name(MainActivity main, int row) {
        return ((TextView) row(main, row).findViewById(R.id.text_monitor_name)).getText().toString();
    }

    @Test
    public void listsCamerasAndDeletesOne() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        own("1001", "Porch");
        own("1002", "Garage");
        cameraTab(main, 2);
        assertEquals("Porch", name(main, 0));
        assertEquals("Garage", name(main, 1));

        row(main, 0).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Position 1 vanishing shows the list shrank from two rows to one, and the server's data
        // array for PHONE must then hold one camera as well.
        waitUntil(() -> row(main, 1) == null);
        assertEquals("Garage", name(main, 0));
        assertEquals(1, post("00090", "user_name", PHONE).getAsJsonArray("data").size());
        // The row that moved up acts on its own camera.
        row(main, 0).findViewById(R.id.img_set).performClick();
        MonitorSetActivity set = next(main, MonitorSetActivity.class);
        // The expected id text is the monitor_set_id format string with 1002 filled in.
        assertEquals(set.getString(R.string.monitor_set_id, "1002"), text(set, R.id.text_monitor_id));
    }

    @Test
    public void tappingCameraOpensLiveView() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        own("1001", "Porch");
        cameraTab(main, 1);
        row(main, 0).performClick();
        MonitorActivity live = next(main, MonitorActivity.class);
        assertEquals("1001", live.getIntent().getStringExtra(MonitorActivity.INTENT_EXTRA_MONITOR_CALL_ID));
        // own gives each camera the password "pw" plus its id, so camera 1001 must be handed
        // "pw1001".
        assertEquals("pw1001", live.getIntent().getStringExtra(MonitorActivity.INTENT_EXTRA_MONITOR_PASSWORD));
    }
}
