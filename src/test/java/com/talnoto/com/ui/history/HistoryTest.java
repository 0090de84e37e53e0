/*
 * Performs three actions on the main screen for OUTLET_HUB: arm, SOS, and switching the outlet on.
 * It then opens the alarm, arm and control logs from the history tab. Each log must hold exactly
 * one entry, titled after the matching action.
 */
package com.talnoto.com.ui.history;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** History tab: the alarm, arm and control logs show what the app did. */
public class HistoryTest extends AppTestBase {

    @Test
    public void logsShowTheAppsOwnActions() throws Exception {
        MainActivity main = signInWithHub(OUTLET_HUB);
        // The call button's tag stays null until the hub state loads, so the actions wait for it
        // to be set.
        waitUntil(() -> main.findViewById(R.id.fragment_call).getTag() != null);
        click(main, R.id.fragment_arm);
        click(main, R.id.fragment_sos);
        click(main, R.id.fragment_call);
        // The switch_open tag marks the outlet as on, so the actions have finished before any log
        // is read.
        waitUntil(() -> main.findViewById(R.id.fragment_call).getTag().equals(R.drawable.switch_open));
        click(main, R.id.history);
        assertEquals("SOS", open(main, R.id.layout_alarm_log, R.string.sos_inf));
        assertEquals("Armed", open(main, R.id.layout_arm_log, R.string.arm_inf));
        assertEquals("Outlet switched on", open(main, R.id.layout_control_log, R.string.control_record));
    }

    /** Opens a log from the history tab; returns the title of its only entry. */
    private static String open(MainActivity main, int row, int title) {
        click(main, row);
        LogListActivity log = next(main, LogListActivity.class);
        assertEquals(main.getString(title), text(log, R.id.tv_title));
        // The one-slot array lets the lambda hand back the recycler it found.
        RecyclerView[] rows = new RecyclerView[1];
        waitUntil(() -> (rows[0] = rows(log.getWindow().getDecorView(), R.id.recycler_view)).getChildCount() > 0);
        // Waiting until at least one row appears, then requiring exactly one, catches duplicate
        // log entries.
        assertEquals(1, rows[0].getChildCount());
        return ((TextView) rows[0].getChildAt(0).findViewById(R.id.litle_history)).getText().toString();
    }
}
