/*
 * Lets the user edit one schedule entry, made of a time of day, a set of weekdays and an action
 * type, and sends it to the server as JSON. The "text" extra picks either the outlet timer or the
 * automatic arm timer. initialize fills the type label, weekday label and time picker from intent
 * extras. onClick serves the main screen and the type, weekday and quit dialogs, whose buttons all
 * use this activity as listener. Dialog choices stay in typeitem and weekitem until confirmed into
 * typeindex and weekindex. Saving rebuilds weekDigits, then a background thread sends the request
 * and the main-thread handler closes the screen or shows an error.
 */
package com.talnoto.com.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditOutletTime extends BaseActivity implements View.OnClickListener {
    /**
     * Set once the user changes anything other than pressing back or save; when true, leaving
     * opens the save-or-discard dialog instead of finishing.
     */
    private Boolean clickflag;
    @BindView(R.id.edit_time_text)
    TextView text;
    private Intent intent;
    private TextView typetv, timetv;
    /**
     * Seeded from the device clock in initialize and then kept in step with the time picker; they
     * become the HH:mm value of the request.
     */
    private int HOUR, MINUTE;
    /**
     * Each dialog object is created on first use and reused, but its content view is inflated
     * again on every show.
     */
    private Dialog quitDialog, typeDialog, weekDialog;
    private RadioButton type1, type2, type3, type4;
    private RadioButton week1, week2, week3, week4, week5, week6, week7;
    /**
     * Indexed by typeindex; the arm arrays hold indices 0 to 3, the outlet arrays only 0 to 2.
     */
    private String[] chinaARMitems = new String[]{"停用", "自动设防", "自动撤防",
            "自动在家"};
    private String[] englishARMitems = new String[]{"Disable", "Auto Arm",
            "Auto Disarm", "Auto Home"};
    private String[] chinaOUTLETitems = new String[]{"停用", "自动开启",
            "自动关闭"};
    private String[] englishOUTLETitems = new String[]{"Disable", "Auto ON",
            "Auto OFF"};
    private int typeitem;//类型下拉单选选中值
    private int weekitem;//将要设置的周单选选中值
    /**
     * Each decimal digit is one day, with Sunday in the millions place down to Saturday in the
     * ones place; 100010 therefore means Monday and Friday, with the missing leading digit reading
     * as Sunday off.
     */
    private int weekindex = 1111111;//当前设置的周单选选中值
    private int typeindex = 0;//当前设置的类型下拉单选选中值
    /**
     * Above 0 a time change marks the screen as edited; initialize sets it to 1 once the saved
     * time is shown, so the changes it makes itself do not count.
     */
    private int timeChanges = -1;//时间选择器变更次数
    private MyApplication app;
    /**
     * Receives the result of the save thread: 1 means the server call succeeded, 2 means it
     * failed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The quit dialog may be open when the save came from its Save button, so it
                    // is closed before the activity finishes.
                    closeDoalog();
                    dismissProgressDialog();
                    finish();
                    break;
                case 2:
                    // Shows the message HttpUtil.isFail returns for this activity and keeps the
                    // screen open so the user can retry.
                    Util.showToastBottom(EditOutletTime.this, HttpUtil.isFail(EditOutletTime.this));
                    dismissProgressDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlets_time_set);
        ButterKnife.bind(this);
        // Starts unedited, so back leaves at once until something changes.
        clickflag = false;
        app = (MyApplication) getApplication();
        // The "text" extra must be present; a match selects the outlet title and any other value
        // the arm title, and later code picks the mode by comparing against these titles.
        if (getIntent().getStringExtra("text").equals(getString(R.string.outlet_time))) {
            text.setText(getString(R.string.outlet_time));
        } else {
            text.setText(getString(R.string.aoto_arm_time));
        }
        intent = getIntent();
        initialize();

    }

    public void initialize() {
        TimePicker mTimePicker;
        mTimePicker = (TimePicker) findViewById(R.id.time_picker);
        // The picker starts at the current time, so an entry opened without a usable "time" extra
        // saves the current hour and minute.
        mTimePicker.setIs24HourView(true);
        Calendar c = Calendar.getInstance();
        HOUR = c.get(Calendar.HOUR_OF_DAY);
        MINUTE = c.get(Calendar.MINUTE);
        mTimePicker
                .setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay,
                                              int minute) {
                        // initialize sets the hour and then the minute, and each can raise a
                        // change; only the changes after it set clickflag.
                        if (timeChanges > 0) {
                            clickflag = true;
                        }
                        HOUR = hourOfDay;
                        MINUTE = minute;
                        timeChanges = timeChanges + 1;
                    }
                });
        typetv = (TextView) findViewById(R.id.edit_outlets_type_tv);
        timetv = (TextView) findViewById(R.id.edit_outlets_time_tv);
        ((ImageButton) findViewById(R.id.edit_outlets_time_back))
                .setOnClickListener(this);
        ((TextView) findViewById(R.id.edit_outlets_time_save))
                .setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.outlet_time_week))
                .setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.outlet_time_type))
                .setOnClickListener(this);
        // The country code, not the language, picks the label set: CN or TW gives Chinese, every
        // other country English.
        String country = this.getResources().getConfiguration().locale.getCountry();
        if (country.equals("CN") || country.equals("TW")) {
            if (text.getText().toString()
                    .equals(getString(R.string.outlet_time))) {
                // typeindex is still 0 here, so the label shows the disable entry until the extras
                // below override it.
                typetv.setText(chinaOUTLETitems[typeindex]);
            } else {
                typetv.setText(chinaARMitems[typeindex]);
            }

        } else {
            if (text.getText().toString()
                    .equals(getString(R.string.outlet_time))) {
                typetv.setText(englishOUTLETitems[typeindex]);
            } else {
                typetv.setText(englishARMitems[typeindex]);
            }
        }
        // Each call appends seven characters to weekDigits, which is reset before the call whose result is
        // saved.
        showweek(timetv, weekindex);

        // Extras are read only when the "text" extra names one of the two known screens; otherwise
        // the defaults set above remain.
        if (intent.getStringExtra("text").equals(
                getString(R.string.outlet_time))
                || intent.getStringExtra("text").equals(
                getString(R.string.aoto_arm_time))) {
            // The "type" extra must be a decimal string whose value fits the label array for this
            // mode.
            typeindex = Integer.parseInt(intent.getStringExtra("type"));
            {
                String cc = this.getResources().getConfiguration().locale
                        .getCountry();
                if (cc.equals("CN") || cc.equals("TW")) {
                    if (text.getText().toString()
                            .equals(getString(R.string.outlet_time))) {
                        typetv.setText(chinaOUTLETitems[typeindex]);
                    } else {
                        typetv.setText(chinaARMitems[typeindex]);
                    }

                } else {
                    if (text.getText().toString()
                            .equals(getString(R.string.outlet_time))) {
                        typetv.setText(englishOUTLETitems[typeindex]);
                    } else {
                        typetv.setText(englishARMitems[typeindex]);
                    }
                }
            }

            // For example a "week" extra of "1000001" selects Sunday and Saturday.
            weekindex = Integer.parseInt(intent.getStringExtra("week"));
            showweek(timetv, weekindex);
            try {
                // Splits the saved time at its last colon: "7:05" gives maohao 1, hour "7" and
                // minute "05", so the picker shows 7 and 5. With no colon, or with no "time" extra
                // at all, the exception is swallowed and the picker keeps the current time.
                String s = intent.getStringExtra("time");
                int index = s.length();
                System.out.println(index);
                int maohao = 0;
                for (int i = 0; i < index; i++) {
                    if (s.charAt(i) == ':') {
                        maohao = i;
                    }
                }

                String hourstring = (String) s.subSequence(0, maohao);
                String timestring = (String) s.subSequence(maohao + 1, index);
                mTimePicker.setCurrentHour(Integer.parseInt(hourstring));
                mTimePicker.setCurrentMinute(Integer.parseInt(timestring));
            } catch (Exception e) {
            }


        }
        timeChanges = 1;
    }

    @Override
    public void onClick(View v) {
        // Every other click counts as an edit, including merely opening the type or week dialog or
        // pressing a dialog's cancel button.
        if (v.getId() != R.id.edit_outlets_time_back
                && v.getId() != R.id.edit_outlets_time_save) {
            clickflag = true;
        }
        switch (v.getId()) {
            case R.id.edit_outlets_time_back:
                // With edits the quit dialog opens; its Save and Discard buttons come back here as
                // dialog_confirm and dialog_cancel.
                if (clickflag) {
                    getBack();
                } else {
                    finish();
                }
                break;
            case R.id.edit_outlets_time_save:
                if (typetv.equals("")) {
                    Toast.makeText(this,
                            getString(R.string.radiogroup_content_can_not_null),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Resetting weekDigits lets the next showweek write exactly seven 0/1 characters for
                    // the request.
                    weekDigits = "";
                    showweek(timetv, weekindex);
                    showProgressDialog();
                    // The network call runs off the main thread, and its result returns through
                    // the handler so that only the main thread touches the views.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // connectService returns true on success, which posts message 1;
                            // otherwise message 2 is posted.
                            if (HttpUtil.connectService(getRequestJsonstr())) {
                                handler.sendMessage(handler.obtainMessage(1));
                            } else {
                                handler.sendMessage(handler.obtainMessage(2));
                            }
                        }
                    }).start();
                }
                break;
            // The quit dialog's Save button takes the same path as the save button on the screen.
            case R.id.dialog_confirm:
                if (typetv.equals("")) {
                    Toast.makeText(this,
                            getString(R.string.radiogroup_content_can_not_null),
                            Toast.LENGTH_SHORT).show();
                } else {
                    weekDigits = "";
                    showweek(timetv, weekindex);
                    showProgressDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (HttpUtil.connectService(getRequestJsonstr())) {
                                handler.sendMessage(handler.obtainMessage(1));
                            } else {
                                handler.sendMessage(handler.obtainMessage(2));
                            }
                        }
                    }).start();
                }
                break;
            // Discard leaves without sending anything.
            case R.id.dialog_cancel:
                closeDoalog();
                finish();
                break;
            case R.id.outlet_time_type:
                // The dialog edits a copy, so cancelling it leaves typeindex unchanged.
                typeitem = typeindex;
                showTypeSingnal();
                break;
            case R.id.outlet_type_yes:
                // Commits the pending choice and refreshes the label with the same locale and mode
                // lookup as initialize.
                typeindex = typeitem;

                {
                    String cc = this.getResources().getConfiguration().locale
                            .getCountry();
                    if (cc.equals("CN") || cc.equals("TW")) {
                        if (text.getText().toString()
                                .equals(getString(R.string.outlet_time))) {
                            typetv.setText(chinaOUTLETitems[typeindex]);
                        } else {
                            typetv.setText(chinaARMitems[typeindex]);
                        }

                    } else {
                        if (text.getText().toString()
                                .equals(getString(R.string.outlet_time))) {
                            typetv.setText(englishOUTLETitems[typeindex]);
                        } else {
                            typetv.setText(englishARMitems[typeindex]);
                        }
                    }
                }

                closetypesingnal();
                break;
            case R.id.outlet_type_no:
                closetypesingnal();
                break;
            // Each row only changes the pending typeitem. The fourth row is hidden on the outlet
            // screen, which keeps outlet choices within 0 to 2.
            case R.id.LinearLayout_DISABLE:
                settypeingnal(type1, 0);
                break;

            case R.id.LinearLayout_AUTO_ARM:
                settypeingnal(type2, 1);
                break;
            case R.id.LinearLayout_AUTO_DISARM:
                settypeingnal(type3, 2);
                break;

            case R.id.LinearLayout_AUTO_HOME:
                settypeingnal(type4, 3);
                break;
            case R.id.outlet_time_week:
                System.out.println(weekindex);
                // The week dialog likewise edits the copy weekitem, committed only by
                // outlet_week_yes.
                weekitem = weekindex;
                showWeekSingnal();
                break;
            case R.id.outlet_week_yes:
                weekindex = weekitem;
                showweek(timetv, weekindex);
                closeweeksingnal();
                break;
            case R.id.outlet_week_no:
                closeweeksingnal();
                break;
            // Each toggle adds or subtracts that day's place value: with weekitem 1000001, turning
            // Sunday off gives 1, Saturday only. The checkbox and the digit stay in step because
            // the dialog checks its radios from weekitem when it opens.
            case R.id.LinearLayout_WEEK1:// 切换周日的选中状态
                if (week1.isChecked()) {
                    week1.setChecked(false);
                    weekitem = weekitem - 1000000;
                } else {
                    week1.setChecked(true);
                    weekitem = weekitem + 1000000;
                }
                break;
            case R.id.LinearLayout_WEEK2:// 切换周一的选中状态
                if (week2.isChecked()) {
                    week2.setChecked(false);
                    weekitem = weekitem - 100000;
                } else {
                    week2.setChecked(true);
                    weekitem = weekitem + 100000;
                }
                break;
            case R.id.LinearLayout_WEEK3:// 切换周二的选中状态
                if (week3.isChecked()) {
                    week3.setChecked(false);
                    weekitem = weekitem - 10000;
                } else {
                    week3.setChecked(true);
                    weekitem = weekitem + 10000;
                }
                break;
            case R.id.LinearLayout_WEEK4:// 切换周三的选中状态
                if (week4.isChecked()) {
                    week4.setChecked(false);
                    weekitem = weekitem - 1000;
                } else {
                    week4.setChecked(true);
                    weekitem = weekitem + 1000;
                }
                break;
            case R.id.LinearLayout_WEEK5:// 切换周四的选中状态
                if (week5.isChecked()) {
                    week5.setChecked(false);
                    weekitem = weekitem - 100;
                } else {
                    week5.setChecked(true);
                    weekitem = weekitem + 100;
                }

                break;
            case R.id.LinearLayout_WEEK6:// 切换周五的选中状态
                if (week6.isChecked()) {
                    week6.setChecked(false);
                    weekitem = weekitem - 10;
                } else {
                    week6.setChecked(true);
                    weekitem = weekitem + 10;
                }
                break;
            case R.id.LinearLayout_WEEK7:// 切换周六的选中状态
                if (week7.isChecked()) {
                    week7.setChecked(false);
                    weekitem = weekitem - 1;
                } else {
                    week7.setChecked(true);
                    weekitem = weekitem + 1;
                }

                break;

            default:
                break;
        }
    }

    /**
     * Fills while the dialogs are built so that a radio button can be reached by typeindex or by
     * day position.
     */
    private RadioButton[] type = new RadioButton[4];
    private RadioButton[] week = new RadioButton[7];

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key goes through the same clickflag check as the on-screen back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clickflag) {
                getBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Reuses the dialog object but builds a new titled view each time, with its labels set to save
     * and discard.
     */
    private void getBack() {
        if (this.quitDialog == null) {
            this.quitDialog = new Dialog(this, R.style.dialog);
        }
        View view = View.inflate(this, R.layout.view_dialog_yes_or_not, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(getString(R.string.quit_dialog_save_or_not));
        Button confirmBTN = (Button) view.findViewById(R.id.dialog_confirm);
        Button cancelBTN = (Button) view.findViewById(R.id.dialog_cancel);
        confirmBTN.setText(getString(R.string.save));
        cancelBTN.setText(getString(R.string.discard));
        // Both buttons route back to onClick, where their ids select the save or leave path.
        confirmBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);

        this.quitDialog.setContentView(view);
        this.quitDialog.show();
    }

    private void showTypeSingnal() {
        if (typeDialog == null) {
            typeDialog = new Dialog(this, R.style.dialog);
        }
        View view = View.inflate(this, R.layout.outlet_type_singnaldialog,
                null);
        Button confirmBTN = (Button) view.findViewById(R.id.outlet_type_yes);
        Button cancelBTN = (Button) view.findViewById(R.id.outlet_type_no);
        TextView closeText = (TextView) view.findViewById(R.id.type_close);
        TextView autoCloseText = (TextView) view.findViewById(R.id.type_aoto_close);
        TextView autoOpenText = (TextView) view.findViewById(R.id.type_aoto_open);
        TextView autoHomeText = (TextView) view.findViewById(R.id.type_aoto_home);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_DISABLE))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_AUTO_ARM))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_AUTO_DISARM))
                .setOnClickListener(this);
        LinearLayout l = ((LinearLayout) view
                .findViewById(R.id.LinearLayout_AUTO_HOME));
        l.setOnClickListener(this);
        type1 = (RadioButton) view.findViewById(R.id.outlet_type_radio1);
        type2 = (RadioButton) view.findViewById(R.id.outlet_type_radio2);
        type3 = (RadioButton) view.findViewById(R.id.outlet_type_radio3);
        type4 = (RadioButton) view.findViewById(R.id.outlet_type_radio4);
        type[0] = type1;
        type[1] = type2;
        type[2] = type3;
        type[3] = type4;
        // Requires typeindex within 0 to 3, the size of the type array.
        type[typeindex].setChecked(true);// 选中当前设置的类型
        confirmBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
        typeDialog.setContentView(view);
        typeDialog.show();
        {
            String cc = this.getResources().getConfiguration().locale
                    .getCountry();
            // On the arm screen all four rows get the arm labels; on the outlet screen the fourth
            // row is hidden and the other three keep the layout's own text.
            if (cc.equals("CN") || cc.equals("TW")) {
                if (text.getText().toString()
                        .equals(getString(R.string.aoto_arm_time))) {
                    closeText.setText(chinaARMitems[0]);
                    autoOpenText.setText(chinaARMitems[1]);
                    autoCloseText.setText(chinaARMitems[2]);
                    autoHomeText.setText(chinaARMitems[3]);
                } else {
                    l.setVisibility(View.GONE);
                }
            } else {
                if (text.getText().toString()
                        .equals(getString(R.string.aoto_arm_time))) {
                    closeText.setText(englishARMitems[0]);
                    autoOpenText.setText(englishARMitems[1]);
                    autoCloseText.setText(englishARMitems[2]);
                    autoHomeText.setText(englishARMitems[3]);
                } else {
                    l.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Unchecks all four buttons first so only the chosen one stays checked. The parameter shadows
     * the field, hence this.typeitem.
     */
    public void settypeingnal(RadioButton rb, int typeitem) {
        type1.setChecked(false);
        type2.setChecked(false);
        type3.setChecked(false);
        type4.setChecked(false);
        rb.setChecked(true);
        this.typeitem = typeitem;
    }

    private void closetypesingnal() {
        if (this.typeDialog != null && this.typeDialog.isShowing()) {
            this.typeDialog.dismiss();

        }
    }

    private void showWeekSingnal() {
        if (weekDialog == null) {
            weekDialog = new Dialog(this, R.style.dialog);
        }
        View view = View.inflate(this, R.layout.outlet_week_singnaldialog,
                null);
        Button confirmBTN = (Button) view.findViewById(R.id.outlet_week_yes);
        Button cancelBTN = (Button) view.findViewById(R.id.outlet_week_no);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_WEEK1))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_WEEK2))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_WEEK3))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_WEEK4))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_WEEK5))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_WEEK6))
                .setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LinearLayout_WEEK7))
                .setOnClickListener(this);

        week[0] = week1 = (RadioButton) view
                .findViewById(R.id.outlet_week_radio1);
        week[1] = week2 = (RadioButton) view
                .findViewById(R.id.outlet_week_radio2);
        week[2] = week3 = (RadioButton) view
                .findViewById(R.id.outlet_week_radio3);
        week[3] = week4 = (RadioButton) view
                .findViewById(R.id.outlet_week_radio4);
        week[4] = week5 = (RadioButton) view
                .findViewById(R.id.outlet_week_radio5);
        week[5] = week6 = (RadioButton) view
                .findViewById(R.id.outlet_week_radio6);
        week[6] = week7 = (RadioButton) view
                .findViewById(R.id.outlet_week_radio7);
        // Reads the digits from the highest place down: for weekitem 1010000, i=0 gives 1 (Sunday
        // checked), i=1 gives 101 % 10 = 1 after dividing by 100000... more exactly 10 % 10 = 0
        // (Monday unchecked), and i=2 gives 101 % 10 = 1 (Tuesday checked).
        int temp = 1000000;
        for (int i = 0; i < 7; i++) {
            if (weekitem / temp % 10 == 1) {
                week[i].setChecked(true);
            }
            temp = temp / 10;
        }

        confirmBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
        weekDialog.setContentView(view);
        weekDialog.show();
    }

    private void closeweeksingnal() {
        if (this.weekDialog != null && this.weekDialog.isShowing()) {
            this.weekDialog.dismiss();
        }
    }

    /**
     * Holds the 0/1 day string sent as the week value of the request, filled by showweek.
     */
    private String weekDigits = "";

    // weekitem 每一位十进制数对应一天（周日到周六），同时把选择结果以 0/1 追加到 weekDigits
    public void showweek(TextView tv, int weekitem) {
        // weekDigits is not cleared here; the caller must reset it. For example, 1010000 shows "Sunday
        // Tuesday " and appends "1010000" to weekDigits.
        String s = "";
        if (weekitem / 1000000 % 10 == 1) {
            s = s + getString(R.string.sunday) + " ";
            weekDigits = weekDigits + "1";
        } else {
            weekDigits = weekDigits + "0";
        }
        if (weekitem / 100000 % 10 == 1) {
            s = s + getString(R.string.monday) + " ";
            weekDigits = weekDigits + "1";
        } else {
            weekDigits = weekDigits + "0";
        }
        if (weekitem / 10000 % 10 == 1) {
            s = s + getString(R.string.tuesday) + " ";
            weekDigits = weekDigits + "1";
        } else {
            weekDigits = weekDigits + "0";
        }
        if (weekitem / 1000 % 10 == 1) {
            s = s + getString(R.string.wednesday) + " ";
            weekDigits = weekDigits + "1";
        } else {
            weekDigits = weekDigits + "0";
        }
        if (weekitem / 100 % 10 == 1) {
            s = s + getString(R.string.thursday) + " ";
            weekDigits = weekDigits + "1";
        } else {
            weekDigits = weekDigits + "0";
        }
        if (weekitem / 10 % 10 == 1) {
            s = s + getString(R.string.friday) + " ";
            weekDigits = weekDigits + "1";
        } else {
            weekDigits = weekDigits + "0";
        }
        if (weekitem % 10 == 1) {
            s = s + getString(R.string.saturday) + " ";
            weekDigits = weekDigits + "1";
        } else {
            weekDigits = weekDigits + "0";
        }

        // The label ends with a trailing space, and is empty when no day is selected.
        tv.setText(s);
    }

    private void closeDoalog() {
        if (this.quitDialog != null && this.quitDialog.isShowing()) {
            this.quitDialog.dismiss();
        }
    }

    /**
     * Builds one of two request formats, chosen by the screen title. The outlet format uses six
     * numbered slots, and the arm format uses flat fields named num, timer, week and type. Returns
     * "" when a JSONException occurs.
     */
    private String getRequestJsonstr() {
        try {
            JSONObject jsonStr = new JSONObject();

            // An outlet request uses cmd 10007 when a non-empty "cmd" extra was passed, and
            // otherwise 30084 with an added "sn" field.
            if (text.getText().equals(getString(R.string.outlet_time))) {
                if (getIntent().getStringExtra("cmd") != null
                        && !getIntent().getStringExtra("cmd").equals("")) {
                    jsonStr.put("cmd", "10007");
                } else {
                    jsonStr.put("cmd", "30084");
                }
                JSONArray jsonArray = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("imei", app.getImei());
                object.put("UserName", app.getUserName());
                if (getIntent().getStringExtra("cmd") == null
                        || getIntent().getStringExtra("cmd").equals("")) {
                    object.put("sn", getIntent().getStringExtra("sn"));

                }

                // All six slots are written as empty strings first, so only the slot named by the
                // "index" extra carries values. For example, index "3" with typeindex 1 fills
                // type3 "1", week3 and time3.
                for (int i = 1; i <= 6; i++) {
                    object.put("type" + String.valueOf(i), "");
                    object.put("week" + String.valueOf(i), "");
                    object.put("time" + String.valueOf(i), "");
                }

                object.put("type" + getIntent().getStringExtra("index"),
                        String.valueOf(typeindex));
                object.put("week" + getIntent().getStringExtra("index"), weekDigits);
                // Zero-pads both parts, so HOUR 7 and MINUTE 5 become "07:05".
                object.put(
                        "time" + getIntent().getStringExtra("index"),
                        (HOUR < 10 ? ("0" + String.valueOf(HOUR))
                                : (String.valueOf(HOUR)))
                                + ":"
                                + (MINUTE < 10 ? ("0" + String.valueOf(MINUTE))
                                : (String.valueOf(MINUTE))));
                jsonArray.put(object);
                jsonStr.put("data", jsonArray);
            } else {
                // An arm-timer request puts the "index" extra in num and the same HH:mm string in
                // timer.
                jsonStr.put("cmd", "80071");
                JSONArray jsonArray = new JSONArray();
                JSONObject obj = new JSONObject();
                obj.put("imei", app.getImei());
                obj.put("UserName", app.getUserName());
                obj.put("num", getIntent().getStringExtra("index"));
                obj.put(
                        "timer",
                        (HOUR < 10 ? ("0" + String.valueOf(HOUR))
                                : (String.valueOf(HOUR)))
                                + ":"
                                + (MINUTE < 10 ? ("0" + String.valueOf(MINUTE))
                                : (String.valueOf(MINUTE))));
                obj.put("week", weekDigits);
                obj.put("type", String.valueOf(typeindex));

                jsonArray.put(obj);
                jsonStr.put("data", jsonArray);
            }

            Log.e("jsonStr", jsonStr.toString());

            return jsonStr.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
