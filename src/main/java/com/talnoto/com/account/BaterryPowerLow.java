/*
 * Loads the low-battery SMS and voice alert flags for one device from the server, lets the user
 * toggle them, and saves them back. init shows a progress dialog and starts a background thread
 * that sends getLoadJson. The thread posts message 1 or 3 to the handler, which updates the two
 * icons or shows a failure toast. Toggling an option sets clickflag, so leaving afterwards offers
 * to save. Saving sends getSaveJson, and message 2 closes the screen. One Dialog field is shared
 * by the progress spinner and the save-or-discard prompt.
 */
package com.talnoto.com.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SetTitleBackground;
import com.talnoto.com.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//低电提醒设置页
public class BaterryPowerLow extends Activity implements OnClickListener {

    private ImageButton back;
    private LinearLayout sms, voice;
    private TextView save, title;
    private ImageView smsimg, voiceimg;
    private MyApplication app;
    /**
     * Serves as both the progress spinner and the save-or-discard prompt. Each show method
     * replaces its content view, so only one of the two is on screen at a time.
     */
    private Dialog dialog;
    /**
     * Becomes true once the user presses a toggle or a prompt button, and decides whether leaving
     * asks to save.
     */
    private Boolean clickflag;

    protected void onCreate(Bundle savedInstanceState) {
        Quit.addActivity(this);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SetTitleBackground.setTitleBg(this, R.color.color_4);
        super.onCreate(savedInstanceState);
        // clickflag is a Boolean object, so it must be set here; left null, the unboxing in
        // onClick and onKeyDown would throw.
        clickflag = false;
        setContentView(R.layout.baterry_power_on);
        app = (MyApplication) getApplication();
        init();
    }

    public void init() {
        back = (ImageButton) findViewById(R.id.baterry_power_on_back);
        back.setOnClickListener(this);
        sms = (LinearLayout) findViewById(R.id.baterry_power_on_sms);
        sms.setOnClickListener(this);
        smsimg = (ImageView) findViewById(R.id.baterry_power_on_img1);
        voice = (LinearLayout) findViewById(R.id.baterry_power_on_voice);
        voice.setOnClickListener(this);
        voiceimg = (ImageView) findViewById(R.id.baterry_power_on_img2);
        save = (TextView) findViewById(R.id.baterry_power_on_save);
        save.setOnClickListener(this);
        title = (TextView) findViewById(R.id.baterry_power_on_title);
        title.setText(getString(R.string.power_low_sms));

        // The spinner stays up until the handler receives message 1 or 3 from the load thread.
        showProgressDialog();
        // The network call runs off the main thread. Results come back only as handler messages,
        // because views may be touched only on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (HttpUtil.connectService(getLoadJson())) {
                    handler.sendMessage(handler.obtainMessage(1));
                } else {
                    handler.sendMessage(handler.obtainMessage(3));
                }
            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        // Every id other than back and save counts as a change, including the prompt's two
        // buttons.
        if (v.getId() != R.id.baterry_power_on_back && v.getId() != R.id.baterry_power_on_save) {
            clickflag = true;
        }
        switch (v.getId()) {
            case R.id.baterry_power_on_back:
                if (clickflag) {
                    getBack();
                } else {
                    finish();
                }
                break;
            case R.id.baterry_power_on_sms:
                // Icon visibility is the only record of each option. getSaveJson reads it back as "1"
                // or "0".
                if (smsimg.getVisibility() == View.INVISIBLE) {
                    smsimg.setVisibility(View.VISIBLE);
                } else {
                    smsimg.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.baterry_power_on_voice:
                if (voiceimg.getVisibility() == View.INVISIBLE) {
                    voiceimg.setVisibility(View.VISIBLE);
                } else {
                    voiceimg.setVisibility(View.INVISIBLE);
                }
                break;
            // Sends the current icon states; on message 2 the handler shows a toast and finishes.
            case R.id.baterry_power_on_save:
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (HttpUtil.connectService(getSaveJson())) {
                            handler.sendMessage(handler.obtainMessage(2));
                        } else {
                            handler.sendMessage(handler.obtainMessage(3));
                        }
                    }
                }).start();
                break;
            // Discard drops the toggles: the prompt is dismissed and the screen closes without a
            // request.
            case R.id.dialog_cancel:
                closeDoalog();
                finish();
                break;

            case R.id.dialog_confirm:
                // showProgressDialog swaps the prompt's content for the spinner in the same
                // Dialog, then the same save as the save button runs.
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (HttpUtil.connectService(getSaveJson())) {
                            handler.sendMessage(handler.obtainMessage(2));
                        } else {
                            handler.sendMessage(handler.obtainMessage(3));
                        }
                    }
                }).start();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back button; super is skipped, so the
        // screen closes only through finish or the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clickflag) {
                getBack();
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void getBack() {
        // init has already created this dialog and made it non-cancelable, so the prompt cannot be
        // dismissed by back or an outside touch; the user must pick save or discard.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
        }
        View view = View.inflate(this, R.layout.view_dialog_yes_or_not, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(getString(R.string.quit_dialog_save_or_not));
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm);
        Button cancel = (Button) view.findViewById(R.id.dialog_cancel);
        confirm.setText(getString(R.string.save));
        cancel.setText(getString(R.string.discard));
        // Both buttons route to onClick, which tells them apart by id.
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * Message 1 applies the loaded flags, 2 confirms a save and closes, and 3 shows the text from
     * HttpUtil.isFail.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeDoalog();
                    try {
                        // Expects a reply like {"data":[{"sms":"1","voice":"0"}]} and reads only
                        // the first entry. A missing key throws JSONException, which is printed,
                        // and any icon not yet set keeps its current state.
                        JSONArray js = HttpUtil.getData().getJSONArray("data");
                        JSONObject jo = js.getJSONObject(0);
                        if (jo.getString("sms").equals("1")) {
                            smsimg.setVisibility(View.VISIBLE);
                        } else {
                            smsimg.setVisibility(View.INVISIBLE);
                        }
                        if (jo.getString("voice").equals("1")) {
                            voiceimg.setVisibility(View.VISIBLE);
                        } else {
                            voiceimg.setVisibility(View.INVISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    closeDoalog();
                    Toast.makeText(BaterryPowerLow.this,
                            getString(R.string.operate_succeed), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                    break;
                case 3:
                    closeDoalog();
                    Util.showToastBottom(BaterryPowerLow.this, HttpUtil.isFail(BaterryPowerLow.this));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the save request from the icon states. For example, sms shown and voice hidden gives
     * cmd 80074 with data [{imei, UserName, num, "sms":"1", "voice":"0", "onError":"0",
     * "siren":"0"}].
     */
    public String getSaveJson() {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("cmd", "80074");
            JSONArray ja = new JSONArray();
            JSONObject jb = new JSONObject();
            jb.put("imei", app.getImei());
            jb.put("UserName", app.getUserName());
            // num comes from the launching intent; if that extra is absent, JSONObject.put with a
            // null value leaves the key out.
            jb.put("num", getIntent().getStringExtra("num"));
            if (smsimg.getVisibility() == View.VISIBLE) {
                jb.put("sms", "1");
            } else {
                jb.put("sms", "0");
            }
            if (voiceimg.getVisibility() == View.VISIBLE) {
                jb.put("voice", "1");
            } else {
                jb.put("voice", "0");
            }
            // This screen has no controls for these two, so they are always sent as "0".
            jb.put("onError", "0");
            jb.put("siren", "0");
            ja.put(jb);
            jo.put("data", ja);
            Log.e("jsonStr", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the caller gets an empty string and passes it to connectService
            // unchanged.
            return "";
        }
        return jo.toString();
    }

    /**
     * Load request: the same identity fields as the save under cmd 00074, with no flags.
     */
    public String getLoadJson() {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("cmd", "00074");
            JSONArray ja = new JSONArray();
            JSONObject jb = new JSONObject();
            jb.put("imei", app.getImei());
            jb.put("UserName", app.getUserName());
            jb.put("num", getIntent().getStringExtra("num"));
            ja.put(jb);
            jo.put("data", ja);
            Log.e("jsonStr", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jo.toString();
    }

    private void closeDoalog() {
        // Checks isShowing, so it can be called whether or not a dialog is up, and does nothing
        // before the first show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showProgressDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
        }
        dialog.setContentView(R.layout.view_progress_dialog);
        // Non-cancelable, so the spinner stays until the handler closes it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
