/*
 * Shows the SOS history list for one terminal. onCreate takes the terminal's imei from the intent,
 * stores it and its index in the terminal list on the application, and shows a progress dialog. It
 * then sends the request from a worker thread. The worker posts message 1 or 2 to handler. On 1
 * the handler fills the list from ResolveServiceData, and on 2 it shows a failure toast; both
 * cases close the dialog.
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

public class SosActivityLog extends Activity {

	private Dialog dialog;
	private MyApplication app;
	private ImageButton logback;
	private TextView text;
	private ListView listhistroy;
	private String imei, cmd, language;

	/**
	 * The handler is built on the main thread, so handleMessage runs there and may touch views.
	 * The worker thread uses what=1 for success and what=2 for failure.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		private HistoryAdapter adapter;
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				listhistroy = (ListView) findViewById(R.id.list_histroy);
				List<HistoryTerminalListData> history = ResolveServiceData.terminalHistory();
				// The adapter gets the header text as its third argument, which is the sos_inf
				// string set in onCreate.
				adapter = new HistoryAdapter(SosActivityLog.this, history,text.getText().toString());
				listhistroy.setAdapter(adapter);
				closeDoalog();
				break;
			case 2:
				Util.showToastBottom(SosActivityLog.this,HttpUtil.isFail(SosActivityLog.this));
				closeDoalog();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * One dialog is created and reused. It cannot be cancelled, so it stays up until closeDoalog
	 * runs from the handler.
	 */
	private void showProgressDialog() {
		if (dialog == null) {
			dialog = new Dialog(SosActivityLog.this, R.style.dialog);
		}
		dialog.setContentView(R.layout.view_progress_dialog);
		dialog.setCancelable(false);
		dialog.show();
	}

		private void closeDoalog() {
			// The isShowing check makes a second close, or a close before any show, do nothing.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// requestWindowFeature must come before setContentView, or Android throws at runtime.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			SetTitleBackground.setTitleBg(this,R.color.color_4);
			Quit.addActivity(SosActivityLog.this);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_log);
			app = (MyApplication) getApplication();
			text=(TextView)findViewById(R.id.fragment_log_text);
			text.setText(getString(R.string.sos_inf));
			cmd="00026";//历史轨迹请求命令
			Locale locale = getResources().getConfiguration().locale;  
			String country=locale.getCountry().toString();
			// Only the CN country code selects CN; any other, such as US, falls back to EN.
			if(country.equals("CN")){
				language="CN";
			}else {
				language="EN";
			}
			// For HUAWEI or HONOR, by brand or manufacturer, the imei comes as its own extra.
			// Other devices wrap it in a JSON string under "json". A parse failure is logged and
			// init is skipped.
			if(!app.getPhone_brands().equals("HUAWEI")&&!app.getManufacturer().equals("HUAWEI")&&!app.getPhone_brands().equals("HONOR")&&!app.getManufacturer().equals("HONOR")){
				try {
					JSONObject json=new JSONObject(getIntent().getExtras().get("json").toString());
					imei=json.get("imei").toString();
					init(imei);
				} catch (Exception e) {
					Log.e("SosActivityLog","解析imei号出错啦");
				}
			}else{
				try {
					imei=getIntent().getExtras().get("imei").toString();
					System.out.println("imei"+imei);
					init(imei);
				} catch (Exception e) {
					Log.e("SosActivityLog","解析imei号出错啦");
				}
			}
			
			showProgressDialog();//显示加载对话框
			// The request runs off the UI thread, and its result returns only through handler
			// messages.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String request = ResolveServiceData.getLogJson(cmd, imei, language, app.getUserName());//构造请求数据
					if (HttpUtil.connectService(request)) {//通讯交互
						handler.sendMessage(handler.obtainMessage(
								1));//请求成功，返回数据
					} else {
						handler.sendMessage(handler.obtainMessage(
								2));//请求失败，返回原因
					}
				}
			}).start();
		}
		
		/**
		 * An empty imei is ignored. Otherwise position becomes the first index whose imei matches;
		 * for list A, B, C and imei B it is 1. With no match, position is left unchanged.
		 */
		private void init(String imei) {
			try {
				if(!"".equals(imei)){
					app.setImei(imei);
					if (ListInfosEntity.getTerminalListInfos()!= null&&ListInfosEntity.getTerminalListInfos().size()>0) {
						for (int i = 0; i < ListInfosEntity.getTerminalListInfos().size(); i++) {
							if (ListInfosEntity.getTerminalListInfos().get(i).getImei().equals(imei)) {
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
