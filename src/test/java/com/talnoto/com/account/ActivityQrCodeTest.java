/*
 * Opens the hub's QR code screen from the account tab through basic settings, decodes the shown
 * bitmap with ZXing and checks that it encodes the website QR prefix followed by the hub IMEI. It
 * then checks the IMEI and admin texts and that sharing sends that same link.
 */
package com.talnoto.com.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.ui.basics.BasicsActivity;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a hub: its QR code, IMEI and admin text, and the shared link. */
public class ActivityQrCodeTest extends AppTestBase {

    @Test
    public void showsAndSharesHubCode() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        accountTab(main);
        click(main, R.id.fragment_account_basics);
        BasicsActivity basics = next(main, BasicsActivity.class);
        click(basics, R.id.basics_qr_code);
        ActivityQrCode qr = next(basics, ActivityQrCode.class);

        String link = FinalVariableLibrary.WEB_OFFICIAL_WEBSITE_QRCode + ALARM_HUB;
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_image)).getDrawable()).getBitmap();
        // Copies the bitmap into one ARGB int per pixel, row by row with a stride equal to the
        // width, which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white before the reader locates and
        // decodes the code.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        assertEquals("IMEI: " + ALARM_HUB, text(qr, R.id.qr_code_imei_desc));
        assertEquals(qr.getString(R.string.qr_code_admin), text(qr, R.id.not_admin_text));

        click(qr, R.id.qr_code_share);
        // The share tap starts a chooser, so the intent carrying the link is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
