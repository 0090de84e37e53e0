package com.talnoto.com.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.ui.base.BaseActivity;

import java.util.List;

/**
 * Shows the QR code of a hub's share link (WEB_OFFICIAL_WEBSITE_QRCode + IMEI), the IMEI and
 * whether this account administers the hub; the link can be shared and the IMEI copied. The hub is
 * the String extra "imei" if given, else the current one.
 */
public class ActivityQrCode extends BaseActivity {

    private static final int QR_SIZE = 400;

    ImageView qr;
    TextView imeiDesc;
    TextView no_admin_text;
    TextView qr_code_text1;
    TextView qr_code_text2;
    Button admin;

    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        imei = getIntent().getStringExtra("imei");
        if (TextUtils.isEmpty(imei)) {
            imei = MyApplication.sharedInstance().getImei();
        }
        if (TextUtils.isEmpty(imei)) {
            showError(getString(R.string.please_banding_watch_first));
            finish();
            return;
        }
        qr.setImageBitmap(createQrCode(getShareLink()));
        imeiDesc.setText(getString(R.string.qr_code_imei, imei));
        no_admin_text.setText(isAdmin() ? R.string.qr_code_admin : R.string.qr_code_not_admin);
    }

    /**
     * Copies the IMEI to the clipboard.
     */
    void onIMEClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("IMEI", imei));
        showError(getString(R.string.qr_code_imei_copied));
    }

    void onBackClick() {
        finish();
    }

    /**
     * Shares the hub's link as text through the chooser.
     */
    void onShareClick() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getShareLink());
        startActivity(Intent.createChooser(send, getString(R.string.qr_code_share)));
    }

    private String getShareLink() {
        return FinalVariableLibrary.WEB_OFFICIAL_WEBSITE_QRCode + imei;
    }

    /**
     * The admin flag of this hub in the account's terminal list; false if it is not listed.
     */
    private boolean isAdmin() {
        List<TerminalListInfos> list = ListInfosEntity.getTerminalListInfos();
        if (list != null) {
            for (TerminalListInfos infos : list) {
                if (imei.equals(infos.getImei())) return infos.isAdmin();
            }
        }
        return false;
    }

    /**
     * Draws text as a black-on-white QR code bitmap.
     */
    private Bitmap createQrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
