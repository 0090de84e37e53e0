/*
 * Checks the app's push handling end to end. Token uploads come from the Firebase service and the
 * Huawei registration broadcast. Alarm messages arrive through Firebase, Huawei and JPush, and
 * lead to notifications, an overlay window and log screens. Pushes fan out through service and
 * activity starts, and Robolectric only records those. started and opened take the recorded
 * intents off the application shadow and run them as the system would. The check that follows sees
 * the result of that run. push builds the JSON body all three channels carry. firstLog and
 * firstHistory read the first row of the two log layouts once the server's answer is shown.
 */
package com.talnoto.com.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.ui.history.LogListActivity;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import java.nio.charset.StandardCharsets;

import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push tokens reach the server; alarm pushes notify, open the hub's log and refresh the home tab. */
public class PushTest extends AppTestBase {

    /**
     * Second hub used as the pushed hub when it must differ from the signed-in one.
     */
    private static final String WIFI_HUB = "860001000000023";

    /** The raw alarm push the server sends: type 0 arm alarm, else SOS. */
    private static String push(int type, String imei, String title) {
        // Keys are type, imei, litle and msg, with msg set to the imei. Values are concatenated
        // without escaping, so imei and title must contain no quotes or backslashes.
        return "{\"type\":" + type + ",\"imei\":\"" + imei + "\",\"litle\":\"" + title + "\",\"msg\":\"" + imei + "\"}";
    }

    /** Waits until the app asked to start service, then runs it as the system does. */
    private static <S extends Service> S started(Class<S> service) {
        // A one-element array lets the polling lambda hand the matching intent back out.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            // Drains the queue of started services. Intents for other services are consumed and
            // dropped on the way, so a later call cannot find them.
            while ((next[0] = shadowOf(MyApplication.sharedInstance()).getNextStartedService()) != null) {
                if (next[0].getComponent().getClassName().equals(service.getName())) {
                    return true;
                }
            }
            return false;
        });
        // The recorded intent is passed to the built service, so the extras the app sent reach
        // onStartCommand. Flags 0 and start id 1 are given, and the created instance is returned.
        return Robolectric.buildService(service, next[0]).create().startCommand(0, 1).get();
    }

    /** The screen the app opened last, built as the system builds it. */
    private static <T extends Activity> T opened(Class<T> screen) {
        // Takes only the most recent unconsumed activity start. The class check fails the test if
        // the app opened a different screen.
        Intent intent = shadowOf(MyApplication.sharedInstance()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Starting with the recorded intent keeps its extras, such as which hub's log to show.
        return start(screen, intent);
    }

    /** The title of the first row of a log list, once the server's answer is shown. */
    private static String firstLog(LogListActivity log) {
        // The recycler itself is the first child of the recycler_view container, not the
        // container.
        RecyclerView rows = (RecyclerView) ((ViewGroup) log.findViewById(R.id.recycler_view)).getChildAt(0);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // RecyclerView creates child views only during layout, so it is measured and laid out at a
        // fixed size before getChildAt(0) can return a row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.litle_history)).getText().toString();
    }

    /** The title of the first row of a log screen opened from a notification. */
    private static String firstHistory(Activity log) {
        ListView list = log.findViewById(R.id.list_histroy);
        // The adapter may still be unset when the screen opens, so both conditions are polled.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.litle_history)).getText().toString();
    }

    private Notification notification() {
        // Reads the notification posted with id 0. The second-push test expects it to belong to
        // the later push, so the app posts both under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /** The drawable resource an image shows; 0 before it shows one. */
    private static int image(Activity screen, int id) {
        // Same rule as the home-tab helper: 0 while nothing is shown, so waits keep polling.
        Drawable drawable = ((ImageView) screen.findViewById(id)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void firebaseTokenIsUploadedWhenNewOrChangedNotWhenTheSame() throws Exception {
        // Signing in asks for GoogleService to start; started runs it, and the wait below shows
        // the upload.
        signIn();
        started(GoogleService.class);
        String token = FirebaseInstanceId.getInstance().getToken();
        waitUntil(() -> token.equals(Server.phone(PHONE).get("google_token")));

        // Another sign-in cleared the token at the server; the same token is not sent again.
        post("10002", "name", PHONE, "password", PASSWORD, "google_token", "");
        // A new service instance sees the same token it uploaded before. The fixed sleep stands in
        // for waiting on something that must not happen, after which the server value is still
        // empty.
        Robolectric.buildService(GoogleService.class).create();
        Thread.sleep(500);
        assertEquals("", Server.phone(PHONE).get("google_token"));

        // Set only inside the try and cleared in finally, so no other test sees the changed token.
        System.setProperty("firebase.token", "changed-token");
        try {
            Robolectric.buildService(GoogleService.class).create();
            waitUntil(() -> "changed-token".equals(Server.phone(PHONE).get("google_token")));
        } finally {
            System.clearProperty("firebase.token");
        }
    }

    @Test
    public void huaweiPhoneGetsHmsTokenAndUploadsTokensOnlyWithNotificationsOn() throws Exception {
        // A Huawei phone, as the launcher records it.
        MyApplication.sharedInstance().setPhone_brands("HUAWEI");
        signIn();
        // The Huawei token is read back from the hms_push preferences the sign-in path writes; the
        // wait below also polls for it being non-null.
        String token = app.getSharedPreferences("hms_push", Context.MODE_PRIVATE).getString("token", null);
        waitUntil(() -> token != null && token.equals(Server.phone(PHONE).get("huawei_token")));

        // One intent is reused; each putExtra replaces its token extra.
        Intent registration = new Intent("com.huawei.android.push.intent.REGISTRATION").setPackage(app.getPackageName());
        // Notifications off, as the notification settings save it: a new token is not sent.
        app.getSharedPreferences("fortress", Context.MODE_PRIVATE).edit().putBoolean("isReceiveNotify", false).commit();
        app.sendBroadcast(registration.putExtra("token", "muted-token"));
        idle();
        // idle delivers the broadcast; the sleep then leaves time for any upload before the
        // unchanged token is checked.
        Thread.sleep(500);
        assertEquals(token, Server.phone(PHONE).get("huawei_token"));

        app.getSharedPreferences("fortress", Context.MODE_PRIVATE).edit().putBoolean("isReceiveNotify", true).commit();
        app.sendBroadcast(registration.putExtra("token", "new-token"));
        waitUntil(() -> "new-token".equals(Server.phone(PHONE).get("huawei_token")));
    }

    @Test
    public void firebaseAlarmPushNotifiesOpensArmLogAndReloadsHomeState() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        // Waits for the initial disarmed image first, so the arm image below can only come from
        // the reload the push causes.
        waitUntil(() -> image(main, R.id.fragment_disarm) == R.drawable.cc032);
        // The hub is armed on the server behind the app's back, so the push handling must re-read
        // the state for the arm image to change.
        post("00005", "UserName", PHONE, "imei", ALARM_HUB, "op", "1");

        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "alarm-cloud").putExtra("json", push(0, ALARM_HUB, "Hub armed"));
        // Confirms through the manifest that a messaging event resolves to GoogleMessageService,
        // which is then started by hand.
        assertEquals(GoogleMessageService.class.getName(),
                app.getPackageManager().resolveService(message, 0).serviceInfo.name);
        Robolectric.buildService(GoogleMessageService.class, message).create().startCommand(0, 1);
        started(MyPushService.class);

        waitUntil(() -> image(main, R.id.fragment_arm) == R.drawable.cc012);
        assertEquals("Hub armed", notification().extras.getString(Notification.EXTRA_TITLE));
        // Sending the notification's PendingIntent records the activity start that opened reads
        // back.
        notification().contentIntent.send();
        LogListActivity log = opened(LogListActivity.class);
        assertEquals(main.getString(R.string.arm_inf), text(log, R.id.tv_title));
        // The newest log entry matches the state set on the server above.
        assertEquals("Armed", firstLog(log));
    }

    @Test
    public void secondFirebasePushNotificationOpensItsOwnHubAndLog() throws Exception {
        signInWithHub(ALARM_HUB);
        // Two pushes for different hubs in a row: an arm push for ALARM_HUB, then an SOS push for
        // WIFI_HUB.
        for (String json : new String[]{push(0, ALARM_HUB, "Hub armed"), push(1, WIFI_HUB, "SOS")}) {
            Robolectric.buildService(GoogleMessageService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                    .putExtra("from", "alarm-cloud").putExtra("json", json)).create().startCommand(0, 1);
        }
        // The saved intent of the notification left after both pushes carries the later push's
        // hub.
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals("00026", open.getStringExtra("cmd"));
        assertEquals(WIFI_HUB, open.getStringExtra("imei"));
    }

    @Test
    public void huaweiSosPushShowsSosWindowWhoseButtonOpensSosLog() throws Exception {
        signInWithHub(ALARM_HUB);
        // Puts an SOS entry on the server so the log opened later has a row to show.
        post("00005", "UserName", PHONE, "imei", ALARM_HUB, "op", "3");
        // Overlay permission is granted, which the SOS window read below needs.
        ShadowSettings.setCanDrawOverlays(true);

        // The Huawei payload arrives as UTF-8 bytes in msg_data rather than as a string extra.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("msg_data", push(1, ALARM_HUB, "SOS alarm").getBytes(StandardCharsets.UTF_8)));
        idle();
        started(MyPushService.class);

        // The window is held by the application object: child 0 shows the title and child 2 is the
        // button that opens the log.
        ViewGroup window = (ViewGroup) MyApplication.sharedInstance().getView();
        assertEquals("SOS alarm", ((TextView) window.getChildAt(0)).getText().toString());
        window.getChildAt(2).performClick();
        // Pressing the button removes the window as well as opening the SOS log.
        assertNull(MyApplication.sharedInstance().getView());
        LogListActivity log = opened(LogListActivity.class);
        assertEquals(log.getString(R.string.sos_inf), text(log, R.id.tv_title));
        assertEquals("SOS", firstLog(log));
    }

    @Test
    public void jpushNotificationOpensLoginSignedOutAndThePushedHubsLogSignedIn() throws Exception {
        // JPush targets the app by category, not by package. With no one signed in, opening the
        // notification leads to the login screen.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", push(0, WIFI_HUB, "Office armed"));
        app.sendBroadcast(opened);
        idle();
        opened(LoginInputPhoneNoActivity.class);

        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", ALARM_HUB, "name", "Home");
        post("00003", "UserName", PHONE, "imei", WIFI_HUB, "name", "Office");
        // WIFI_HUB gets an arm entry on the server, which its log must show after the second open.
        post("00005", "UserName", PHONE, "imei", WIFI_HUB, "op", "1");
        signIn();
        // After sign-in the first bound hub becomes current, so the later open must switch away
        // from it.
        waitUntil(() -> ALARM_HUB.equals(MyApplication.sharedInstance().getImei()));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", push(0, WIFI_HUB, "Office armed")));
        idle();
        started(MyPushService.class);
        assertEquals("Office armed", notification().extras.getString(Notification.EXTRA_TITLE));

        // The same opened intent as before, now with a user signed in: it opens the pushed hub's
        // log and makes that hub current.
        app.sendBroadcast(opened);
        idle();
        LogListActivity log = opened(LogListActivity.class);
        assertEquals(WIFI_HUB, MyApplication.sharedInstance().getImei());
        assertEquals("Armed", firstLog(log));
    }

    @Test
    public void armAndSosLogsShowTheHubOfTheirExtra() throws Exception {
        signInWithHub(ALARM_HUB);
        // Both an arm entry and an SOS entry are put on the server, one for each log screen below.
        post("00005", "UserName", PHONE, "imei", ALARM_HUB, "op", "1");
        post("00005", "UserName", PHONE, "imei", ALARM_HUB, "op", "3");

        // The arm log takes its hub from the push JSON in the "json" extra.
        Activity arm = start(ArmActivityLog.class, new Intent(app, ArmActivityLog.class)
                .putExtra("json", push(0, ALARM_HUB, "Hub armed")));
        assertEquals("Armed", firstHistory(arm));

        MyApplication.sharedInstance().setManufacturer("HUAWEI");
        // The SOS log takes a plain "imei" extra instead, and is started with the manufacturer set
        // to HUAWEI.
        Activity sos = start(SosActivityLog.class, new Intent(app, SosActivityLog.class).putExtra("imei", ALARM_HUB));
        assertEquals("SOS", firstHistory(sos));
    }
}
