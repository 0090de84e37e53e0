/*
 * Finishes network setup for a plug using the Wi-Fi credentials in the launch intent, and the
 * "smart" extra picks the path. With "1", the confirm button runs EsptouchAsyncTask with ssid,
 * apBssid, password and taskResultCountStr. With "0", it reads the phone's current DHCP gateway
 * and runs EspSocketAsyncTask against it, but only if that gateway differs from the one recorded
 * in the intent. Each task shows a non-cancelable dialog with a spinning image, works on a
 * background thread, and stores any returned device id under "plugid" in the "fortress"
 * preferences. It then rebinds the dialog button so that, after a success, it opens MainActivity.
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

import java.util.Iterator;
import java.util.List;

//Smartconfig配网界面
public class Activity_wifi_learn1 extends Activity implements View.OnClickListener {
	private ImageButton back;
	private Button cancel, confire;
	private Button ok;
	private TextView connect;

	/**
	 * Name of the preferences file that onCreate opens into mShared.
	 */
	private static final String SSID_PASSWORD = "ssid_password"; // WiFi密码存储定义
	private SharedPreferences mShared;
	/**
	 * getwayIpS comes from the intent in AP mode, and currentGatewayIp is read again on every
	 * confirm click. apBssid is filled only in Esptouch mode.
	 */
	private String getwayIpS,currentGatewayIp,ssid, password,apBssid;
	/**
	 * Passed unchanged as the fourth argument to EsptouchAsyncTask.
	 */
	private String taskResultCountStr;
	private String type;
	/**
	 * Created lazily by showProgressDialog; closeDoalog and the handler dismiss it.
	 */
	private Dialog dialog1;
	/**
	 * Set to 1 or 0 in onCreate; the int default of 0 means the AP branch runs unless the extra is
	 * "1".
	 */
	int smartMode;
	/**
	 * The "fortress" preferences; both tasks write the device id here under "plugid".
	 */
	private SharedPreferences sf;


	/**
	 * Message code 1 dismisses dialog1; any other code is ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				closeDoalog();

			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers with Quit, whose recyclingCacheActivity the return-to-main paths below call.
		Quit.addActivity(this);
		// 注意页面创建的顺序
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SetTitleBackground.setTitleBg(this, R.color.color_4);

		// The requestWindowFeature call above must come before setContentView, because Android
		// rejects feature requests once content has been added.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_config1);
		// setonclick sets listeners on the fields that init assigns, so it must run after init.
		init();
		setonclick();

		sf = getSharedPreferences("fortress", Context.MODE_PRIVATE);
		 mShared = getSharedPreferences(SSID_PASSWORD, Context.MODE_PRIVATE);
		//Esptouch配网界面
		if (getIntent().getStringExtra("smart").equals("1")) {
			// Esptouch mode needs the SSID, the router BSSID, the password and a result count from
			// the previous screen.
			ssid = getIntent().getStringExtra("ssid");
			apBssid = getIntent().getStringExtra("apBssid");
			password = getIntent().getStringExtra("password");
			taskResultCountStr = getIntent().getStringExtra("taskResultCountStr");
			smartMode = 1;
		}
		//AP配网界面
		if (getIntent().getStringExtra("smart").equals("0")) {
			// AP mode keeps the gateway IP that the previous screen recorded, for comparison at
			// confirm time.
			getwayIpS = getIntent().getStringExtra("getwayIpS");
			ssid = getIntent().getStringExtra("ssid");
			password = getIntent().getStringExtra("password");	
			smartMode = 0;
		}
		
		// dialog1 is still null on a fresh create, so this only matters if it was shown earlier.
		closeDoalog();

	}

	/**
	 * DhcpInfo holds an IPv4 address with its first octet in the lowest byte, so the bytes are
	 * emitted low to high. For example, 0x0101A8C0 gives 192.168.1.1. Sign extension from a
	 * negative int does not change these four masked bytes.
	 */
	String long2ip(long ip) {
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf((int) (ip & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
		return sb.toString();
	}

	/**
	 * The config text view opens ActivityWIFISetting0. The listeners set here are set again by
	 * setonclick.
	 */
	public void init() {
		back = (ImageButton) findViewById(R.id.wifi_back_smart1);
		back.setOnClickListener(this);
		((TextView) findViewById(R.id.activity_wifi_config_text)).setOnClickListener(this);
		confire = (Button) findViewById(R.id.wifi_confire_smart1);
		confire.setOnClickListener(this);
		// 取消wifi配置链接
		cancel = (Button) findViewById(R.id.activity_wifi_cancel1);
		cancel.setOnClickListener(this);

	}

	public void setonclick() {
		back.setOnClickListener(this);
		confire.setOnClickListener(this);
		cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wifi_back_smart1:
			finish();
			break;
		case R.id.activity_wifi_cancel1:
			// finish() does not end this method, so the MainActivity launch below still runs. With
			// phoneNo "1", cached activities are also recycled. Any other phoneNo value starts
			// nothing, and no phoneNo at all starts MainActivity only.
			finish();
			// 回到mainactivity
			if (getIntent().getExtras() != null
					&& getIntent().getStringExtra("phoneNo") != null) {
				if ((getIntent().getStringExtra("phoneNo").toString()
						.equals("1"))) {
					startActivity(new Intent(Activity_wifi_learn1.this,
							MainActivity.class));
					Quit.recyclingCacheActivity();
				}
			} else {
				startActivity(new Intent(Activity_wifi_learn1.this,
						MainActivity.class));
			}

			break;
		case R.id.activity_wifi_config_text:
			Intent intent = new Intent(Activity_wifi_learn1.this,
					ActivityWIFISetting0.class);
			// Tells ActivityWIFISetting0 it was opened from this setup screen with the
			// "smartconfig" flag.
			intent.putExtra("smartconfig", "1");
			startActivity(intent);

			break;

		case R.id.wifi_confire_smart1:
			
			// smartMode chooses which task a confirm click starts; each click starts a new task.
			if (smartMode == 1) {
				//ESP配网
				new EsptouchAsyncTask().execute(ssid, apBssid, password, taskResultCountStr);
			}
			if (smartMode == 0) {	
				WifiManager wifiManager = (WifiManager) getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				DhcpInfo dhcpinfo = wifiManager.getDhcpInfo();
				// The gateway is read at click time, so switching networks after this screen
				// opened is picked up.
				currentGatewayIp = long2ip(dhcpinfo.gateway);
						
				System.out.println("getwayIpS1" + currentGatewayIp);
				System.out.println("getwayIpS" + getwayIpS);
			// A gateway that still matches the recorded one shows the connect_plug_wifi message
			// instead of starting the socket task.
			if (!getwayIpS.equals(currentGatewayIp))
				new EspSocketAsyncTask().execute(currentGatewayIp, ssid, password);
			else 
				Toast.makeText(this, getString(R.string.connect_plug_wifi), Toast.LENGTH_SHORT).show();
		}

			break;

		}

	}

	/**
	 * Safe to call before any dialog exists, since it does nothing unless dialog1 is showing.
	 */
	private void closeDoalog() {
		if (dialog1 != null && dialog1.isShowing())
			dialog1.dismiss();
	}

	/**
	 * Reuses a single dialog1 and blocks the back key while it is shown.
	 */
	private void showProgressDialog() {
		if (dialog1 == null)
			dialog1 = new Dialog(this, R.style.dialog);
		dialog1.setContentView(R.layout.view_progress_dialog);
		// 设置点击返回键问题
		dialog1.setCancelable(false);
		dialog1.show();

	}

	// Smartconfig配网
	private IEsptouchListener myListener = new IEsptouchListener() {

		@Override
		public void onEsptouchResultAdded(final IEsptouchResult result) {
			// Forwards each result to a method that posts its toast through runOnUiThread, so it
			// may be called from any thread.
			onEsptoucResultAddedPerform(result);


		}
	};

	private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String text = result.getBssid()
						+ " is connected to the wifi";
				Toast.makeText(Activity_wifi_learn1.this, text,
						Toast.LENGTH_LONG).show();
			}
		});
	}
	// Smartconfig配网
	private class EsptouchAsyncTask extends
			AsyncTask<String, Void, List<IEsptouchResult>> {
		private ProgressDialog mProgressDialog;

		private IEsptouchTask mEsptouchTask;
		/**
		 * Held while mEsptouchTask is assigned in doInBackground.
		 */
		private final Object mLock = new Object();
		private Dialog dialog;
		private ImageView Img;
		private TextView title;
		private Button positive;
		private View view;

		/**
		 * Kept so that the final button listener can test success after onPostExecute returns.
		 */
		private IEsptouchResult firstResult;
		/**
		 * Dismisses this task's own dialog, not the activity's dialog1.
		 */
		private void closeDoalog() {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		}
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground and shows the dialog with its rotating
			// image.
			if (dialog == null)
				dialog = new Dialog(Activity_wifi_learn1.this, R.style.dialog);
			view = View.inflate(Activity_wifi_learn1.this,
					R.layout.dialog_edit_info, null);

			Img = (ImageView) view.findViewById(R.id.wifi_img);
			title = (TextView) view.findViewById(R.id.wifi_dialog_textview);
			positive = (Button) view
					.findViewById(R.id.wifi_dialog_positive_button);
			positive.setEnabled(true);
			Animation rotate = AnimationUtils.loadAnimation(
					Activity_wifi_learn1.this, R.anim.wifi_dialog_anim);
			Img.startAnimation(rotate);

			// 设置点击返回键问题
			dialog.setCancelable(false);
			// While the task runs, the button interrupts mEsptouchTask and closes the dialog. The
			// null check covers a click that happens before doInBackground has created the task.
			positive.setOnClickListener(new View.OnClickListener() {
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
			// Only the construction is locked; executeForResults blocks this background thread
			// outside the lock.
			synchronized (mLock) {

				String apSsid = params[0];
				String apBssid = params[1];
				String apPassword = params[2];
				Log.e("activity wifi",apBssid);
				mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword,
						Activity_wifi_learn1.this);
			}
			// The argument 1 asks for one device's result; onPostExecute receives the returned
			// list.
			return mEsptouchTask
					.executeForResults(1);
		}

		@Override
		protected void onPostExecute(List<IEsptouchResult> list) {

			// Runs on the UI thread, and it reads the first entry of the list as the overall
			// outcome.
			firstResult = list.get(0);
			positive.setText(getString(R.string.esptouch_confirm));
			// check whether the task is cancelled and no results received
			if (!firstResult.isCancelled()) {
				if (firstResult.isSuc()) {
					int count = 0;
					// at most maxDisplayCount results are handled
					final int maxDisplayCount = 2;
					IEsptouchResult resultInList = null;
					Iterator<IEsptouchResult> it = list.iterator();
					while (it.hasNext()) {
						
						resultInList = it.next();

						// add the text of the list
							if (count >= maxDisplayCount) {
							break;
						}
						title.setText(getString(R.string.esptouch_suceess)
								+ "\n" + getString(R.string.plug_id)
								+ resultInList.getBssid()+"\n");
						
						SharedPreferences.Editor editor = sf.edit();
						editor.putString("plugid", resultInList.getBssid());
						// commit writes to storage synchronously on the UI thread before the loop
						// continues.
						editor.commit();
						count++;
					}

				} else {
					title.setText(getString(R.string.esptouch_fail));
				}
				Img.clearAnimation();
				Img.setVisibility(View.GONE);
			}
			// Replaces the interrupt listener, so the same button now acts as a close or continue
			// button.
			positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeDoalog();
					// After a failure, the button only closes the dialog and the user stays on
					// this screen. After a success, it navigates like the cancel button.
					if (firstResult.isSuc()) {
						if (getIntent().getExtras() != null
								&& getIntent().getStringExtra("phoneNo") != null) {
							if ((getIntent().getStringExtra("phoneNo")
									.toString().equals("1"))) {
								startActivity(new Intent(
										Activity_wifi_learn1.this,
										MainActivity.class));
								Quit.recyclingCacheActivity();
							}
						} else {
							startActivity(new Intent(Activity_wifi_learn1.this,
									MainActivity.class));
						}

					}

				}
			});
		}
	}

	// AP配网
	private class EspSocketAsyncTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog mProgressDialog;
		private IEsptouchTask mEsptouchTask;
		private final Object mLock = new Object();
		private Dialog dialog;
		private ImageView Img;
		private TextView title;
		private Button positive;
		private View view;

		private void closeDoalog() {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			if (dialog == null)
				dialog = new Dialog(Activity_wifi_learn1.this, R.style.dialog);
			view = View.inflate(Activity_wifi_learn1.this,
					R.layout.dialog_edit_info, null);

			Img = (ImageView) view.findViewById(R.id.wifi_img);
			title = (TextView) view.findViewById(R.id.wifi_dialog_textview);
			positive = (Button) view
					.findViewById(R.id.wifi_dialog_positive_button);
			positive.setEnabled(true);
			Animation rotate = AnimationUtils.loadAnimation(
					Activity_wifi_learn1.this, R.anim.wifi_dialog_anim);
			Img.startAnimation(rotate);

			// 设置点击返回键问题
			dialog.setCancelable(false);
			// cancel(true) interrupts the background thread and makes AsyncTask skip
			// onPostExecute. Afterward, the socket is closed and the dialog dismissed, and any
			// exception is swallowed.
			positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						cancel(true);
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

			// The arguments arrive in the order execute used: gateway IP, then SSID, then
			// password.
			synchronized (this) {
				String getwayIpS = params[0]; // getReceiverIP
				String ssid = params[1]; // SSID
				String passwd = params[2]; // password
				// The boolean from connectService becomes the task result passed to onPostExecute.
				return EspSocket.connectService(getwayIpS, ssid, passwd);
			}
		}

		@Override
		protected void onPostExecute(final Boolean result) {

			positive.setText(getString(R.string.esptouch_confirm));
			if (result) {
				// On success, the device id is read from EspSocket.getData and stored under
				// "plugid", the same key the Esptouch path uses.
				String plugid = EspSocket.getData();
				title.setText(getString(R.string.esptouch_suceess) + "\n"
						+ getString(R.string.plug_id) + plugid
						+"\n");

				SharedPreferences.Editor editor = sf.edit();
				editor.putString("plugid", plugid);
				editor.commit();

			} else {

				title.setText(getString(R.string.esptouch_fail));

			}

			// The spinner stops on both success and failure, unlike the Esptouch path, which
			// leaves it running when the task was cancelled.
			Img.clearAnimation();
			Img.setVisibility(View.GONE);

			// Swaps the cancel listener for one that closes the dialog and, after a success,
			// returns toward MainActivity.
			positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeDoalog();
					if (result) {
						if (getIntent().getExtras() != null
								&& getIntent().getStringExtra("phoneNo") != null) {
							if ((getIntent().getStringExtra("phoneNo")
									.toString().equals("1"))) {
								startActivity(new Intent(
										Activity_wifi_learn1.this,
										MainActivity.class));
								Quit.recyclingCacheActivity();
							}
						} else {
							startActivity(new Intent(Activity_wifi_learn1.this,
									MainActivity.class));
						}

					}

				}
			});
		}
	}

}
