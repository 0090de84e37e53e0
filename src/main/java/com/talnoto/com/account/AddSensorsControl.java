/*
 * Runs a screen that adds a new sensor or edits an existing one, depending on whether the "text"
 * extra equals the edit-sensor title. onCreate loads the type and mode string arrays, then
 * initialize fills the form from the launching intent. The name, zone, delay, type and mode
 * dialogs, the three checkboxes and the QR scan result all change shared fields such as typeindex,
 * modeindex, mDelayTime and clickflag. Saving goes through getBack, which posts message 1 to the
 * handler; connectService then sends the JSON from getRequestJsonstr on a worker thread. Deleting
 * sends a separate command and reports back through handler messages 2 and 3, so the toast and
 * finish run on the main thread.
 */
package com.talnoto.com.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;
import com.talnoto.com.start.ActivityRegisterScanning;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;
import com.talnoto.com.ui.custom.InputLimitsEditorDialog;
import com.talnoto.com.ui.custom.choice.SingleChoiceItemDialog;
import com.talnoto.com.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或编辑设备
 */
public class AddSensorsControl extends BaseActivity{
	@BindView(R.id.sensors_text ) TextView text;
	@BindView(R.id.sensors_code_editteext) EditText code;
	@BindView(R.id.checkbox_chime0) CheckBox chime;
	@BindView(R.id.checkbox_siren0) CheckBox siren;
	@BindView(R.id.checkbox_ready0) CheckBox ready;
	@BindView(R.id.edit_basics_sensors_ready) LinearLayout setready;
	@BindView(R.id.edit_basics_sensors_name_tv) TextView name;
	@BindView(R.id.edit_basics_sensors_zone_tv) TextView zone;
	@BindView(R.id.edit_basics_sensors_type_tv) TextView type;
	@BindView(R.id.edit_basics_sensors_mode_tv) TextView mode;
	@BindView(R.id.edit_basics_sensors_delay_tv) TextView delay;
	@BindView(R.id.edit_basics_sensors_chime_text) TextView chimetext;
	@BindView(R.id.sensors_delete) Button delete;
	private Intent intent;
	private MyApplication app;
	/**
	 * Index into typeItems; it is sent as the numeric "type" and decides which rows and labels
	 * showInfo shows.
	 */
	private int typeindex=0;
	private PopupWindow popWindow;
	/**
	 * Both arrays are filled in onCreate before initialize runs, because every type or mode label
	 * is looked up by index in them.
	 */
	private String[] typeItems,modeItems;
	/**
	 * Set to true by every edit handler; when true, leaving the screen asks whether to save.
	 */
	private Boolean clickflag=true;
	/**
	 * Checkbox states as loaded in initialize; on back they are compared with the current states
	 * to detect toggles.
	 */
	private Boolean loadedSiren=true,loadedChime=false,loadedReady=false;
	/**
	 * Index into modeItems, sent as "mode"; showInfo resets it whenever the type changes.
	 */
	private int modeindex=0;
	/**
	 * Delay in seconds as a string, kept apart from the delay TextView because that view shows the
	 * formatted unit text.
	 */
	private String mDelayTime="0";
	/**
	 * Serial number of the edited sensor, set only in edit mode and used by the delete request.
	 */
	private String sn;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * creating the activity (the main thread). Worker threads post results here so UI work runs on
	 * that thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				connectService();
				break;
			case 2:// 删除设备成功
				Util.showToastBottom(getApplicationContext(),getString(R.string.operate_succeed));
				finish();
				break;
			case 3:// 删除设备失败
				Util.showToastBottom(getApplicationContext(), getString(R.string.delete_failed));
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Only the network call runs off the main thread; the success or failure toast is shown from
	 * the worker thread itself.
	 */
	private void connectService() {
		Log.e("handler", "handler");
		new Thread(new Runnable() {
			private String jsonStr;
			@Override
			public void run() {
				jsonStr=getRequestJsonstr();
				if (HttpUtil.connectService(jsonStr)) {
					// A worker thread needs its own Looper before it can show a toast, so prepare
					// and loop wrap the toast here. The looper is told to quit first, so loop
					// returns once the queued work is done and the thread ends.
					Looper.prepare();
				    Util.showToastBottom(getApplicationContext(),getString(R.string.save_succeed));
					dismissProgressDialog();
					AddSensorsControl.this.finish();
					Looper.myLooper().quitSafely();
					Looper.loop();
				} else {
					Looper.prepare();
					dismissProgressDialog();
					Util.showToastBottom(getApplicationContext(), HttpUtil.isFail(getApplicationContext()));
					Looper.myLooper().quitSafely();
					Looper.loop();
				}
			}
		}).start();
	}
	/**
	 * Builds {"cmd":"80081","data":[item]} with one item. Returns "" if a JSONException is thrown.
	 */
	private String getRequestJsonstr() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cmd", "80081");
			JSONArray jsonarray = new JSONArray();
			JSONObject item = new JSONObject();
			item.put("imei", app.getImei());
			item.put("UserName", app.getUserName());
			item.put("name", name.getText().toString().trim());
			item.put("type", typeindex);
			item.put("mode", modeindex);
			item.put("zone", zone.getText().toString().trim());
			item.put("delay", mDelayTime);
			// org.json drops a key whose value is put as null, so an empty code omits "code" from
			// the request.
			if(code.getText().toString().trim().equals("")||code.getText()==null)
				item.put("code", null);
			else
				item.put("code", code.getText().toString().trim());
			// Only in edit mode is the existing sn sent; in add mode the key is dropped, just as
			// for code.
			if(text.getText().equals(getString(R.string.edit_sensors_control)))
				item.put("sn", intent.getStringExtra("sn"));
			else
				item.put("sn", null);
			if(siren.isChecked())
				item.put("siren", "1");
			else
				item.put("siren", "0");
			// The ready flag is honoured only for type 0, the only type for which initialize and
			// showInfo show the ready row; every other type sends "0".
			if(typeindex==0){
				if(ready.isChecked())
					item.put("ready", "1");
				else
					item.put("ready", "0");
			}else{
				item.put("ready", "0");
			}
			if(chime.isChecked())
				item.put("chime", "1");
			else
				item.put("chime", "0");
			jsonarray.put(item);
			jsonObject.put("data", jsonarray);
			Log.e("jsonStr", jsonObject.toString());
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_sensors_control);
		// Binding must happen before initialize, which writes to the bound views.
		ButterKnife.bind(this);
		typeItems = getResources().getStringArray(R.array.sensors_type);
		modeItems = getResources().getStringArray(R.array.sensors_mode);
		intent=getIntent();
		app = (MyApplication) getApplication();
		initialize();
	}
	/**
	 * Requires the "text" extra. In edit mode it also requires the name, zone, type, mode, delay,
	 * code, siren, chime, ready and sn extras, and type and mode must parse to valid indices. For
	 * example, type "10" shows the ready row hidden and the chime_sms label.
	 */
	public void initialize() {
		delay.setText(getString(R.string.unit_second, "0"));
		siren.setChecked(true);
		String texts=intent.getStringExtra("text");
		type.setText(typeItems[typeindex]);
		mode.setText(modeItems[modeindex]);
		zone.setText("01");
		// The add case keeps the defaults set above: zone "01", first type and mode, delay 0 and
		// siren checked.
		if(texts.equals(getString(R.string.edit_sensors_control))){
			name.setText(intent.getStringExtra("name"));
			zone.setText(intent.getStringExtra("zone"));
			typeindex=Integer.parseInt(intent.getStringExtra("type"));
			type.setText(typeItems[typeindex]);
			modeindex=Integer.parseInt(intent.getStringExtra("mode"));
			mode.setText(modeItems[modeindex]);
			delay.setText(getString(R.string.unit_second, intent.getStringExtra("delay")));
			mDelayTime=intent.getStringExtra("delay");
			code.setText(intent.getStringExtra("code"));
			if(intent.getStringExtra("siren").equals("1")){
				siren.setChecked(true);
				loadedSiren=true;
			}else{
				siren.setChecked(false);
				loadedSiren=false;
			}
			if(intent.getStringExtra("chime").equals("1")){
				chime.setChecked(true);
				loadedChime=true;
			}else{
				chime.setChecked(false);
				loadedChime=false;
			}
			if(typeindex==0){
				setready.setVisibility(View.VISIBLE);
				chimetext.setText(getString(R.string.chime));
			}else{
				setready.setVisibility(View.GONE);
				if(typeindex==10)
					chimetext.setText(getString(R.string.chime_sms));
				else
					chimetext.setText(getString(R.string.chime));
			}
	    	if(intent.getStringExtra("ready").equals("1")){
	    		ready.setChecked(true);
				loadedReady=true;
			}else{
				ready.setChecked(false);
				loadedReady=false;
			}
			delete.setVisibility(View.VISIBLE);
			sn=intent.getStringExtra("sn");
		}
		text.setText(texts);
	}
	private void popWindowDismiss() {
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
			popWindow = null;
		}
	}
	/**
	 * Save checks that name, zone, type, mode and delay are not empty. An empty code only raises a
	 * hint toast and the save still proceeds. Discard closes the screen without sending anything.
	 */
	private void getBack() {
		showConfirmDialog(getString(R.string.quit_dialog_save_or_not),getString(R.string.save),getString(R.string.discard),
				()->{
					if(name.getText().toString().isEmpty()||zone.getText().toString().isEmpty()||type.getText().toString().isEmpty()||mode.getText().toString().isEmpty()||delay.getText().toString().isEmpty()){
						Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
						name.setHint("*");
						name.setHintTextColor(getResources().getColor(R.color.color_12));
					}else{
						if(code.getText().toString().trim().equals("")){
							Util.showToastBottom(getApplicationContext(), getString(R.string.hint));
						}
						showProgressDialog();
						// Message 1 makes the handler call connectService, which dismisses the
						// progress dialog shown just above.
						handler.sendMessage(handler.obtainMessage(1));
					}
					},
				()->AddSensorsControl.this.finish());
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A checkbox toggled away from its loaded state counts as an edit, because the toggle
			// handlers do not set clickflag.
			if(loadedSiren!=siren.isChecked()||loadedChime!=chime.isChecked()||loadedReady!=ready.isChecked())
				clickflag=true;
			if(clickflag)
				getBack();
			else
				finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes the popup window before the default handling.
		popWindowDismiss();
		return super.onTouchEvent(event);
	}
	@OnClick(R.id.top_left_back)
	public void onBackClick(){
		if(clickflag)
			getBack();
		else
			finish();
	}
	@OnClick(R.id.sensors_save)
	public void onSaveClick(){
		getBack();
	}
	@OnClick(R.id.edit_basics_sensors_zone)
	public void onZoneClick(){
		InputEditorDialog dialog=new InputEditorDialog(this);
		dialog.setFilter(2);
		dialog.setTitle(getString(R.string.change_zone));
		dialog.setHint(zone.getText().toString());
		dialog.setEditListener((input)->{
			// The entered zone is shown as entered, and that text is what the save request sends.
			zone.setText(input);
			clickflag=true;
			dialog.dismiss();
		});
		dialog.show();
	}

	@OnClick(R.id.edit_basics_sensors_name)
	public void onNameClick(){
		InputEditorDialog dialog=new InputEditorDialog(this);
		dialog.setFilter(32);
		dialog.setTitle(getString(R.string.change_name));
		dialog.setHint(name.getText().toString());
		dialog.setEditListener((input)->{
			name.setText(input);
			clickflag=true;
			dialog.dismiss();
		});
		dialog.show();
	}
	@OnClick(R.id.edit_basics_sensors_delay)
	public void onDelayClick(){
		// The length filter allows at most three digits, and values above 180 are clamped. For
		// example, 250 becomes "180", a toast is shown and the label reads 180 seconds.
		InputLimitsEditorDialog dialog=new InputLimitsEditorDialog(this);
		dialog.setTitle(getString(R.string.change_delay));
		dialog.setLimitsHint("0-180s");
		dialog.setHint(delay.getText().toString());
		dialog.setLengthFilter(3);
		dialog.setEditListener((input)->{
			if(Integer.parseInt(input)>180){
				input="180";
				Util.showToastBottom(getApplicationContext(), getString(R.string.delay_big));
			}
			delay.setText(getString(R.string.unit_second, input));
			mDelayTime=input;
			clickflag=true;
			dialog.dismiss();
		});
		dialog.show();
	}
	@OnClick(R.id.edit_basics_sensors_type)
	public void onTypeClick(){
		showtypeSingnal();
	}
	@OnClick(R.id.edit_basics_sensors_mode)
	public void onModeClick(){
		// Confirming a mode stores its index directly. A later type change overrides it through
		// showInfo.
		SingleChoiceItemDialog dialog=new SingleChoiceItemDialog(this);
		dialog.setTitle(getString(R.string.select_type));
		dialog.setItems(modeItems);
		dialog.setSelectItem(modeindex);
		dialog.setConfirmListener((index)->{
			mode.setText(modeItems[index]);
			modeindex=index;
			clickflag=true;
		});
		dialog.show();
	}
	@OnClick(R.id.sensors_siren)
	public void onSirenClick(){
		siren.setChecked(!siren.isChecked());
	}
	@OnClick(R.id.sensors_chime)
	public void onChimeClick(){
		chime.setChecked(!chime.isChecked());
	}
	@OnClick(R.id.sensors_ready)
	public void onReadyClick(){
		ready.setChecked(!ready.isChecked());
	}
	/**
	 * Also fires for the setText calls in initialize and onActivityResult, because the binding is
	 * made before they run.
	 */
	@OnTextChanged(value = R.id.sensors_code_editteext, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onCodeTextChanged(){
		clickflag=true;
	}
	@OnClick(R.id.sensors_RQcode_Scan)
	public void onRQCodeScanClick(){
		Intent intent = new Intent(this, ActivityRegisterScanning.class);
		intent.putExtra("zz", "1");
		// Request code 0 is the one onActivityResult handles.
		startActivityForResult(intent, 0);
	}
	@OnClick(R.id.sensors_delete)
	public void onDeleteClick(){
		showConfirmDialog(getString(R.string.select_contact_delete),()->{
			showProgressDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Deletes by the sn captured in initialize. Message 2 shows success and closes
					// the screen; message 3 reports failure and keeps the screen open.
					if (HttpUtil.connectService(ResolveServiceData.deletecontact("70081",app.getImei(), sn,app.getUserName()))) {
						handler.sendMessage(handler.obtainMessage(2));
					} else {
						handler.sendMessage(handler.obtainMessage(3));
					}
				}
			}).start();
		});
	}
	/**
	 * Marks the form edited for any view except the delete button and the confirm and cancel
	 * buttons of the dialog, and also when a checkbox differs from its loaded state.
	 */
	public void onClick(View v) {
		if (v.getId() != R.id.sensors_delete&&v.getId() != R.id.dialog_confirm&&v.getId() != R.id.dialog_cancel)
			clickflag = true;
		if(loadedSiren!=siren.isChecked()||loadedChime!=chime.isChecked()||loadedReady!=ready.isChecked())
			clickflag=true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 expects a non-empty "imei" extra. Its first character is the prefix and
		// the rest goes into the code field. For example, "C12345" gives code "12345" and prefix
		// "C".
		if (requestCode == 0) {
			switch (resultCode) {
			case 1:
				String imei = data.getStringExtra("imei");
				code.setText(imei.subSequence(1, imei.length()));
				String prefix=(String) imei.subSequence(0, 1);
				// The type is inferred from the prefix only while the name is still empty, so a
				// named sensor keeps its type. The name is then built from the type label and the
				// "size" extra of the launching intent, not of the result.
				if(name.getText().toString().isEmpty()){
					Boolean knownPrefix=true;
					switch (prefix) {
					case "H":
						typeindex=5;
						break;
					case "C":
						typeindex=0;
						break;
					case "E":
						typeindex=2;
						break;
					case "J":
						typeindex=7;
						break;
					case "K":
						typeindex=8;
						break;
					case "D":
						typeindex=1;
						break;
					case "G":
						typeindex=4;
						break;
					case "Y":
						typeindex=6;
						break;
					case "F":
						typeindex=3;
						break;
					case "N":
						typeindex=11;
						break;
					case "M":
						typeindex=10;
						break;
					case "L":
						typeindex=9;
						break;
					// An unknown prefix leaves typeindex and its label unchanged, but showInfo
					// below still resets the mode for the current type.
					default:
						knownPrefix=false;
						break;
					}
					if(knownPrefix){
						type.setText(typeItems[typeindex]);
						if(name.getText().toString().isEmpty()){
							name.setText(typeItems[typeindex]+" "+intent.getStringExtra("size"));
						}
					}
					showInfo();
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showtypeSingnal() {
		SingleChoiceItemDialog dialog=new SingleChoiceItemDialog(this);
		dialog.setTitle(getString(R.string.select_type));
		dialog.setItems(typeItems);
		dialog.setSelectItem(typeindex);
		// Limits the list height, since the type list is longer than the mode list.
		dialog.setListMaxHeight(276);
		dialog.setConfirmListener((index)->{
			typeindex=index;
			type.setText(typeItems[index]);
			showInfo();
			clickflag=true;
		});
		dialog.show();
	}
	/**
	 * Sets the default mode for the current type and shows or hides the ready row. Type 0 gets
	 * mode 1 and the ready row. Types 4 to 9 get mode 2, type 10 gets mode 0 with the chime_sms
	 * label, and other types get mode 0.
	 */
	private void showInfo() {
		if(typeindex==0){
			setready.setVisibility(View.VISIBLE);
			chimetext.setText(getString(R.string.chime));
			modeindex=1;
			mode.setText(modeItems[modeindex]);
		}else{
			modeindex=0;
			mode.setText(modeItems[modeindex]);
			setready.setVisibility(View.GONE);
			if(typeindex==10)
				chimetext.setText(getString(R.string.chime_sms));
			else
				chimetext.setText(getString(R.string.chime));
			if((typeindex>=4&&typeindex<=8)||typeindex==9){
				modeindex=2;
				mode.setText(modeItems[modeindex]);
			}
		}
	}
	/**
	 * Builds the same save command "80081" as a typed BaseRequest rather than a JSON string.
	 * Unlike getRequestJsonstr, it sends ready straight from the checkbox for every type and
	 * leaves code null only when the field is empty.
	 */
	private BaseRequest<RequestData> getRequest(){
		BaseRequest<RequestData> mBaseRequest=new BaseRequest<>();
		List<RequestData> list=new ArrayList<>();
		RequestData data=new RequestData();
		data.IMEI=app.getImei();
		data.username=app.getUserName();
		// As in the JSON version, the sequence number is sent only when the title shows edit mode.
		data.sequenceNumber= text.getText().equals(getString(R.string.edit_sensors_control)) ? intent.getStringExtra("sn"):null;
		data.code=!code.getText().toString().isEmpty()?code.getText().toString():null;
		data.name=name.getText().toString().trim();
		data.type=String.valueOf(typeindex);
		data.mode=String.valueOf(modeindex);
		data.zone=zone.getText().toString().trim();
		data.siren="0";
		if(siren.isChecked())
			data.siren="1";
		data.ready=ready.isChecked()?"1":"0";
		data.chime=chime.isChecked()?"1":"0";
		data.delay=mDelayTime;
		list.add(data);
		mBaseRequest.setData(list);
		mBaseRequest.setCmd("80081");
		return mBaseRequest;
	}
}
