/*
 * Drives the home tab of MainActivity against Server. It signs in with hubs bound, reads the hub's
 * network and battery labels, taps the arm, home and SOS controls, switches the current hub from
 * the popup list, and places a call to the hub's number. It also covers the outlet switch and its
 * power digits. Server replies arrive after the taps, so every check waits on what the screen
 * shows rather than on a call returning. image and pullToRefresh let tests read an ImageView's
 * resource and trigger the refresh callback without simulating gestures.
 */
package com.talnoto.com.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the hub list and its popup, the hub's state and controls, and the main-outlet panel. */
public class StateFragmentTest extends AppTestBase {

    /**
     * The second hub bound in the first test, named Office and given the number that the call
     * check expects.
     */
    private static final String WIFI_HUB = "860001000000023";

    /** The drawable resource an image shows. */
    private static int image(Activity screen, int id) {
        Drawable shown = ((ImageView) screen.findViewById(id)).getDrawable();
        // Returns 0 while no drawable is set, so waits comparing against R.drawable ids keep
        // polling instead of failing on null.
        return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
    }

    /** Pulls the home tab down, as the user's swipe does. */
    private static void pullToRefresh(Activity screen) throws Exception {
        // The refresh listener field is not public, so reflection reads it and calls onRefresh,
        // the same callback a completed swipe triggers.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipe_ly))).onRefresh();
    }

    @Test
    public void hubsAreListedSwitchedArmedAndCalled() throws Exception {
        // Server state is prepared before sign-in: an account for PHONE, then WIFI_HUB bound as
        // Office with its call number.
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", WIFI_HUB, "name", "Office", "number", "13900000002");
        MainActivity main = signInWithHub(ALARM_HUB);
        // The network label is the first sign that the current hub's state has loaded; the other
        // labels are read only after it.
        waitUntil(() -> text(main, R.id.wangluo).equals("80%"));
        assertEquals("Home", text(main, R.id.fragment_location_watch_name0));
        assertEquals("100%", text(main, R.id.dianlang));
        click(main, R.id.fragment_arm);
        waitUntil(() -> image(main, R.id.fragment_arm) == R.drawable.cc012);
        click(main, R.id.fragment_home);
        waitUntil(() -> image(main, R.id.fragment_home) == R.drawable.cc022);
        click(main, R.id.fragment_sos);
        // After SOS the home control falls back to its plain image, so home arming no longer
        // shows.
        waitUntil(() -> image(main, R.id.fragment_home) == R.drawable.cc02);

        click(main, R.id.fragment_location_watch_icon0);
        ListView hubs = (ListView) popupView(R.id.lv_popup_list);
        // The popup is sized from the screen width with integer arithmetic; for example, 1080
        // pixels gives 1080*4/9 = 480.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels * 4 / 9, hubs.getRootView().getLayoutParams().width);
        // the icon re-reads the list, then the current hub's state (armed "home" again after SOS)
        waitUntil(() -> hubs.getCount() == 3 && image(main, R.id.fragment_home) == R.drawable.cc022);
        // Position 1 is the second of the three hubs; a null view is enough for the list's
        // item-click handling.
        hubs.performItemClick(null, 1, 1);
        waitUntil(() -> text(main, R.id.wangluo).equals("70%"));
        assertEquals("Office", text(main, R.id.fragment_location_watch_name0));
        // The hub is changed on the server behind the app's back, so only the refresh below can
        // bring the new state to the screen.
        post("00005", "UserName", PHONE, "imei", WIFI_HUB, "op", "1");
        pullToRefresh(main);
        waitUntil(() -> image(main, R.id.fragment_arm) == R.drawable.cc012);

        click(main, R.id.fragment_call);
        // Taking the next started activity shows that the call button launched a dial intent
        // rather than doing nothing.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void outletSwitchTappedBeforeItsStateArrivesTurnsItOn() throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", OUTLET_HUB, "name", "Plug");
        MainActivity main = signInWithHub(ALARM_HUB);
        waitUntil(() -> text(main, R.id.wangluo).equals("80%"));
        click(main, R.id.fragment_location_watch_icon0);
        ListView hubs = (ListView) popupView(R.id.lv_popup_list);
        waitUntil(() -> hubs.getCount() == 3);
        hubs.performItemClick(null, 1, 1);
        assertEquals("Plug", text(main, R.id.fragment_location_watch_name0));
        // Tapped while the outlet's state is still unknown; the wait below expects the switch to
        // end up open.
        main.findViewById(R.id.fragment_call).performClick(); // before the outlet's state is read
        waitUntil(() -> image(main, R.id.fragment_call) == R.drawable.switch_open);
    }

    @Test
    public void outletPanelSwitchesOutletAndShowsPower() throws Exception {
        MainActivity main = signInWithHub(OUTLET_HUB);
        // The outlet hub starts with its switch off, and its icon replaces the usual hub icon.
        waitUntil(() -> image(main, R.id.fragment_call) == R.drawable.switch_close);
        assertEquals(R.drawable.outlet, image(main, R.id.fragment_location_watch_icon0));
        click(main, R.id.fragment_call);
        waitUntil(() -> image(main, R.id.fragment_call) == R.drawable.switch_open);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_outlet_linear).getVisibility());
        // The six digit views are read in order and joined into one string, so one comparison
        // checks the whole power reading.
        int[] digits = {R.id.number_home1_text, R.id.number_home2_text, R.id.number_home3_text,
                R.id.number_home4_text, R.id.number_home5_text, R.id.number_home6_text};
        StringBuilder power = new StringBuilder();
        for (int digit : digits) {
            power.append(text(main, digit));
        }
        assertEquals("120000", power.toString());
        click(main, R.id.fragment_call);
        waitUntil(() -> image(main, R.id.fragment_call) == R.drawable.switch_close);
        // Turning the outlet off hides the power panel again, not just the switch image.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_outlet_linear).getVisibility());
    }
}
