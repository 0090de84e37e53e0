/*
 * Loads, edits and saves four power-alert flags for a device: sms, voice, call and siren.
 * ButterKnife binds the four icons and six click handlers after setContentView. onPostCreate then
 * starts a background load whose reply arrives as handler message 1 or 3. Each toggle flips its
 * icon between VISIBLE and GONE and sets clickflag. Back with pending toggles offers save or
 * discard through showConfirmDialog, and a save ends in message 2, which closes the screen.
 */
package com.talnoto.com.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//低电/断电提醒设置页
public class BaterryPowerOff extends BaseActivity {

    /**
     * These fields are package-private because BaterryPowerOff_ViewBinding assigns them directly
     * when ButterKnife.bind runs.
     */
    @BindView(R.id.baterry_power_off_img1)
    ImageView smsimg;
    @BindView(R.id.baterry_power_off_img2)
    ImageView voiceimg;
    @BindView(R.id.baterry_power_off_img3)
    ImageView callimg;
    @BindView(R.id.baterry_power_off_img4)
    ImageView sirenimg;

    private MyApplication app;
    /**
     * Set true by any of the four toggles; back and save leave it as is.
     */
    private Boolean clickflag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baterry_power_off);
        // bind must follow setContentView, since the binding looks up every id in the window's
        // view tree and throws if one is missing.
        ButterKnife.bind(this);

        app = (MyApplication) getApplication();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // onPostCreate runs after onCreate, so the bound views and app are ready before the load
        // starts and before its reply arrives.
        super.onPostCreate(savedInstanceState);
        showProgressDialog();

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

    @OnClick(R.id.baterry_power_off_back)
    public void onBackClick() {
        if (clickflag) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.baterry_power_off_save)
    public void onSaveClick() {
        // Sends all four flags. Message 2 closes the screen after a toast, while message 3 leaves
        // it open for another try.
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
    }

    @OnClick(R.id.baterry_power_off_sms)
    public void onSmsClick() {
        clickflag = true;
        // GONE means off and VISIBLE means on. getSaveJson sends "1" only for VISIBLE.
        if (smsimg.getVisibility() == View.GONE) {
            smsimg.setVisibility(View.VISIBLE);
        } else {
            smsimg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.baterry_power_off_voice)
    public void onVoiceClick() {
        clickflag = true;
        if (voiceimg.getVisibility() == View.GONE) {
            voiceimg.setVisibility(View.VISIBLE);
        } else {
            voiceimg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.baterry_power_off_call)
    public void onCallClick() {
        clickflag = true;
        if (callimg.getVisibility() == View.GONE) {
            callimg.setVisibility(View.VISIBLE);
        } else {
            callimg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.baterry_power_off_siren)
    public void onSirenClick() {
        clickflag = true;
        if (sirenimg.getVisibility() == View.GONE) {
            sirenimg.setVisibility(View.VISIBLE);
        } else {
            sirenimg.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors onBackClick, and super is not called for it.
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
        // The first action repeats onSaveClick's request after swapping in the spinner; the
        // second, finish, discards the toggles.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save), getString(R.string.discard),
                () -> {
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
                }, this::finish);
    }

    /**
     * Main-thread handler for the worker threads. Message 1 applies the loaded flags, 2 reports a
     * save and finishes, and 3 shows the text from HttpUtil.isFail.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissProgressDialog();
                    try {
                        // For example, the reply
                        // {"data":[{"sms":"1","onError":"0","voice":"1","siren":"0"}]} shows the
                        // sms and voice icons and hides call and siren. A missing key throws
                        // JSONException, which is printed, and any icon not yet set keeps its
                        // layout state.
                        JSONArray js = HttpUtil.getData().getJSONArray("data");
                        JSONObject jo = js.getJSONObject(0);
                        if (jo.getString("sms").equals("1")) {
                            smsimg.setVisibility(View.VISIBLE);
                        } else {
                            smsimg.setVisibility(View.GONE);
                        }
                        // The server field "onError" drives the call icon, and getSaveJson writes it
                        // back from callimg.
                        if (jo.getString("onError").equals("1")) {
                            callimg.setVisibility(View.VISIBLE);
                        } else {
                            callimg.setVisibility(View.GONE);
                        }
                        if (jo.getString("voice").equals("1")) {
                            voiceimg.setVisibility(View.VISIBLE);
                        } else {
                            voiceimg.setVisibility(View.GONE);
                        }
                        if (jo.getString("siren").equals("1")) {
                            sirenimg.setVisibility(View.VISIBLE);
                        } else {
                            sirenimg.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    dismissProgressDialog();
                    Toast.makeText(BaterryPowerOff.this,
                            getString(R.string.operate_succeed), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                    break;
                case 3:
                    dismissProgressDialog();
                    Util.showToastBottom(BaterryPowerOff.this, HttpUtil.isFail(BaterryPowerOff.this));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each flag is "1" only when its icon is VISIBLE, and "0" for GONE or any other state. All
     * four flags are always sent under cmd 80074.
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
            // A missing "num" extra yields null, and put then leaves the key out.
            jb.put("num", getIntent().getStringExtra("num"));
            if (smsimg.getVisibility() == View.VISIBLE) {
                jb.put("sms", "1");
            } else {
                jb.put("sms", "0");
            }
            if (callimg.getVisibility() == View.VISIBLE) {
                jb.put("onError", "1");
            } else {
                jb.put("onError", "0");
            }
            if (voiceimg.getVisibility() == View.VISIBLE) {
                jb.put("voice", "1");
            } else {
                jb.put("voice", "0");
            }
            if (sirenimg.getVisibility() == View.VISIBLE) {
                jb.put("siren", "1");
            } else {
                jb.put("siren", "0");
            }
            ja.put(jb);
            jo.put("data", ja);
            Log.e("jsonStr", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error an empty string goes to connectService.
            return "";
        }
        return jo.toString();
    }

    /**
     * Load request with cmd 00074 and only imei, UserName and num; the reply supplies the four
     * flags.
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
}
