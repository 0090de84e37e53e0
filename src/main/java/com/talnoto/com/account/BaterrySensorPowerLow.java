/*
 * Edits two on/off choices, SMS and voice, for the entry in the "num" intent extra, reusing the
 * baterry_power_on layout with its title replaced from a string resource. init shows a spinner and
 * loads the current values on a worker thread with cmd "00074". handler, on the main thread, turns
 * the reply into check-mark visibility. Row taps flip the marks and set clickflag, so a later back
 * press asks whether to save or discard. Saving sends cmd "80074" built from the marks and
 * finishes on success. The single dialog field holds either the spinner or that prompt at any one
 * time.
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

public class BaterrySensorPowerLow extends Activity implements View.OnClickListener {

	private ImageButton back;
	private TextView save;
	private LinearLayout sms;
	private LinearLayout voice;
	private ImageView smsimg;
	private ImageView voiceimg;
	private TextView title;
	/**
	 * Starts false in onCreate and can only become true, on a row tap or a prompt button; back and
	 * save never set it.
	 */
	private Boolean clickflag;
	private MyApplication app;
	/**
	 * Shared by showProgressDialog and getBack, which each replace its content view instead of
	 * making a new dialog.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Quit.addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SetTitleBackground.setTitleBg(this, R.color.color_4);
		super.onCreate(savedInstanceState);
		clickflag = false;
		// The layout is shared with the battery power-on screen, which is why every view id below
		// carries that prefix.
		setContentView(R.layout.baterry_power_on);
		app = (MyApplication) this.getApplication();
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
		// Only the title text is set here; all other labels come from the layout.
		title.setText(getString(R.string.sensors_power_low_sms));
		// The spinner blocks input until the load result reaches handler.
		showProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The blocking call runs on a background thread and posts 1 or 3, so all view
				// changes happen on the main thread.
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
		// Any id other than back and save marks the screen as edited, including dialog_confirm and
		// dialog_cancel.
		if (v.getId() != R.id.baterry_power_on_back && v.getId() != R.id.baterry_power_on_save) {
			clickflag = true;
		}
		switch (v.getId()) {
			case R.id.baterry_power_on_back:
				if (clickflag) {
					getBack();
				} else {
					this.finish();
				}
				break;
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
			case R.id.baterry_power_on_sms:
				// The mark's visibility is the stored value: getSaveJson sends VISIBLE as "1" and
				// INVISIBLE as "0".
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
			// Confirm turns the prompt into the spinner, since both share one dialog, then saves
			// the same way as the save button.
			case R.id.dialog_confirm:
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
			// Discard closes the prompt and leaves without sending a request.
			case R.id.dialog_cancel:
				closeDoalog();
				this.finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key gets the same treatment as the back button, and super is skipped for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (clickflag) {
				getBack();
			} else {
				this.finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Inflates a new prompt view each time and routes its two buttons to onClick under the dialog
	 * ids.
	 */
	private void getBack() {
		if (dialog == null) {
			dialog = new Dialog(BaterrySensorPowerLow.this, R.style.dialog);
		}
		View view = View.inflate(BaterrySensorPowerLow.this, R.layout.view_dialog_yes_or_not, null);
		TextView text = (TextView) view.findViewById(R.id.dialog_title);
		text.setText(getString(R.string.quit_dialog_save_or_not));
		Button confirm = (Button) view.findViewById(R.id.dialog_confirm);
		Button cancel = (Button) view.findViewById(R.id.dialog_cancel);
		confirm.setText(getString(R.string.save));
		cancel.setText(getString(R.string.discard));
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * With sms marked and voice not, the result is
	 * {"cmd":"80074","data":[{"imei":...,"UserName":...,"num":...,"sms":"1","voice":"0","onError":"0","siren":"0"}]}.
	 * It returns "" on a JSONException.
	 */
	public String getSaveJson() {
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("cmd", "80074");
			JSONArray jsonArr = new JSONArray();
			JSONObject arrJsonObj = new JSONObject();
			arrJsonObj.put("imei", app.getImei());
			arrJsonObj.put("UserName", app.getUserName());
			arrJsonObj.put("num", getIntent().getStringExtra("num"));
			if (smsimg.getVisibility() == View.VISIBLE) {
				arrJsonObj.put("sms", "1");
			} else {
				arrJsonObj.put("sms", "0");
			}
			if (voiceimg.getVisibility() == View.VISIBLE) {
				arrJsonObj.put("voice", "1");
			} else {
				arrJsonObj.put("voice", "0");
			}
			arrJsonObj.put("onError", "0");
			arrJsonObj.put("siren", "0");
			jsonArr.put(arrJsonObj);
			jsonObj.put("data", jsonArr);
			Log.e("jsonStr", jsonObj.toString());
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * The load request goes under cmd "00074" with imei, UserName and num; a null num extra leaves
	 * that key out, because JSONObject.put drops null values.
	 */
	public String getLoadJson() {
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("cmd", "00074");
			JSONArray jsonArr = new JSONArray();
			JSONObject arrJsonObj = new JSONObject();
			arrJsonObj.put("imei", app.getImei());
			arrJsonObj.put("UserName", app.getUserName());
			arrJsonObj.put("num", getIntent().getStringExtra("num"));
			jsonArr.put(arrJsonObj);
			jsonObj.put("data", jsonArr);
			Log.e("jsonStr", jsonObj.toString());
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * A Handler initialised as a field binds to the main looper, so handleMessage may update
	 * views. The codes are 1 loaded, 2 saved and 3 failed.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // 获取信息成功
					closeDoalog();
					try {
						// Takes the first entry of "data" from the response HttpUtil kept, and
						// only the exact string "1" shows a mark. If "voice" is missing, the sms
						// mark is already set when the JSONException is caught.
						JSONObject json = HttpUtil.getData().getJSONArray("data").getJSONObject(0);
						if (json.getString("sms").equals("1")) {
							smsimg.setVisibility(View.VISIBLE);
						} else {
							smsimg.setVisibility(View.INVISIBLE);
						}
						if (json.getString("voice").equals("1")) {
							voiceimg.setVisibility(View.VISIBLE);
						} else {
							voiceimg.setVisibility(View.INVISIBLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 2: // 修改信息成功
					closeDoalog();
					Toast.makeText(BaterrySensorPowerLow.this, getString(R.string.operate_succeed), Toast.LENGTH_SHORT).show();
					// A successful save closes the screen.
					BaterrySensorPowerLow.this.finish();
					break;
				case 3: // 操作失败
					closeDoalog();
					// The message shown is whatever HttpUtil.isFail returns for this context.
					Util.showToastBottom(BaterrySensorPowerLow.this, HttpUtil.isFail(BaterrySensorPowerLow.this));
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void closeDoalog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The spinner cannot be cancelled, so the back key cannot close it; only closeDoalog, called
	 * from handler, does.
	 */
	private void showProgressDialog() {
		if (dialog == null) {
			dialog = new Dialog(this, R.style.dialog);
		}
		dialog.setContentView(R.layout.view_progress_dialog);
		dialog.setCancelable(false);
		dialog.show();
	}
}
