/*
 * Lets the user set the server IP and port for the selected terminal. onCreate fills both fields
 * from the "fortress" preferences under keys that end in the IMEI. A confirm click calls setIp,
 * which saves the trimmed values under those same keys. It then opens the messaging app with an
 * SMS that carries them to the terminal's number.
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

public class IpSetActvity extends BaseActivity {

    @BindView(R.id.edit_set_port)
    EditText mPortEdit;
    @BindView(R.id.edit_set_ip)
    EditText mIpEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ip);
        ButterKnife.bind(this);
        setTitle(R.string.ip_setting);
        // Shows what was last sent to this device.
        String imei = ((MyApplication) getApplication()).getImei();
        SharedPreferences saved = getSharedPreferences("fortress", MODE_PRIVATE);
        // A terminal with nothing saved yet shows empty fields.
        mIpEdit.setText(saved.getString("IP" + imei, ""));
        mPortEdit.setText(saved.getString("Port" + imei, ""));
    }

    @OnClick(R.id.ip_confirm)
    public void onConfirmClick() {
        setIp();
    }

    private void setIp() {
        MyApplication instance = (MyApplication) getApplication();
        String ip = mIpEdit.getText().toString().trim();
        String port = mPortEdit.getText().toString().trim();
        SharedPreferences sharedPreferences = getSharedPreferences("fortress", MODE_PRIVATE);
        // Writing the same "IP"/"Port" + IMEI keys that onCreate reads makes the next visit show
        // these values; e.g. IMEI 123 uses "IP123" and "Port123".
        sharedPreferences.edit()
                .putString("IP" + instance.getImei(), ip)
                .putString("Port" + instance.getImei(), port)
                .apply();
        // The IP and port are comma-joined and closed by "#"; e.g. ip "host" and port "80" give
        // "860755#IP#host,80#".
        String smsToBeSend = "860755#IP#"
                + ip + ","
                + port + "#";
        // The number comes from the terminal list entry at the application's current position.
        Uri smsToUri = Uri.parse("smsto:" + ListInfosEntity.getTerminalListInfos().get(instance.getPosition()).getNumber());
        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", smsToBeSend);
        startActivityForResult(mIntent, 0);
    }

}
