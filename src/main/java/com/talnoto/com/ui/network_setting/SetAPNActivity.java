/*
 * Sets the APN for a terminal that is being added. The phone number and IMEI arrive as intent
 * extras. Confirm saves the three values under "fortress" preference keys that end in that IMEI,
 * then opens the messaging app with the APN SMS. Cancel, the back key and the return from the
 * messaging app each start MainActivity, call Quit.recyclingCacheActivity and finish this screen.
 */
package com.talnoto.com.ui.network_setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.util.Quit;

public class SetAPNActivity extends BaseActivity {

    @BindView(R.id.set_apn_when_add_new_apn_et)
    EditText apnEt;
    @BindView(R.id.set_apn_when_add_new_name_et)
    EditText nameEt;
    @BindView(R.id.set_apn_when_add_new_psw_et)
    EditText pswEt;

    private String phoneNo;//短信发送号码
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_apn_when_add_new);
        ButterKnife.bind(this);

        // If either extra is missing, the string joins below put "null" into the keys and the
        // address, e.g. "Apnnull" and "smsto:null".
        phoneNo = getIntent().getStringExtra("phoneNo");
        imei = getIntent().getStringExtra("imei");
    }

    @OnClick(R.id.set_apn_when_add_new_confirm)
    public void onConfirmClick() {
        setApn();
    }

    @OnClick(R.id.set_apn_when_add_new_cancel)
    public void onCancelClick() {
        startActivity(new Intent(SetAPNActivity.this, MainActivity.class));
        Quit.recyclingCacheActivity();
        this.finish();
    }

    private void setApn() {
        String apn = apnEt.getText().toString().trim();
        String apnName = nameEt.getText().toString().trim();
        String apnPsw = pswEt.getText().toString().trim();
        SharedPreferences sharedPreferences = getSharedPreferences("fortress", MODE_PRIVATE);
        // Same keys and message layout as ApnSetActivity, but here the IMEI and the number come
        // from the intent rather than from the selected terminal.
        sharedPreferences.edit()
                .putString("Apn" + imei, apn)
                .putString("ApnName" + imei, apnName)
                .putString("ApnPsw" + imei, apnPsw)
                .apply();
        String smsToBeSend = "860755#APN#"
                + apn + ","
                + apnName + ","
                + apnPsw + "#";
        Uri smsToUri = Uri.parse("smsto:" + phoneNo);
        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", smsToBeSend);
        startActivityForResult(mIntent, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(SetAPNActivity.this, MainActivity.class));
            Quit.recyclingCacheActivity();
            this.finish();
            // super.onKeyDown is skipped for the back key, so its default handling does not run
            // after this screen has been finished here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is the SMS intent that setApn starts. The result code is ignored, so
        // returning from the messaging app leaves this screen whether or not the message was sent.
        if (requestCode == 0) {
            startActivity(new Intent(SetAPNActivity.this, MainActivity.class));
            Quit.recyclingCacheActivity();
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
