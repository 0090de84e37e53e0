/*
 * Collects an APN name, user name and password for the selected terminal, saves them per IMEI in
 * the "fortress" preferences, and opens the messaging app with an SMS that carries them. A confirm
 * click calls setApn. It reads and trims the three fields, saves them, then builds the message and
 * the smsto address of the terminal at the application's current position.
 */
package com.talnoto.com.ui.network_setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.ui.base.BaseActivity;

public class ApnSetActivity extends BaseActivity {

    @BindView(R.id.edit_set_apn)
    EditText mApnEdit;
    @BindView(R.id.edit_set_username)
    EditText mUsernameEdit;
    @BindView(R.id.edit_set_password)
    EditText mPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_apn);
        ButterKnife.bind(this);
        setTitle(R.string.access_point_names);
    }

    @OnClick(R.id.confirm)
    public void onConfirmClick() {
        setApn();
    }

    /**
     * The preference keys end in the IMEI, so each device keeps its own values; e.g. IMEI 123
     * gives the keys "Apn123", "ApnName123" and "ApnPsw123".
     */
    private void setApn() {
        MyApplication instance = (MyApplication) getApplication();
        String apn = mApnEdit.getText().toString().trim();
        String apnName = mUsernameEdit.getText().toString().trim();
        String apnPsw = mPasswordEdit.getText().toString().trim();
        SharedPreferences sharedPreferences = getSharedPreferences("fortress", MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("Apn" + instance.getImei(), apn)
                .putString("ApnName" + instance.getImei(), apnName)
                .putString("ApnPsw" + instance.getImei(), apnPsw)
                .apply();
        // The fields are joined with commas and closed by "#", and an empty field still leaves its
        // comma; e.g. apn "net" with no user or password gives "860755#APN#net,,#".
        String smsToBeSend = "860755#APN#"
                + apn + ","
                + apnName + ","
                + apnPsw + "#";
        Uri smsToUri = Uri.parse("smsto:" + ListInfosEntity.getTerminalListInfos().get(instance.getPosition()).getNumber());
        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", smsToBeSend);
        startActivityForResult(mIntent, 0);
    }

}
