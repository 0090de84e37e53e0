/*
 * Walks the add-hub flow from an account with no hub. The home tab's popup row opens the scanner,
 * which reads a QR code placed in the shared static ScanCamera.frame or falls back to a typed
 * IMEI. The SIM screen then takes a number, and the success screen leads back to the main screen.
 * The scan test also checks through request 00072 that the bound hub's record carries the current
 * month. Each required-field and unknown-IMEI refusal is checked in the order the screens appear.
 */
package com.talnoto.com.ui.bind_device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.location.ActivityScanning;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;

import standin.camera.ScanCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Adding a hub from the home tab: scan or type its IMEI, name it, bind it, back to the main screen. */
public class BindHubTest extends AppTestBase {

    @After
    public void coverCamera() {
        // Clearing the static frame keeps a code from leaking into the next test, and the refusal
        // test needs an empty frame to get the not-found toast.
        ScanCamera.frame = null;
    }

    /** Shows the camera a QR code of text. */
    private static void showCode(String text) throws Exception {
        // Encodes the text into a 200x200 matrix, where each set module becomes a black pixel and
        // the rest white, giving a plain black-on-white code.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // m.get is indexed by column and then row, the same x, y order as setPixel.
                frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ScanCamera.frame = frame;
    }

    /** With no hub yet the home tab offers the add row; it opens the scanner. */
    private ActivityScanning openScanner() throws Exception {
        MainActivity main = signIn();
        // The popup appears only after sign-in finishes loading, so the test waits for its list to
        // exist.
        waitUntil(() -> popupView(R.id.lv_popup_list) != null);
        ListView list = (ListView) popupView(R.id.lv_popup_list);
        // The adapter's row 0 is built and clicked directly; with no hub bound, that row is the
        // add entry.
        list.getAdapter().getView(0, null, list).performClick();
        return next(main, ActivityScanning.class);
    }

    @Test
    public void scannedHubIsBoundAndListed() throws Exception {
        ActivityScanning scanning = openScanner();
        // The code's text ends with ALARM_HUB after the "ZG:" prefix, and the scanner must pick
        // the IMEI out of that URL.
        showCode("http://talnoto.com/share?ZG:" + ALARM_HUB);
        click(scanning, R.id.scanning_scan);
        BindingSimActivity sim = next(scanning, BindingSimActivity.class);
        // The SIM screen's name field starts out as the smart_alarm string for this hub.
        assertEquals(sim.getString(R.string.smart_alarm), text(sim, R.id.name_binding_telphone_num));
        type(sim, R.id.sim_binding_telphone_num, "13900000009");
        click(sim, R.id.sim_binding_save);
        BindSucceedActivity succeed = next(sim, BindSucceedActivity.class);
        // The success toast comes only after the bind request returns, so the check polls.
        waitUntil(() -> succeed.getString(R.string.operate_succeed).equals(toast()));
        JsonObject clock = post("00072", "UserName", PHONE, "imei", ALARM_HUB).getAsJsonArray("data").get(0).getAsJsonObject();
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = "3", the 1 to 12 form stored in
        // mon.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), clock.get("mon").getAsString());
        click(succeed, R.id.activity_bind_succeed_confirm);
        MainActivity main = next(succeed, MainActivity.class);
        waitUntil(() -> text(main, R.id.fragment_location_watch_name0).equals(main.getString(R.string.smart_alarm)));
    }

    @Test
    public void missingOrUnknownCodeIsRefused() throws Exception {
        ActivityScanning scanning = openScanner();
        // No frame was set, so the scan finds no code and shows the not-found toast.
        click(scanning, R.id.scanning_scan);
        assertEquals(scanning.getString(R.string.scan_code_not_found), toast());
        click(scanning, R.id.scanning_input_imei);
        BindingIMEIActivity typed = next(scanning, BindingIMEIActivity.class);
        click(typed, R.id.imeibinding_next_imeibt);
        // An empty IMEI is refused on the spot, without any request.
        assertEquals(typed.getString(R.string.imei_can_not_null), toast());
        type(typed, R.id.imeibinding_edit_ed, "860001000000099");
        click(typed, R.id.imeibinding_next_imeibt);
        // An IMEI other than ALARM_HUB is refused only when the request answers with the
        // error_code_1004 toast, so the check polls.
        waitUntil(() -> typed.getString(R.string.error_code_1004).equals(toast()));
        type(typed, R.id.imeibinding_edit_ed, ALARM_HUB);
        click(typed, R.id.imeibinding_next_imeibt);
        BindingSimActivity sim = next(typed, BindingSimActivity.class);
        click(sim, R.id.sim_binding_save);
        assertEquals(sim.getString(R.string.sim_can_not_null), toast());
        // With no SIM number, saving shows the toast and starts no further activity.
        assertNull(shadowOf(sim).getNextStartedActivity());
    }
}
