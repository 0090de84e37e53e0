package com.talnoto.com;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.server.Server;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh cloud-server stand-in, with the permissions a user
 * grants, and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "secret123";
    /** Known hubs of stubs/hubs.json: an alarm hub (type 1) and a main outlet (type 3). */
    protected static final String ALARM_HUB = "860001000000015";
    protected static final String OUTLET_HUB = "860001000000031";

    protected Application app;

    @Before
    public void startApp() throws Exception {
        Server.start(6081);
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // ButterKnife keeps its click debounce in a static flag that Robolectric's looper reset leaves off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        Server.stop();
        standin.camera.ScanCamera.frame = null;
    }

    /** Sends one command straight to the server stand-in, as another phone would; returns the reply. */
    protected static JsonObject post(String cmd, String... keysAndValues) throws Exception {
        JsonObject data = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        String body = "{\"cmd\":\"" + cmd + "\",\"data\":[" + data + "]}";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:6081/api").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Lets queued main-thread work run. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies come on io threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Builds and shows an activity, as the system does when it is started. */
    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        T activity = controller.get();
        CONTROLLERS.put(activity, controller);
        idle();
        return activity;
    }

    /** Waits until the screen opens another one, then builds that one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            fail("opened " + next[0].getComponent().getClassName() + " instead of " + expected.getName());
        }
        T screen = start(expected, next[0]);
        // Opened from another screen, so not the root of its task (Robolectric says root by default).
        shadowOf(screen).setIsTaskRoot(false);
        return screen;
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Text of the latest toast (the app's toasts carry a custom view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers PHONE with the server, then signs in through the phone-number and password screens. */
    protected MainActivity signIn() throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        LoginInputPhoneNoActivity phone = start(LoginInputPhoneNoActivity.class);
        type(phone, R.id.loading_input_telphone_num, PHONE);
        click(phone, R.id.loading_next_bt);
        Activity password = next(phone, com.talnoto.com.ui.login.LoginInputPasswordActivity.class);
        type(password, R.id.input_psd_edittext, PASSWORD);
        click(password, R.id.login_input_password);
        return next(password, MainActivity.class);
    }

    /** Binds the hub to PHONE's account at the server, then signs in; the hub is then current. */
    protected MainActivity signInWithHub(String imei) throws Exception {
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", imei, "name", "Home");
        return signIn();
    }

    /** Waits until the home tab has loaded the hub list, which the other tabs need. */
    protected static void hubLoaded(MainActivity main) {
        waitUntil(() -> !com.talnoto.com.main.MyApplication.sharedInstance().imeiIsEmpty(main, false));
    }

    /** Waits until the home tab has loaded the hub list, then opens the account tab. */
    protected static void accountTab(MainActivity main) {
        hubLoaded(main);
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.navigation))
                .setSelectedItemId(R.id.account);
        idle();
    }

    /** The controllers of the screens start() built, to move them through their lifecycle. */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS =
            new java.util.WeakHashMap<>();

    /** Brings a screen back to the front when the one above it has closed (paused, then resumed). */
    protected static void returnTo(Activity screen) {
        CONTROLLERS.get(screen).pause().resume();
        idle();
    }

    /** Opens the account tab and taps its entry, which opens screen. */
    protected static <T extends Activity> T openAccountEntry(MainActivity main, int entry, Class<T> screen) {
        accountTab(main);
        click(main, entry);
        return next(main, screen);
    }

    /** The dialog shown last (the app's own dialogs and v7 AlertDialogs). */
    protected static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Taps view id in the dialog shown last. */
    protected static void clickInDialog(int id) {
        idle();
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Types text into the edit field edit of the dialog shown last and taps its button ok. */
    protected static void enter(int edit, String text, int ok) {
        ((EditText) dialog().findViewById(edit)).setText(text);
        clickInDialog(ok);
    }

    /** Picks row of the single-choice dialog shown last and confirms it. */
    protected static void choose(int row) {
        row(dialog().findViewById(R.id.recycler), row).performClick();
        clickInDialog(R.id.btn_confirm);
    }

    /** Row position of a list (a RecyclerView, or an EasyRecyclerView around one), laid out; null if none. */
    protected static View row(View list, int position) {
        android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView)
                (list instanceof android.support.v7.widget.RecyclerView ? list : ((android.view.ViewGroup) list).getChildAt(0));
        r.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1000, 4000);
        android.support.v7.widget.RecyclerView.ViewHolder holder = r.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Text of view id in row position of the list listId, once the row is there. */
    protected static String rowText(Activity screen, int listId, int position, int id) {
        waitUntil(() -> row(screen.findViewById(listId), position) != null);
        return ((TextView) row(screen.findViewById(listId), position).findViewById(id)).getText().toString();
    }

    /** Points the phone camera at a QR code of text; the next scanner that looks reads it. */
    protected static void camera(String text) throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        standin.camera.ScanCamera.frame = frame;
    }

    /** Shows the phone camera a QR code of text, taps the scan button and hands the scanner's result back. */
    protected static void scan(Activity from, int button, String text) throws Exception {
        camera(text);
        click(from, button);
        Activity scanner = next(from, com.talnoto.com.start.ActivityRegisterScanning.class);
        Intent request = scanner.getIntent();
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** The view with this id in the windows shown on top of the screens (popups), newest first; null if none. */
    protected static View popupView(int id) {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        java.util.List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Lays out the window holding view (no frames are drawn here) and returns its list id with its rows. */
    protected static RecyclerView rows(View view, int id) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View list = root.findViewById(id);
        return (RecyclerView) (list instanceof RecyclerView ? list : ((ViewGroup) list).getChildAt(0));
    }
}
