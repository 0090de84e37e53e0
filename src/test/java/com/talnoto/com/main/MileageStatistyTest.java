/*
 * Drives the electricity-statistics screens of an outlet hub through the app's own UI and checks
 * what they show. Each requested range should give exactly one list row that names the hub and has
 * nonzero energy, and the outlet query grid should give a total in a fixed format. The first test
 * writes a modified copy of the hubs stub to a temp file and points Server at it through a system
 * property. clearHubs removes that property after every test. query opens the range selector and
 * picks a preset, then hands off to shows, which polls the list until its row belongs to that
 * range. cells flattens a month grid to one string so that two grids can be compared.
 */
package com.talnoto.com.main;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.util.TimeUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Electricity statistics of a main outlet, opened from the history tab. */
public class MileageStatistyTest extends AppTestBase {

    /**
     * System properties are global to the JVM, so without this the modified stub path would reach
     * every later test that starts Server.
     */
    @After
    public void clearHubs() {
        System.clearProperty("standin.server.hubs");
    }

    @Test
    public void rangesShowTheEnergyDrawn() throws Exception {
        // An outlet drawing 3.6 TW uses 1 kWh per millisecond, so the short time it is on shows.
        Path hubs = Files.createTempFile("hubs", ".json");
        // Reads the stub as UTF-8 and replaces every exact quoted "1200" with the larger figure
        // before writing the copy, so any field holding that same quoted string would change too.
        Files.write(hubs, new String(Files.readAllBytes(Paths.get("stubs/hubs.json")), StandardCharsets.UTF_8)
                .replace("\"1200\"", "\"3600000000000\"").getBytes(StandardCharsets.UTF_8));
        // Set before Server.start below, so the server is started with the copy's path already in
        // place.
        System.setProperty("standin.server.hubs", hubs.toString());
        Server.start(6081);
        MainActivity main = signInWithHub(OUTLET_HUB);
        post("10006", "UserName", PHONE, "imei", OUTLET_HUB, "op", "1");
        hubLoaded(main);
        click(main, R.id.history);
        click(main, R.id.layout_elect_log);
        ActivityMileageStatisty stats = next(main, ActivityMileageStatisty.class);
        // The screen opens with today's date in its time label, before any range is picked.
        assertEquals(TimeUtil.GetDefYMDToday(), text(stats, R.id.mileage_statistics_time_tv));
        String today = TimeUtil.GetDefYMDToday();
        // The first preset covers today from midnight to its last second. Each query waits for the
        // row whose start matches, so a row left over from the previous range is never read.
        query(stats, R.id.view_statisty_time_selector_radio0, today + " 00:00:00", today + " 23:59:59");
        // GetDefYMDByOffSet(-30) is the date 30 days before today, so this row should start at
        // that day's midnight and still end at today's 23:59:59.
        query(stats, R.id.view_statisty_time_selector_radio1, TimeUtil.GetDefYMDByOffSet(-30) + " 00:00:00",
                today + " 23:59:59");
        query(stats, R.id.view_statisty_time_selector_radio2, TimeUtil.GetDefYMDByOffSet(-90) + " 00:00:00",
                today + " 23:59:59");

        // The custom range is reached through the same selector dialog, but its sub-pickers are
        // driven by hand.
        click(stats, R.id.mileage_statistics_select_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.view_statisty_time_selector_radio3).performClick();
        // The start picker is confirmed untouched, so it keeps the first entry of every wheel; the
        // final check expects that to be 01-01 00:00 of the current year.
        dialog.findViewById(R.id.view_statisty_time_selector_sub1_start).performClick();
        dialog.findViewById(R.id.view_date_picker_yes).performClick();
        dialog.findViewById(R.id.view_statisty_time_selector_sub1_end).performClick();
        // Each wheel steps back one item, wrapping from the first to the last: month 1 becomes 12,
        // day 1 becomes 31, hour 00 becomes 23 and minute 00 becomes 59. The year wheel is left
        // alone. Month is turned before day, and 31 is the last day only of a 31-day month such as
        // December.
        for (int wheel : new int[]{R.id.view_date_picker_month, R.id.view_date_picker_day,
                R.id.view_date_picker_hour, R.id.view_date_picker_min}) {
            turnBack(dialog.findViewById(wheel));
        }
        dialog.findViewById(R.id.view_date_picker_yes).performClick();
        // The expected year is read from the phone clock, which is the same year the untouched
        // year wheel shows.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-12-31 23:59", ((TextView) dialog.findViewById(R.id.view_statisty_time_selector_sub1_end)).getText().toString());
        dialog.findViewById(R.id.view_statisty_time_selector_sub1_yes).performClick();
        // The custom range uses minute precision, so the expected row times carry no seconds,
        // unlike the presets above.
        shows(stats, year + "-01-01 00:00", year + "-12-31 23:59");
    }

    @Test
    public void outletQueryGridMatchesItsMonthAndShowsTheTotal() throws Exception {
        // Uses the default hubs stub, since the property from the other test has already been
        // cleared.
        hubLoaded(signInWithHub(OUTLET_HUB));
        OutletElectricityQuery query = start(OutletElectricityQuery.class); // no screen opens it yet
        GridView grid = query.findViewById(R.id.record_gridView);
        // Captured before any navigation. Left then right should land back on the opening month,
        // so the grid must match the one built by navigation.
        String opened = cells(grid);
        click(query, R.id.record_left);
        click(query, R.id.record_right);
        assertEquals(cells(grid), opened); // the grid it opens with is the titled month's
        // Start on the 1st of last month; the end stays today, as shown.
        click(query, R.id.record_left);
        // Splits the flattened grid and takes the first cell reading "1", which is the 1st of the
        // month shown after one step left. Any cells before it are not day 1.
        int first = java.util.Arrays.asList(cells(grid).split(",")).indexOf("1");
        // The clicked view is built fresh by the adapter; position and id are both the cell's
        // index.
        grid.performItemClick(grid.getAdapter().getView(first, null, grid), first, first);
        click(query, R.id.outlet_electricity_confirm);
        String total = query.getString(R.string.total_elect) + ":";
        // Polls until the total label has been filled, since the figure arrives after a server
        // reply.
        waitUntil(() -> text(query, R.id.outlet_all_power).startsWith(total));
        // Total label, colon, digits, a point, exactly two decimals, then "KW.h", for example
        // "...:12.34KW.h".
        assertTrue(text(query, R.id.outlet_all_power).matches(total + "\\d+\\.\\d\\dKW\\.h"));
    }

    /** The day numbers the month grid shows, comma-separated. */
    private static String cells(GridView grid) {
        // Each cell's text is followed by a comma, so a grid of 1, 2, 3 gives "1,2,3,"; split
        // later drops the trailing empty piece.
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new view per cell, so the text comes from
            // the adapter's data rather than from on-screen recycling.
            days.append(((TextView) grid.getAdapter().getView(i, null, grid)).getText()).append(',');
        }
        return days.toString();
    }

    /** Picks a range in the time selector and checks the row it gives. */
    private static void query(ActivityMileageStatisty stats, int range, String start, String end) {
        // Every call opens a new selector dialog, so getLatestDialog finds the one just shown.
        click(stats, R.id.mileage_statistics_select_time);
        ShadowDialog.getLatestDialog().findViewById(range).performClick();
        shows(stats, start, end);
    }

    /** Waits for the row of the range start..end and checks it shows energy. */
    private static void shows(ActivityMileageStatisty stats, String start, String end) {
        ListView list = stats.findViewById(R.id.acc_mileage_listview);
        // The array lets the polling lambda hand the read texts back out, because a lambda can
        // only capture effectively final locals.
        String[] row = new String[4];
        waitUntil(() -> {
            // The previous range also left exactly one row, so the count alone cannot tell that
            // the new answer arrived. The start-time match below does that.
            if (list.getAdapter().getCount() != 1) {
                return false;
            }
            View v = list.getAdapter().getView(0, null, list);
            int[] ids = {R.id.adp_rp_lc_name, R.id.adp_rp_lc_starttime, R.id.adp_rp_lc_endtime, R.id.adp_rp_lc_total_elect};
            for (int i = 0; i < 4; i++) {
                row[i] = ((TextView) v.findViewById(ids[i])).getText().toString();
            }
            // Keeps polling until the row's start time is the requested one; the other three
            // fields are checked only after that.
            return row[1].equals("Start time:" + start);
        });
        assertEquals("Name:Home", row[0]);
        assertEquals("End time:" + end, row[2]);
        // Any total other than zero, which relies on the large power figure written into the stub
        // copy.
        assertNotEquals("Total energy:0.00KW.h", row[3]);
    }

    /** Drags a wheel slowly down by one row, so it shows the item before (the last for the first). */
    private static void turnBack(View wheel) {
        // All three events share one down time. The move and the up come one and two seconds
        // later, so the 45-pixel drag is slow and the wheel settles instead of flinging past more
        // rows.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 145, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 145, 0));
    }
}
