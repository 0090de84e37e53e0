/*
 * Runs the final step of putting a device on Wi-Fi. The launching intent picks one of two flows,
 * and the confirm button starts the matching background task. In flow "1", an EsptouchTask sends
 * the network name, BSSID and password. In flow "0", the current DHCP gateway is compared with the
 * one passed in; if they differ, an EspSocket connection sends the credentials to that gateway.
 * Both tasks show the same non-cancelable spinner dialog and store the returned device id under
 * "plugid" in the "fortress" preferences. Both then turn the dialog button into one that closes
 * the dialog and, on success, opens MainActivity.
 */
package com.talnoto.com.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoto.com.R;
import com.talnoto.com.esp8266.EsptouchTask;
import com.talnoto.com.esp8266.IEsptouchListener;
import com.talnoto.com.esp8266.IEsptouchResult;
import com.talnoto.com.esp8266.IEsptouchTask;
import com.talnoto.com.socket.EspSocket;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SetTitleBackground;

import java.util.List;

public class Activity_wifi_learn extends Activity implements OnClickListener {

    private ImageButton back;
    private Button confire;
    private Button ok;
    private Button cancel;
    private TextView connect;
    private String apBssid;
    private String ssid;
    private String password;
    /**
     * Gateway address passed by the launching screen in flow "0"; confirm compares it with the
     * live gateway.
     */
    private String getwayIpS;
    /**
     * Gateway read from DHCP at confirm time and handed to EspSocket.
     */
    private String currentGatewayIp;
    /**
     * 1 selects the Esptouch flow and 0 the socket flow; it keeps its default of 0 until onCreate
     * reads the "smart" extra.
     */
    int smartMode;
    /**
     * Preferences where both tasks store the device id under "plugid".
     */
    private SharedPreferences sf;
    private SharedPreferences mShared;
    private static final String SSID_PASSWORD = "ssid_password";
    /**
     * Passed as the fourth task parameter in flow "1".
     */
    private String taskResultCountStr;
    private String type;
    /**
     * Activity-level dialog shown by showProgressDialog and closed by closeDoalog or by a handler
     * message with what 1. It is separate from the dialogs owned by each task.
     */
    private Dialog dialog1;
    /**
     * A message with what 1 closes dialog1; any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeDoalog();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Quit.addActivity(this);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SetTitleBackground.setTitleBg(this, R.color.color_4);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_config);
        // init must run before setonclick, which uses the views that init finds.
        init();
        setonclick();
        sf = getSharedPreferences("fortress", Context.MODE_PRIVATE);
        mShared = getSharedPreferences(SSID_PASSWORD, Context.MODE_PRIVATE);
        // Only the values "1" and "0" assign smartMode and the extras each flow reads.
        if (getIntent().getStringExtra("smart").equals("1")) {
            ssid = getIntent().getStringExtra("ssid");
            apBssid = getIntent().getStringExtra("apBssid");
            password = getIntent().getStringExtra("password");
            taskResultCountStr = getIntent().getStringExtra("taskResultCountStr");
            smartMode = 1;
        }
        if (getIntent().getStringExtra("smart").equals("0")) {
            getwayIpS = getIntent().getStringExtra("getwayIpS");
            ssid = getIntent().getStringExtra("ssid");
            password = getIntent().getStringExtra("password");
            smartMode = 0;
        }
        closeDoalog();
    }

    /**
     * 将获取过来的网关IP地址转化成IP格式
     */
    String long2ip(long ip) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (ip & 0xff))).append('.');
        sb.append(String.valueOf((int) ((ip >> 8) & 0xff))).append('.');
        sb.append(String.valueOf((int) ((ip >> 16) & 0xff))).append('.');
        sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
        return sb.toString();
    }

    public void init() {
        back = (ImageButton) findViewById(R.id.wifi_back0);
        confire = (Button) findViewById(R.id.wifi_confire0);
        cancel = (Button) findViewById(R.id.activity_wifi_cancel);
        connect = (TextView) findViewById(R.id.no_wifi_connect_text0);
        connect.setOnClickListener(this);
    }


    public void setonclick() {
        back.setOnClickListener(this);
        confire.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_back0:
                finish();
                break;
            case R.id.wifi_confire0:
                // At most one of the two branches runs, because smartMode holds a single value.
                // The task parameters follow the order doInBackground reads them.
                if (smartMode == 1) {
                    new EsptouchAsyncTask().execute(ssid, apBssid, password, taskResultCountStr);
                }
                if (smartMode == 0) {

                    WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    // Reads the gateway of the network the phone is joined to now, which can
                    // differ from the one passed in by the launching screen.
                    currentGatewayIp = long2ip(dhcpInfo.gateway);
                    System.out.println("getwayIpS1" + currentGatewayIp);
                    System.out.println("getwayIpS" + getwayIpS);
                    // When the current gateway matches the one passed in, only a toast is shown
                    // and no connection is attempted; otherwise the credentials are sent to the
                    // current gateway.
                    if (getwayIpS.equals(currentGatewayIp)) {
                        Toast.makeText(this, getString(R.string.connect_plug_wifi), Toast.LENGTH_SHORT).show();
                    } else {
                        new EspSocketAsyncTask().execute(currentGatewayIp, ssid, password);
                    }
                }
                break;
            case R.id.activity_wifi_cancel:
                // finish only marks the activity to close, so the startActivity calls below still
                // run. With a "phoneNo" extra, MainActivity opens only for the value "1", followed
                // by Quit.recyclingCacheActivity; any other value just closes this screen. Without
                // that extra, MainActivity opens.
                finish();
                if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo") != null) {
                    if (getIntent().getStringExtra("phoneNo").toString().equals("1")) {
                        startActivity(new Intent(this, MainActivity.class));
                        Quit.recyclingCacheActivity();
                    }
                } else {
                    Intent intent_page0 = new Intent();
                    intent_page0.setClass(this, MainActivity.class);
                    startActivity(intent_page0);
                }

                break;
            case R.id.no_wifi_connect_text0:
                Intent intent = new Intent();
                // Opens the system Wi-Fi picker so the user can change networks before confirming.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                break;

        }
    }

    private void closeDoalog() {
        // Does nothing when dialog1 was never created or is already hidden.
        if (dialog1 != null && dialog1.isShowing()) {
            dialog1.dismiss();
        }
    }

    private void showProgressDialog() {
        // Reuses dialog1 across calls and makes it non-cancelable, so it closes only through
        // closeDoalog or a handler message.
        if (dialog1 == null)
            dialog1 = new Dialog(this, R.style.dialog);
        dialog1.setContentView(R.layout.view_progress_dialog);
        dialog1.setCancelable(false);
        dialog1.show();
    }


    private final IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        // Posts to the UI thread so the toast is shown from there, whichever thread delivered the
        // result.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String text = result.getBssid() + " is connected to the wifi";
                Toast.makeText(Activity_wifi_learn.this, text, Toast.LENGTH_LONG).show();

            }

        });
    }

    /**
     * Each execute uses a new instance, so the dialog and views below belong to a single
     * configuration attempt.
     */
    private class EsptouchAsyncTask extends AsyncTask<String, Void, List<IEsptouchResult>> {
        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;
        private ProgressDialog mProgressDialog;
        private Dialog dialog;
        private View view;
        private TextView title;
        private Button positive;
        private ImageView Img;
        private IEsptouchResult firstResult;

        private void closeDoalog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            if (dialog == null) {
                dialog = new Dialog(Activity_wifi_learn.this, R.style.dialog);
            }
            // A fresh layout is inflated on every run and becomes the dialog content, so title,
            // Img and positive refer to this run's views.
            view = View.inflate(Activity_wifi_learn.this, R.layout.dialog_edit_info, null);
            Img = (ImageView) view.findViewById(R.id.wifi_img);
            title = (TextView) view.findViewById(R.id.wifi_dialog_textview);

            positive = (Button) view.findViewById(R.id.wifi_dialog_positive_button);
            positive.setEnabled(true);
            Animation operatingAnim = AnimationUtils.loadAnimation(
                    Activity_wifi_learn.this, R.anim.wifi_dialog_anim);
            Img.startAnimation(operatingAnim);
            dialog.setCancelable(false);
            // While the task runs, the button interrupts the Esptouch task if it has been created
            // and closes the dialog. The AsyncTask itself is not cancelled, so onPostExecute still
            // receives the result.
            positive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("IEsptouchTask", "progress dialog is canceled");
                    if (mEsptouchTask != null) {
                        mEsptouchTask.interrupt();
                    }
                    closeDoalog();
                }
            });
            dialog.setContentView(view);
            dialog.show();
        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            // The task is created under mLock. params[3], the result count, is not read;
            // executeForResults is called with 1.
            synchronized (mLock) {
                String apSsid = params[0];
                String apBssid = params[1];
                String apPassword = params[2];
                Log.e("activity wifi", apBssid);
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword,
                        Activity_wifi_learn.this);
            }
            return mEsptouchTask.executeForResults(1);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            // Only the first result decides success or failure. A cancelled first result leaves
            // the title and the spinning image as they were.
            firstResult = result.get(0);
            positive.setText(getString(R.string.esptouch_confirm));
            if (!firstResult.isCancelled()) {
                if (firstResult.isSuc()) {

                    // show and store at most the first two results
                    int count = 0;
                    for (IEsptouchResult resultInList : result) {
                        // Each pass overwrites both the title and "plugid". With two results, the
                        // second result's BSSID is what stays shown and stored; commit writes
                        // synchronously.
                        title.setText(getString(R.string.esptouch_suceess) + "\n" + getString(R.string.plug_id) + resultInList.getBssid() + "\n");

                        SharedPreferences.Editor edit = sf.edit();
                        edit.putString("plugid", resultInList.getBssid());
                        edit.commit();

                        count++;
                        if (count >= 2) {
                            break;
                        }
                    }

                } else {
                    title.setText(getString(R.string.esptouch_fail));
                }
                Img.clearAnimation();
                Img.setVisibility(View.GONE);
            }
            // Replaces the interrupt handler. The button now closes the dialog and, on success,
            // navigates by the same "phoneNo" rules as the activity's cancel button.
            positive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDoalog();
                    if (firstResult.isSuc()) {
                        if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo") != null) {
                            if (getIntent().getStringExtra("phoneNo").toString().equals("1")) {
                                startActivity(new Intent(Activity_wifi_learn.this, MainActivity.class));
                                Quit.recyclingCacheActivity();
                            }
                        } else {
                            startActivity(new Intent(Activity_wifi_learn.this, MainActivity.class));
                        }
                    }
                }
            });

        }
    }

    /**
     * Same dialog handling as EsptouchAsyncTask, but the work is a direct socket exchange with the
     * gateway.
     */
    private class EspSocketAsyncTask extends AsyncTask<String, Void, Boolean> {
        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;
        private ProgressDialog mProgressDialog;
        private Dialog dialog;
        private View view;
        private TextView title;
        private Button positive;
        private ImageView Img;

        private void closeDoalog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            if (dialog == null) {
                dialog = new Dialog(Activity_wifi_learn.this, R.style.dialog);
            }
            view = View.inflate(Activity_wifi_learn.this, R.layout.dialog_edit_info, null);
            Img = (ImageView) view.findViewById(R.id.wifi_img);
            title = (TextView) view.findViewById(R.id.wifi_dialog_textview);

            positive = (Button) view.findViewById(R.id.wifi_dialog_positive_button);
            positive.setEnabled(true);
            Animation operatingAnim = AnimationUtils.loadAnimation(
                    Activity_wifi_learn.this, R.anim.wifi_dialog_anim);
            Img.startAnimation(operatingAnim);
            dialog.setCancelable(false);
            positive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // cancel(true) interrupts the worker thread, and a cancelled AsyncTask
                        // delivers to onCancelled instead of onPostExecute, so no result text is
                        // shown. Exceptions from these calls are caught and ignored.
                        EspSocketAsyncTask.this.cancel(true);
                        EspSocket.close(false);
                        closeDoalog();
                    } catch (Exception e) {

                    }

                }
            });
            dialog.setContentView(view);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            synchronized (this) {
                // params are the gateway address, the network name and the password, in the order
                // onClick passes them. The returned Boolean is the connection outcome.
                return EspSocket.connectService(params[0], params[1], params[2]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            positive.setText(getString(R.string.esptouch_confirm));
            // result is unboxed here. On success, the device id is read from EspSocket after the
            // exchange, then shown and stored under "plugid".
            if (result) {
                String plugid = EspSocket.getData();
                title.setText(getString(R.string.esptouch_suceess) + "\n" + getString(R.string.plug_id) + plugid + "\n");

                SharedPreferences.Editor edit = sf.edit();
                edit.putString("plugid", plugid);
                edit.commit();
            } else {
                title.setText(getString(R.string.esptouch_fail));
            }
            Img.clearAnimation();
            Img.setVisibility(View.GONE);

            // The button then closes the dialog, and opens MainActivity only when result is true,
            // using the same "phoneNo" rules as elsewhere.
            positive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDoalog();
                    if (result) {

                        if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo") != null) {
                            if (getIntent().getStringExtra("phoneNo").toString().equals("1")) {
                                startActivity(new Intent(Activity_wifi_learn.this, MainActivity.class));
                                Quit.recyclingCacheActivity();
                            }
                        } else {
                            startActivity(new Intent(Activity_wifi_learn.this, MainActivity.class));
                        }
                    }
                }
            });

        }
    }


}
