/*
 * Shows a device's eight automatic arming timers, opens an editor for a tapped timer, and can
 * clear all timers on the server. Each time the screen resumes, a worker thread sends a fetch
 * request through HttpUtil, and the UI-thread handler then fills eight rows from
 * ResolveServiceData.aotoarmlist(). The flag op records whether the last fetch succeeded, and row
 * taps only open the editor while it is 1. A single Dialog field is shared: it is first the
 * confirmation prompt and then the non-cancelable progress view, and handler messages 1 to 4 close
 * it.
 */
package com.talnoto.com.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoto.com.R;
import com.talnoto.com.account.model.AotuArmInfo;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SetTitleBackground;
import com.talnoto.com.util.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AotoArm extends Activity implements OnClickListener {

    private ImageButton back;// 返回
    private Button deleteall;// 全部删除
    /**
     * Tappable row containers, one per timer slot, in list order: row 1 maps to contacts index 0
     * and row 8 to index 7.
     */
    private LinearLayout linearlayouttime1, linearlayouttime2,
            linearlayouttime3, linearlayouttime4, linearlayouttime5,
            linearlayouttime6, linearlayouttime7, linearlayouttime8;
    /**
     * Per row, shi shows the timer time, ri the weekday list built by showweek, and state the
     * timer type label.
     */
    private TextView shi1, ri1, state1, shi2, ri2, state2, shi3, ri3, state3,
            shi4, ri4, state4, shi5, ri5, state5, shi6, ri6, state6, shi7, ri7,
            state7, shi8, ri8, state8;
    private Intent intent;
    private MyApplication app;
    /**
     * One dialog reused for the delete confirmation and the progress spinner; whichever content
     * was set last is what shows.
     */
    private Dialog dialog;
    /**
     * Indexed directly by the parsed integer type of a timer, so type values 0 to 3 map to these
     * four labels in order; englishtype must keep the same order.
     */
    private String chinatype[] = {"停用", "自动布防", "自动撤防", "自动在家"};
    private String englishtype[] = {"Disable", "Auto Arm", "Auto Disarm",
            "Auto Home"};
    /**
     * Filled only by handler message 1; onClick reads it, so it stays null until a fetch has
     * succeeded.
     */
    private List<AotuArmInfo> contacts;// 自动布防定时集合
    /**
     * 1 after onResume starts a fetch, and set to 0 only when that fetch fails (message 2);
     * onClick checks it before reading contacts.
     */
    private int op;

    /**
     * Builds the request body sent to HttpUtil.connectService; i of 0 requests the timer list and
     * i of 1 is used for delete-all. For i = 0 the result looks like
     * {"cmd":"00071","data":[{"imei":…,"UserName":…}]}, with the values taken from the application
     * object.
     */
    private String getRequestJsonstr(int i) {
        JSONObject jsonObjectitem = null;
        JSONArray jsonArrayitem = null;
        String jsonStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Any i other than 0 or 1 leaves the cmd key out, so the request carries only the data
            // array.
            if (i == 0) {
                jsonObject.put("cmd", "00071");
            }
            if (i == 1) {
                jsonObject.put("cmd", "90071");
            }
            jsonArrayitem = new JSONArray();
            jsonObjectitem = new JSONObject();
            jsonObjectitem.put("imei", app.getImei());
            jsonObjectitem.put("UserName", app.getUserName());
            jsonArrayitem.put(jsonObjectitem);
            jsonObject.put("data", jsonArrayitem);
            jsonStr = jsonObject.toString();
            Log.e("jsonStr", jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException is thrown, the empty string set above is returned.
        return jsonStr;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 添加到Activity 容器中
        Quit.addActivity(this);
        // Must run before setContentView below; Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(savedInstanceState);
        // 设置通知栏的颜色
        SetTitleBackground.setTitleBg(this, R.color.color_4);
        setContentView(R.layout.aoto_arm);
        // Stored but not read again in this class; onClick builds its own local Intent.
        intent = getIntent();
        // The application object supplies the imei and user name that getRequestJsonstr puts into
        // every request.
        app = (MyApplication) getApplication();

        // 初始化页面组建
        initialize();
    }

    /* 初始化页面组建 */
    public void initialize() {
        linearlayouttime1 = (LinearLayout) findViewById(R.id.aoto_arm_1);
        // The activity itself is the listener for all eight rows, so its onClick tells rows apart
        // by view id.
        linearlayouttime1.setOnClickListener(this);
        linearlayouttime2 = (LinearLayout) findViewById(R.id.aoto_arm_2);
        linearlayouttime2.setOnClickListener(this);
        linearlayouttime3 = (LinearLayout) findViewById(R.id.aoto_arm_3);
        linearlayouttime3.setOnClickListener(this);
        linearlayouttime4 = (LinearLayout) findViewById(R.id.aoto_arm_4);
        linearlayouttime4.setOnClickListener(this);
        linearlayouttime5 = (LinearLayout) findViewById(R.id.aoto_arm_5);
        linearlayouttime5.setOnClickListener(this);
        linearlayouttime6 = (LinearLayout) findViewById(R.id.aoto_arm_6);
        linearlayouttime6.setOnClickListener(this);
        linearlayouttime7 = (LinearLayout) findViewById(R.id.aoto_arm_7);
        linearlayouttime7.setOnClickListener(this);
        linearlayouttime8 = (LinearLayout) findViewById(R.id.aoto_arm_8);
        linearlayouttime8.setOnClickListener(this);

        shi1 = (TextView) findViewById(R.id.aoto_arm_time1);
        ri1 = (TextView) findViewById(R.id.aoto_arm_week1);
        state1 = (TextView) findViewById(R.id.aoto_arm_type1);
        shi2 = (TextView) findViewById(R.id.aoto_arm_time2);
        ri2 = (TextView) findViewById(R.id.aoto_arm_week2);
        state2 = (TextView) findViewById(R.id.aoto_arm_type2);
        shi3 = (TextView) findViewById(R.id.aoto_arm_time3);
        ri3 = (TextView) findViewById(R.id.aoto_arm_week3);
        state3 = (TextView) findViewById(R.id.aoto_arm_type3);
        shi4 = (TextView) findViewById(R.id.aoto_arm_time4);
        ri4 = (TextView) findViewById(R.id.aoto_arm_week4);
        state4 = (TextView) findViewById(R.id.aoto_arm_type4);
        shi5 = (TextView) findViewById(R.id.aoto_arm_time5);
        ri5 = (TextView) findViewById(R.id.aoto_arm_week5);
        state5 = (TextView) findViewById(R.id.aoto_arm_type5);
        shi6 = (TextView) findViewById(R.id.aoto_arm_time6);
        ri6 = (TextView) findViewById(R.id.aoto_arm_week6);
        state6 = (TextView) findViewById(R.id.aoto_arm_type6);
        shi7 = (TextView) findViewById(R.id.aoto_arm_time7);
        ri7 = (TextView) findViewById(R.id.aoto_arm_week7);
        state7 = (TextView) findViewById(R.id.aoto_arm_type7);
        shi8 = (TextView) findViewById(R.id.aoto_arm_time8);
        ri8 = (TextView) findViewById(R.id.aoto_arm_week8);
        state8 = (TextView) findViewById(R.id.aoto_arm_type8);

        deleteall = (Button) findViewById(R.id.aoto_arm_delete_all);
        // Delete-all does not act directly; it opens the confirmation dialog built in getBack.
        deleteall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getBack();
            }
        });
        back = (ImageButton) findViewById(R.id.aoto_arm_back);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates the shared dialog on first use, then swaps in the progress layout. If the
     * confirmation prompt is open, it is replaced in place rather than stacked.
     * setCancelable(false) stops the back key from dismissing it, so only a handler message closes
     * it.
     */
    private void showProgressDialog() {
        if (dialog == null)
            dialog = new Dialog(AotoArm.this, R.style.dialog);
        dialog.setContentView(R.layout.view_progress_dialog);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Guarded so a message arriving when nothing is shown, such as a second result, does nothing.
     */
    private void closeDoalog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the UI thread. That lets the worker threads started in onResume and getBack touch
     * views only through these messages.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Reads the list that ResolveServiceData has parsed from the last server
                    // reply, then indexes entries 0 to 7, one per row.
                    contacts = ResolveServiceData.aotoarmlist();
                    shi1.setText(contacts.get(0).getTimer());
                    shi2.setText(contacts.get(1).getTimer());
                    shi3.setText(contacts.get(2).getTimer());
                    shi4.setText(contacts.get(3).getTimer());
                    shi5.setText(contacts.get(4).getTimer());
                    shi6.setText(contacts.get(5).getTimer());
                    shi7.setText(contacts.get(6).getTimer());
                    shi8.setText(contacts.get(7).getTimer());

                    // One try covers all eight rows. If row 3's week value cannot be parsed, rows
                    // 3 to 8 keep their old weekday text, and the time and type updates below
                    // still run.
                    try {
                        showweek(ri1, Integer.parseInt(contacts.get(0).getWeek()));
                        showweek(ri2, Integer.parseInt(contacts.get(1).getWeek()));
                        showweek(ri3, Integer.parseInt(contacts.get(2).getWeek()));
                        showweek(ri4, Integer.parseInt(contacts.get(3).getWeek()));
                        showweek(ri5, Integer.parseInt(contacts.get(4).getWeek()));
                        showweek(ri6, Integer.parseInt(contacts.get(5).getWeek()));
                        showweek(ri7, Integer.parseInt(contacts.get(6).getWeek()));
                        showweek(ri8, Integer.parseInt(contacts.get(7).getWeek()));
                    } catch (Exception e) {
                        Log.e("AotuArm", "showweek error");

                    }
                    // Only the China and Taiwan country codes choose the Chinese labels; every
                    // other locale, including Chinese language with another country, gets English.
                    String country = getResources().getConfiguration().locale.getCountry();
                    if (country.equals("CN") || country.equals("TW")) {
                        // The type string is parsed to an int and used as an array index: "1"
                        // shows 自动布防 and "0" shows 停用.
                        state1.setText(chinatype[Integer.parseInt(contacts.get(0).getType())]);
                        state2.setText(chinatype[Integer.parseInt(contacts.get(1).getType())]);
                        state3.setText(chinatype[Integer.parseInt(contacts.get(2).getType())]);
                        state4.setText(chinatype[Integer.parseInt(contacts.get(3).getType())]);
                        state5.setText(chinatype[Integer.parseInt(contacts.get(4).getType())]);
                        state6.setText(chinatype[Integer.parseInt(contacts.get(5).getType())]);
                        state7.setText(chinatype[Integer.parseInt(contacts.get(6).getType())]);
                        state8.setText(chinatype[Integer.parseInt(contacts.get(7).getType())]);
                    } else {
                        state1.setText(englishtype[Integer.parseInt(contacts.get(0).getType())]);
                        state2.setText(englishtype[Integer.parseInt(contacts.get(1).getType())]);
                        state3.setText(englishtype[Integer.parseInt(contacts.get(2).getType())]);
                        state4.setText(englishtype[Integer.parseInt(contacts.get(3).getType())]);
                        state5.setText(englishtype[Integer.parseInt(contacts.get(4).getType())]);
                        state6.setText(englishtype[Integer.parseInt(contacts.get(5).getType())]);
                        state7.setText(englishtype[Integer.parseInt(contacts.get(6).getType())]);
                        state8.setText(englishtype[Integer.parseInt(contacts.get(7).getType())]);

                    }

                    closeDoalog();
                    break;
                // Fetch failure: op goes to 0 so later row taps show the same failure message
                // instead of opening the editor.
                case 2:
                    op = 0;
                    Util.showToastBottom(AotoArm.this, HttpUtil.isFail(AotoArm.this));
                    closeDoalog();
                    break;
                case 3:
                    Toast.makeText(AotoArm.this, getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                    closeDoalog();
                    break;
                // Delete-all succeeded, so the screen closes.
                case 4:
                    Toast.makeText(AotoArm.this, getString(R.string.operate_succeed), Toast.LENGTH_SHORT).show();
                    closeDoalog();
                    finish();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /* 弹出确认框 */
    private void getBack() {
        if (dialog == null)
            dialog = new Dialog(AotoArm.this, R.style.dialog);
        View view = View
                .inflate(AotoArm.this, R.layout.view_dialog_yes_or_not, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(getString(R.string.select_contact_delete));
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm);
        Button cancle = (Button) view.findViewById(R.id.dialog_cancel);
        confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // connectService blocks on the network, so it runs off the UI thread and
                        // reports only a boolean through the handler.
                        if (HttpUtil.connectService(getRequestJsonstr(1))) {
                            handler.sendMessage(handler
                                    .obtainMessage(4));
                        } else
                            // 失败
                            handler.sendMessage(handler
                                    .obtainMessage(3));
                    }
                }).start();

            }
        });
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDoalog();
            }
        });
        // A new view is inflated on every call, so the dialog always shows fresh listeners bound
        // to this prompt.
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog();
        // Set before the request finishes. The non-cancelable progress dialog stays up until
        // message 1 or 2, and message 2 puts op back to 0.
        op = 1;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Request 0 fetches the timer list; the outcome goes to handler message 1 (parse
                // and display) or 2 (failure toast).
                if (HttpUtil.connectService(getRequestJsonstr(0))) {
                    handler.sendMessage(handler.obtainMessage(1));
                } else
                    // 失败
                    handler.sendMessage(handler.obtainMessage(2));
            }
        }).start();

    }

    @Override
    public void onClick(View view) {
        // contacts is read only when op is 1. Any other value shows the failure text from
        // HttpUtil.isFail instead.
        if (op == 1) {
            Intent intent = new Intent(AotoArm.this, EditOutletTime.class);
            intent.putExtra("text", getString(R.string.aoto_arm_time));
            switch (view.getId()) {
                case R.id.aoto_arm_1:
                    intent.putExtra("index", "0");
                    intent.putExtra("type", contacts.get(0).getType());
                    intent.putExtra("time", contacts.get(0).getTimer());
                    intent.putExtra("week", contacts.get(0).getWeek());
                    break;
                case R.id.aoto_arm_2:
                    intent.putExtra("index", "1");
                    intent.putExtra("type", contacts.get(1).getType());
                    intent.putExtra("time", contacts.get(1).getTimer());
                    intent.putExtra("week", contacts.get(1).getWeek());
                    break;
                case R.id.aoto_arm_3:
                    intent.putExtra("index", "2");
                    intent.putExtra("type", contacts.get(2).getType());
                    intent.putExtra("time", contacts.get(2).getTimer());
                    intent.putExtra("week", contacts.get(2).getWeek());
                    break;
                case R.id.aoto_arm_4:
                    intent.putExtra("index", "3");
                    intent.putExtra("type", contacts.get(3).getType());
                    intent.putExtra("time", contacts.get(3).getTimer());
                    intent.putExtra("week", contacts.get(3).getWeek());
                    break;
                case R.id.aoto_arm_5:
                    intent.putExtra("index", "4");
                    intent.putExtra("type", contacts.get(4).getType());
                    intent.putExtra("time", contacts.get(4).getTimer());
                    intent.putExtra("week", contacts.get(4).getWeek());
                    break;
                case R.id.aoto_arm_6:
                    intent.putExtra("index", "5");
                    intent.putExtra("type", contacts.get(5).getType());
                    intent.putExtra("time", contacts.get(5).getTimer());
                    intent.putExtra("week", contacts.get(5).getWeek());
                    break;
                case R.id.aoto_arm_7:
                    intent.putExtra("index", "6");
                    intent.putExtra("type", contacts.get(6).getType());
                    intent.putExtra("time", contacts.get(6).getTimer());
                    intent.putExtra("week", contacts.get(6).getWeek());
                    break;
                case R.id.aoto_arm_8:
                    intent.putExtra("index", "7");
                    intent.putExtra("type", contacts.get(7).getType());
                    intent.putExtra("time", contacts.get(7).getTimer());
                    intent.putExtra("week", contacts.get(7).getWeek());
                    break;
                default:
                    break;
            }
            startActivity(intent);
        } else
            Util.showToastBottom(AotoArm.this, HttpUtil.isFail(AotoArm.this));
    }

    /**
     * Treats code as a seven-digit decimal where each digit flags one weekday, from Sunday in the
     * millions place to Saturday in the units place. A day is listed only when its digit is
     * exactly 1. For example, 1000001 gives 1000001/1000000%10 = 1 for Sunday and 1000001%10 = 1
     * for Saturday, while the middle digits are 0, so the text is Sunday then Saturday, each
     * followed by a space. A code of 0 sets empty text.
     */
    public void showweek(TextView textView, int code) {
        String days = "";
        // Digits above the millions place are ignored, so 11000000 still reads only its last seven
        // digits, 1000000, which is Sunday.
        if (code / 1000000 % 10 == 1) {
            days = days + getString(R.string.sunday) + " ";
        }

        // 周定时
        if (code / 100000 % 10 == 1) {
            days = days + getString(R.string.monday) + " ";
        }
        // 周定时
        if (code / 10000 % 10 == 1) {
            days = days + getString(R.string.tuesday) + " ";
        }
        // 周定时
        if (code / 1000 % 10 == 1) {
            days = days + getString(R.string.wednesday) + " ";
        }
        // 周定时
        if (code / 100 % 10 == 1) {
            days = days + getString(R.string.thursday) + " ";
        }
        // 周定时
        if (code / 10 % 10 == 1) {
            days = days + getString(R.string.friday) + " ";
        }
        // 周定时
        if (code % 10 == 1) {
            days = days + getString(R.string.saturday) + " ";
        }
        // The result keeps a trailing space after the last day, because each day name is appended
        // with a space.
        textView.setText(days);
    }

}
