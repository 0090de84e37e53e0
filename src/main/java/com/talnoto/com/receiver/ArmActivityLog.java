/*
 * Shows the alarm history for one device after a push alert is opened. onCreate takes the device
 * imei from the launching intent, marks that device current in the application, shows a blocking
 * progress dialog and starts a worker thread that requests the log. The worker only sends message
 * 1 or 2 to the handler. Back on the thread that created the handler, message 1 fills the list and
 * message 2 shows a failure toast; both close the dialog.
 */
package com.talnoto.com.receiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;
import com.talnoto.com.ui.history.HistoryAdapter;
import com.talnoto.com.ui.history.entity.HistoryTerminalListData;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SetTitleBackground;
import com.talnoto.com.util.Util;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ArmActivityLog extends Activity {

    /**
     * Created with no Looper argument while the activity is being built, so it binds to the main
     * thread's looper; that lets handleMessage touch views on behalf of the worker thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        private HistoryAdapter adapter;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 网络连接成功
                    listhistroy = (ListView) findViewById(R.id.list_histroy);
                    List<HistoryTerminalListData> hisList = ResolveServiceData.terminalHistory();
                    // The adapter also receives the header text, which onCreate set to the arm_inf
                    // string.
                    adapter = new HistoryAdapter(ArmActivityLog.this, hisList,
                            text.getText().toString());
                    listhistroy.setAdapter(adapter);
                    closeDoalog();
                    break;
                case 2: // 网络连接失败
                    Util.showToastBottom(ArmActivityLog.this,
                            HttpUtil.isFail(ArmActivityLog.this));
                    closeDoalog();
                    break;
            }


        }

    };
    private Dialog dialog;
    private MyApplication app;
    private String imei;
    private ListView listhistroy;
    private ImageButton logback;
    private TextView text;
    private String language;
    private String cmd;

    private void showProgressDialog() {
        // Reuses one dialog per activity; because it is not cancelable, it stays up until
        // closeDoalog runs from one of the handler's two branches.
        if (dialog == null)
            dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.view_progress_dialog);
        dialog.setCancelable(false);

        dialog.show();
    }

    private void closeDoalog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this comes first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        SetTitleBackground.setTitleBg(ArmActivityLog.this, R.color.color_4);
        Quit.addActivity(ArmActivityLog.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        app = (MyApplication) getApplication();
        text = (TextView) findViewById(R.id.fragment_log_text);
        text.setText(getString(R.string.arm_inf));
        // The same command value the push handlers attach to type 0 alerts, alongside the arm_inf
        // title.
        cmd = "80026";

        Locale locale = getResources().getConfiguration().locale;

        String country = locale.getCountry();
        // Only a China region maps to CN; every other country, for example US or DE, is sent as
        // EN.
        if (country.equals("CN")) {
            language = "CN";
        } else {
            language = "EN";
        }

        // On Huawei or Honor phones the imei arrives as its own extra; on other phones it sits
        // inside a JSON string under the json extra. If either read throws, imei stays null and
        // init skips it.
        if (app.getPhone_brands().equals("HUAWEI") || app.getManufacturer().equals("HUAWEI") || app.getPhone_brands().equals("HONOR") || app.getManufacturer().equals("HONOR")) {
            try {
                imei = getIntent().getExtras().get("imei").toString();
                System.out.println("imei" + imei);
                init(imei);// imei
            } catch (Exception e) {
                Log.e("ArmActivityLog", "解析imei号出错啦");
            }
        } else {
            try {
                JSONObject pushData = null;

                pushData = new JSONObject(getIntent().getExtras().get("json")
                        .toString());
                imei = pushData.get("imei").toString();
                init(imei);// imei
            } catch (Exception e) {
                Log.e("ArmActivityLog", "解析imei号出错啦");
            }
        }

        // Runs again outside the branches, so with a parsed imei the lookup repeats with the same
        // result, and with a null imei nothing changes.
        init(imei);// imei
        showProgressDialog();
        // 单独开启线程连接服务器获取最新动态数据
        new Thread(new Runnable() {
            public void run() {
                // Runs on a separate thread so the request does not block the UI; the boolean
                // result only picks which message number reaches the handler.
                if (HttpUtil.connectService(ResolveServiceData.getLogJson(cmd, imei, language,
                        app.getUserName()))) {
                    handler.sendMessage(handler.obtainMessage(1));
                } else {
                    handler.sendMessage(handler.obtainMessage(2));
                }
            }
        }).start();

    }

    /**
     * 接受到IMIE号之后干啥
     *
     * @param imeis
     */
    private void init(String imeis) {
        // A null or empty string is skipped. Position becomes the index of the first terminal with a
        // matching imei, and no match leaves it unchanged. Exceptions are swallowed.
        try {
            if (imeis != null && !"".equals(imeis)) {
                app.setImei(imeis);// IMEI
                if (ListInfosEntity.getTerminalListInfos() != null
                        && ListInfosEntity.getTerminalListInfos().size() > 0) {
                    for (int i = 0; i < ListInfosEntity.getTerminalListInfos()
                            .size(); i++) {
                        if (ListInfosEntity.getTerminalListInfos().get(i)
                                .getImei().equals(imeis)) {
                            app.setPosition(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
