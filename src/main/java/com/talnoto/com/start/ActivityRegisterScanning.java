package com.talnoto.com.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

import standin.camera.ScanCamera;

/**
 * Scans the code of an accessory (sensor, remote, tag, outlet, siren) and returns its text to the
 * caller: result code 1 with the String extra "imei".
 */
public class ActivityRegisterScanning extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_scanning);
        setTitle(R.string.scan_code);
        findViewById(R.id.register_scanning_scan).setOnClickListener(v -> scan(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        scan(false);
    }

    /**
     * Decodes the camera's frame; a code found is handed back and the screen closes.
     */
    private void scan(boolean tellIfNone) {
        String text = decodeFrame();
        if (text == null) {
            if (tellIfNone) showError(getString(R.string.scan_code_not_found));
            return;
        }
        setResult(1, new Intent().putExtra("imei", text));
        finish();
    }

    /**
     * Reads a QR code from the camera's current frame; null when there is no frame or no code in
     * it.
     */
    public static String decodeFrame() {
        Bitmap frame = ScanCamera.frame;
        if (frame == null) return null;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
