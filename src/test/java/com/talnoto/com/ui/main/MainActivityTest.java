/*
 * Exercises the main screen: switching its four tabs, the quit dialog on Back, refusing the camera
 * and history tabs when no hub is bound, and keeping the app alive. In the keep-alive path
 * DaemonService runs in the foreground, and SinglePixelActivity opens while the screen is off and
 * finishes when it turns on. shown looks a tab up by its fragment class name used as the tag.
 */
package com.talnoto.com.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.main.StateFragment;
import com.talnoto.com.service.DaemonService;
import com.talnoto.com.service.ScreenManager;
import com.talnoto.com.service.SinglePixelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, quitting, and keeping the app alive. */
public class MainActivityTest extends AppTestBase {

    private static boolean shown(MainActivity main, Class<?> tab) {
        // If no fragment was added under that tag this throws NullPointerException, which also
        // fails the test.
        return !main.getSupportFragmentManager().findFragmentByTag(tab.getName()).isHidden();
    }

    @Test
    public void tabsSwitchAndBackQuits() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        // Waits until the hub name appears, so the tab clicks below happen with the hub loaded.
        waitUntil(() -> text(main, R.id.fragment_location_watch_name0).equals("Home"));
        // The two arrays pair by index, each tab id with the fragment it must show, and home comes
        // last so the state fragment is visible again.
        int[] tabs = {R.id.camera, R.id.history, R.id.account, R.id.home};
        Class<?>[] fragments = {MonitorFragment.class, HistoryFragment.class, AccountFragment.class, StateFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertTrue(shown(main, fragments[i]));
        }
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit_reminder_desc), ((TextView) quit.findViewById(R.id.dialog_title)).getText().toString());
        quit.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void cameraAndHistoryNeedAHub() throws Exception {
        MainActivity main = signIn();
        waitUntil(() -> popupView(R.id.lv_popup_list) != null);
        for (int tab : new int[]{R.id.camera, R.id.history}) {
            click(main, tab);
            assertEquals(main.getString(R.string.please_banding_watch_first), toast());
            // After each refusal the state fragment must still be the visible tab.
            assertTrue(shown(main, StateFragment.class));
        }
    }

    @Test
    public void keepAliveServiceAndOnePixelScreen() throws Exception {
        // ScreenManager keeps the first application it was given; each test has a new one.
        Field manager = ScreenManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        // Setting the static field to null makes the sign-in below create a new ScreenManager for
        // this test's application.
        manager.set(null, null);
        signIn();
        Intent daemon;
        // Other services may start first, so started intents are drained until the DaemonService
        // one. If none matches, the queue yields null and the loop throws.
        do {
            daemon = shadowOf(app).getNextStartedService();
        } while (!daemon.getComponent().getClassName().equals(DaemonService.class.getName()));
        // Builds the service from the captured intent and runs its start command, after which its
        // foreground notification must carry the running text.
        DaemonService service = Robolectric.buildService(DaemonService.class, daemon).create().startCommand(0, 1).get();
        assertEquals(app.getString(R.string.daemon_service_running),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());

        PowerManager power = app.getSystemService(PowerManager.class);
        // For screen off and again for screen on, the power state is set first and the broadcast
        // is sent after it, then the queue is run.
        shadowOf(power).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // ScreenManager opens the screen from the application context.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), opened.getComponent().getClassName());
        // Starting from the captured intent means the activity checked is the one ScreenManager
        // asked for.
        SinglePixelActivity pixel = start(SinglePixelActivity.class, opened);
        assertFalse(pixel.isFinishing());
        shadowOf(power).setIsInteractive(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(pixel.isFinishing());
    }
}
