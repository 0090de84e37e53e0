/*
 * Shows the total power of the device at the application's current position over a chosen time
 * range, as a single list row. A period dialog offers today, the last 30 or 90 days, or a custom
 * range. Each choice sets mSTime and mETime, shows a progress dialog and runs getInfosRequest on a
 * worker thread. That thread posts message 1 or 2 to handler, which on the main thread reads
 * allpower from the reply and replaces the list content with one MileageBean. Every popup shares
 * the single dialog field, so a new view replaces the current content.
 */
package com.talnoto.com.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.main.model.MileageAdapter;
import com.talnoto.com.main.model.MileageBean;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;
import com.talnoto.com.util.SetTitleBackground;
import com.talnoto.com.util.TimeUtil;
import com.talnoto.com.util.Util;
import com.talnoto.com.wheelview.OnWheelScrollListener;
import com.talnoto.com.wheelview.WheelView;
import com.talnoto.com.wheelview.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  行程统计（电量）
 *
 */
public class ActivityMileageStatisty extends Activity implements
		View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	/**
	 * Created once by getDialog and reused afterward; dialogDismiss hides whichever view it
	 * currently holds.
	 */
	private Dialog dialog;
	/**
	 * Both buttons are assigned when the custom range dialog is built and are written by the date
	 * picker's confirm button, so the picker must open from that dialog.
	 */
	private Button endTimeBt;
	private Button startTimeBt;

	/**
	 * Labels for the picker wheels; dayArray is rebuilt when the year or month wheel stops, so its
	 * length follows the selected month.
	 */
	private String[] yearArray;
	private String[] dayArray;
	private String[] monthArray;
	private String[] hourArray;
	private String[] minArray;

	private String mSTime = "";
	private String mETime = "";
	private ListView mListView;
	private TextView timeTv;
	private MileageAdapter myAdapter;
	private List<MileageBean> mList;

	/**
	 * Radio id restored when the period dialog reopens, where 0 means nothing is checked yet.
	 */
	private int tempCheckId;
	private MyApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before setContentView, which is the order the window
		// requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.color_4);
		SetTitleBackground.setTitleBg(this, R.color.color_4);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mileage_statisty);
		init();
	}

	private void init() {
		// The application object supplies the device list, current position, IMEI and user name
		// that requests and handler read.
		app = (MyApplication) getApplication();
		doInitDef();
		tempCheckId = 0;

		yearArray = Util.getYearArray();
		dayArray = Util.getDayArray(null, null);
		monthArray = Util.getMonthArray();
		hourArray = this.getResources().getStringArray(R.array.hour);
		minArray = this.getResources().getStringArray(R.array.mins);

		((ImageButton) findViewById(R.id.mileage_statistics_back)).setOnClickListener(this);
		((Button) findViewById(R.id.mileage_statistics_select_time)).setOnClickListener(this);

        timeTv = (TextView) findViewById(R.id.mileage_statistics_time_tv);
        timeTv.setText(TimeUtil.GetDefYMDToday());

		initListView();
	}

	/**
	 * Until a period is chosen, both ends of the range hold the same current time.
	 */
	private void doInitDef() {
		mSTime = TimeUtil.GetDefYMDHMStr();
		mETime = TimeUtil.GetDefYMDHMStr();
	}

	/**
	 * Message 1 means connectService succeeded and HttpUtil.getData holds the reply, and message 2
	 * means it failed. Messages 3 and 4 from getoverloadRequest match no case, so nothing happens
	 * for them.
	 */
	private Handler handler = new Handler(){
        // 保留上一次解析到的电量
        String allpower;

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what)
            {
                case 1:
                    dialogDismiss();
                    // A reply without the power value shows an error and no row, as a failed
                    // request does.
                    try {
                        // Only the first element of data is read; an empty array or a missing key
                        // throws and leaves the list as it was.
                        JSONArray array = (HttpUtil.getData()).getJSONArray("data");
                        JSONObject jsonobj = array.getJSONObject(0);
                        allpower = jsonobj.getString("allpower");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.talnoto.com.util.Util.showToastBottom(ActivityMileageStatisty.this, getString(R.string.error_code_default));
                        break;
                    }
                    MileageBean bean = new MileageBean();
                    // The row name comes from the entry at the application's current position,
                    // which must still be valid when the reply arrives.
                    bean.setName(app.getList().get(app.getPosition()).getName());
                    bean.setStarttime(mSTime);
                    bean.setEndtime(mETime);
                    bean.setTotal_elect(allpower);
                    // Clearing first keeps exactly one row, for the most recent query.
                    if(mList.size() > 0){
                        mList.clear();
                    }
                    mList.add(bean);
                    myAdapter.refresh(mList);

                    break;
                case 2:
                    com.talnoto.com.util.Util.showToastBottom(ActivityMileageStatisty.this, HttpUtil.isFail(ActivityMileageStatisty.this));
                    dialogDismiss();
                    break;
            }
        }
    };


	/**
	 * The adapter is built around mList itself, and handler later refills that same list before
	 * calling refresh.
	 */
	private void initListView() {
		mList = new ArrayList<>();
		myAdapter = new MileageAdapter(this, mList);
		mListView = (ListView) findViewById(R.id.acc_mileage_listview);
		mListView.setAdapter(myAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.i("initListData", "點擊:" + position);
			}
		});
	}

	/*
	 * 测试列表
	 */
	private List<MileageBean> testList() {
		List<MileageBean> list = new ArrayList<MileageBean>();
		MileageBean bean;
		for (int i = 0; i < 10; i++) {
			bean = new MileageBean("张三", "2016-7-4", "2016-7-8", "100");
			list.add(bean);
		}
		return list;
	}

	/**
	 * Besides the activity's own buttons, this handles clicks from views inside the dialogs, which
	 * register the activity as their listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.mileage_statistics_back:
			ActivityMileageStatisty.this.finish();
			break;
		// 选择统计时间
		case R.id.mileage_statistics_select_time:
			showSelectTimeView();
			break;

		// 确定自定义时间
		case R.id.view_statisty_time_selector_sub1_yes:
			// Confirming the custom range queries with mSTime and mETime as the picker left them.
			dialogDismiss();// 并查询
			showProgressDialog();
			
			getInfosRequest();

			break;
		// 选择起始时间
		case R.id.view_statisty_time_selector_sub1_start:
			showGetTimeView(true);
			break;
		// 选择结束时间
		case R.id.view_statisty_time_selector_sub1_end:
			showGetTimeView(false);
			break;
			
		case R.id.view_statisty_time_selector_sub1_no:
			dialogDismiss();
			break;
		case R.id.view_date_picker_no:
			dialogDismiss();
			break;
		case R.id.view_statisty_time_selector_radio0:
			dialogDismiss();// 当天查询

			// Today's date becomes both ends of the range, turned into that day's start and end
			// times.
			String currentTime = TimeUtil.GetDefYMDToday();
			mSTime = TimeUtil.GetDefYMDHMSStartFromDayYMDStr(currentTime);
			mETime = TimeUtil.GetDefYMDHMSEndFromDayYMDStr(currentTime);
			showProgressDialog();
			getInfosRequest();
			break;

		case R.id.view_statisty_time_selector_radio1:
			dialogDismiss();// 30天查询

			// The range ends at the end of today and starts at the beginning of the day TimeUtil
			// gives for an offset of -30; the 90-day case below uses -90.
			mETime = TimeUtil.GetDefYMDHMSEndFromDayYMDStr(TimeUtil.GetDefYMDToday());
			mSTime = TimeUtil.GetDefYMDHMSStartFromDayYMDStr(TimeUtil.GetDefYMDByOffSet(-30));
			
			showProgressDialog();
			getInfosRequest();

			break;
		case R.id.view_statisty_time_selector_radio2:
			dialogDismiss();// 90天查询
			mETime = TimeUtil.GetDefYMDHMSEndFromDayYMDStr(TimeUtil.GetDefYMDToday());
			mSTime = TimeUtil.GetDefYMDHMSStartFromDayYMDStr(TimeUtil.GetDefYMDByOffSet(-90));

			showProgressDialog();
			getInfosRequest();
			break;
		case R.id.view_statisty_time_selector_radio3:// 自定义时间
			dialogDismiss();
			// Remembering the custom choice makes the period dialog show it checked when reopened.
			tempCheckId = R.id.view_statisty_time_selector_radio3;
			showCostumTimeDialog();
			break;

		default:
			break;
		}
	}
	
	
	
	/**
	 * 获取电量请求
	 */
	private void getInfosRequest() {
		// The request runs off the main thread and reports back only through handler. The message
		// is posted after connectService returns, so the reply is ready in HttpUtil before handler
		// reads it.
		new Thread(new Runnable() {
    		@Override
    		public void run() {
    			if(HttpUtil.connectService(ResolveServiceData.getTimeRangeJson("00009", app.getImei(), mSTime, mETime, app.getUserName()))){
    				handler.sendMessage(handler.obtainMessage(1));
    			}else{
    				handler.sendMessage(handler.obtainMessage(2));
    			}
    		}
    	}).start();
	} 	
	

	private void getoverloadRequest(final String overload) {
		new Thread(new Runnable() {
			@Override
			public void run() {
                String sendds;
                // An overload of "-1" sends the hub request with code 00010 instead of setting a
                // value with 80010; either way the outcome is posted as message 3 or 4.
                if(overload.equals("-1")){
                    sendds = ResolveServiceData.getHubJson("00010", app.getImei(), -1, app.getUserName());
                }else{
                    sendds = ResolveServiceData.getOverloadJson("80010", app.getImei(), app.getUserName(), overload);
                }
				if(HttpUtil.connectService(sendds)){
					handler.sendMessage(handler.obtainMessage(3));
				}else{
					handler.sendMessage(handler.obtainMessage(4));
				}
			}
		}).start();
	}
	/**
	 * 获得时间
	 * 
	 */
	private void showGetTimeView(final boolean isStart) {
		// Fills the shared dialog with wheels for year, month, day, hour and minute; isStart
		// decides whether confirming sets the start or the end of the range.
		dialog = getDialog();
		dialog.setCancelable(true);
		View view = View
				.inflate(this, R.layout.view_date_picker, null);

		final WheelView year = (WheelView) view
				.findViewById(R.id.view_date_picker_year);
		initWheelview(year);
		ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(
				this, yearArray);
		year.setViewAdapter(yearAdapter);

		final WheelView day = (WheelView) view
				.findViewById(R.id.view_date_picker_day);
		initWheelview(day);
		ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(
				this, dayArray);
		day.setViewAdapter(dayAdapter);

		final WheelView month = (WheelView) view
				.findViewById(R.id.view_date_picker_month);
		initWheelview(month);
		ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(
				this, monthArray);
		month.setViewAdapter(monthAdapter);

		// When the year or month wheel stops, the day wheel is rebuilt from the new pair so it
		// lists that month's days.
		year.addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingStarted(WheelView wheel) {
					}

					@Override
					public void onScrollingFinished(WheelView wheel) {
						dayArray = Util.getDayArray(
								yearArray[year.getCurrentItem()],
								monthArray[month.getCurrentItem()]);
						ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(
								ActivityMileageStatisty.this,dayArray);
						day.setViewAdapter(dayAdapter);
					}

				});
		month.addScrollingListener(new OnWheelScrollListener() {

					@Override
					public void onScrollingStarted(WheelView wheel) {
					}

					@Override
					public void onScrollingFinished(WheelView wheel) {
						dayArray = Util.getDayArray(
								yearArray[year.getCurrentItem()],
								monthArray[month.getCurrentItem()]);
						ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(
								ActivityMileageStatisty.this,dayArray);
						day.setViewAdapter(dayAdapter);
					}

				});
		WheelView wheel = (WheelView) view.findViewById(R.id.view_date_picker_wheel);
		wheel.setTextSize(20);
		// A disabled single-item wheel that only shows the dash between date and time.
		wheel.setEnabled(false);
		ArrayWheelAdapter<String> wheelArray = new ArrayWheelAdapter<String>(
				this, new String[] { "-" });
		wheel.setViewAdapter(wheelArray);

		final WheelView hour = (WheelView) view
				.findViewById(R.id.view_date_picker_hour);
		initWheelview(hour);
		ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter<String>(
				this, hourArray);
		hour.setViewAdapter(hourAdapter);

		final WheelView min = (WheelView) view
				.findViewById(R.id.view_date_picker_min);
		initWheelview(min);
		ArrayWheelAdapter<String> minAdapter = new ArrayWheelAdapter<String>(
				this, minArray);
		min.setViewAdapter(minAdapter);

		/*
		 * 取消
		 */
		Button getCancel = (Button) view.findViewById(R.id.view_date_picker_no);
		getCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogDismiss();
					}
				});
		/*
		 * 确定
		 */
		Button getConfir = (Button) view
				.findViewById(R.id.view_date_picker_yes);
		getConfir.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isStart) {
							startTimeBt.setText(yearArray[year
									.getCurrentItem()]
									+ "-"
									+ monthArray[month.getCurrentItem()]
									+ "-"
									+ dayArray[day.getCurrentItem()]
									+ " "
									+ hourArray[hour.getCurrentItem()]
									+ ":"
									+ minArray[min.getCurrentItem()]);

							// The button text is also the stored start time, so the displayed and
							// the sent value are the same string.
							mSTime = startTimeBt.getText().toString();
						} else {
							endTimeBt.setText(yearArray[year.getCurrentItem()]
									+ "-" + monthArray[month.getCurrentItem()]
									+ "-" + dayArray[day.getCurrentItem()] + " "
									+ hourArray[hour.getCurrentItem()] + ":"
									+ minArray[min.getCurrentItem()]);
							mETime = endTimeBt.getText().toString();
						}
						dialogDismiss();
						// Reopening the custom range dialog rebuilds it from mSTime and mETime, so
						// the new value appears there.
						showCostumTimeDialog();
					}
				});

		dialog.setContentView(view);
		dialog.show();

	}

	/**
	 * 初始化Wheelview
	 * 
	 * @param wheel
	 */
	private void initWheelview(WheelView wheel) {
		// Cyclic wheels wrap from the last item back to the first.
		wheel.setCyclic(true);
		wheel.setTextSize(20);

	}

	/**
	 * 查询时间
	 */
	private void showSelectTimeView() {
		// Each radio button's click goes to onClick, which acts even when the clicked button is
		// already checked.
		dialog = getDialog();
		dialog.setCancelable(true);
		View view = View.inflate(this, R.layout.view_statisty_time_selector,
				null);

		((RadioButton) view.findViewById(R.id.view_statisty_time_selector_radio0))
				.setOnClickListener(this);
		((RadioButton) view.findViewById(R.id.view_statisty_time_selector_radio1))
				.setOnClickListener(this);
		((RadioButton) view.findViewById(R.id.view_statisty_time_selector_radio2))
				.setOnClickListener(this);
		((RadioButton) view.findViewById(R.id.view_statisty_time_selector_radio3))
				.setOnClickListener(this);

		RadioGroup rdGroup = (RadioGroup) view.findViewById(R.id.view_statisty_time_selector_radioGroup);
		// The stored id is checked before the listener is attached, so restoring it does not call
		// onCheckedChanged.
		if(tempCheckId != 0)
			rdGroup.check(tempCheckId);
		rdGroup.setOnCheckedChangeListener(this);

		dialog.setContentView(view);
		dialog.show();

	}

	private void dialogDismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * Only records the checked id; the query itself starts from the radio button's click in
	 * onClick.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		tempCheckId = checkedId;
		Log.e("onCheckedChanged","onCheckedChanged:"+checkedId);
	}

	/**
	 * 选择自定义时间对话框
	 *
	 */
	private void showCostumTimeDialog() {
		dialog = getDialog();
		dialog.setCancelable(true);
		View view = View.inflate(this,
				R.layout.view_statisty_time_selector_sub1, null);
		startTimeBt = (Button) view
				.findViewById(R.id.view_statisty_time_selector_sub1_start);
		// Stored times are cut to their first 16 characters for display, and shorter values leave
		// the button's layout text unchanged.
		if (mSTime != null && mSTime.length() >= 16) {
			startTimeBt.setText(mSTime.substring(0,16));
		}
		startTimeBt.setOnClickListener(this);

		endTimeBt = (Button) view
				.findViewById(R.id.view_statisty_time_selector_sub1_end);
		endTimeBt.setOnClickListener(this);
		if (mETime != null && mETime.length() >= 16) {
			endTimeBt.setText(mETime.substring(0,16));
		}

		Button noBt = (Button) view
				.findViewById(R.id.view_statisty_time_selector_sub1_no);
		noBt.setOnClickListener(this);
		Button yesBt = (Button) view
				.findViewById(R.id.view_statisty_time_selector_sub1_yes);
		yesBt.setOnClickListener(this);

		dialog.setContentView(view);
		dialog.show();

	}

	/**
	 * 进度对话框
	 */
	private void showProgressDialog() {
		// Not cancelable, so the progress view stays until handler dismisses the dialog on success
		// or failure.
		dialog = getDialog();
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.view_progress_dialog);
		dialog.show();
	}

	/**
	 * A new styled dialog is created only when none exists, and it is not stored here; callers
	 * assign the result to dialog, so later calls reuse it.
	 */
	public Dialog getDialog() {
		if (dialog == null)
			return new Dialog(this, R.style.dialog);
		return dialog;
	}
}
