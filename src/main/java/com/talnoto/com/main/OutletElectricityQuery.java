/*
 * Shows a month calendar on which the user picks a start date and an end date, checks that the
 * range spans at most about three months, then fetches and shows the total energy for that range.
 * initView fills the grid, initEvent wires the clicks, and initData sets today as both start and
 * end. onItemClick stores each picked cell in the start or end fields, as chosen by datestate. The
 * confirm click validates those fields and starts a worker thread that reads them, sends the
 * request and posts message 1 or 2 to the handler, which reads the stored response on the main
 * thread.
 */
package com.talnoto.com.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoto.com.R;
import com.talnoto.com.main.model.DateAdapter;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;
import com.talnoto.com.util.DateUtils;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SetTitleBackground;
import com.talnoto.com.util.Util;

import java.util.Calendar;

import org.json.JSONException;

public class OutletElectricityQuery extends Activity implements OnClickListener,
		OnItemClickListener {
	private TextView record_title, starttime, endtime, confirm;
	private ImageView record_left, record_right, back;
	private int month, year;
	private GridView record_gridView;
	private int[][] days;
	/**
	 * Flat copy of the month grid, filled row by row so that a GridView position indexes its day
	 * number directly; onItemClick reads it as rows of seven.
	 */
	private int[] day = new int[42];
	private DateAdapter dateAdapter;
	private String title;
	private MyApplication app;
	/**
	 * A datestate of 1 makes the next picked cell the start date, and 2 makes it the end date;
	 * confirm_run is 1 only after the last confirm click passed the range check.
	 */
	private int datestate = 1, startdate, enddate, startmonth, endmonth,
			startyear, endyear, confirm_run;
	private TextView allpower;

	private Dialog dialog;

	/**
	 * Reuses one dialog and makes it non-cancelable, so it stays up until the handler closes it.
	 */
	private void showProgressDialog() {

		if (dialog == null) {
			dialog = new Dialog(this, R.style.dialog);
		}
		dialog.setContentView(R.layout.view_progress_dialog);
		dialog.setCancelable(false);
		dialog.show();
	}

	private void closeDoalog() {

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView runs further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.color_4);
		SetTitleBackground.setTitleBg(this, R.color.color_4);
		Quit.addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outlet_electricity_query);
		// initView must run first, because initEvent attaches listeners to its views and initData
		// writes into record_title and the date fields.
		initView();
		initEvent();
		initData();
	}

	private void initView() {
		record_gridView = (GridView) findViewById(R.id.record_gridView);
		starttime = (TextView) findViewById(R.id.starttime);
		endtime = (TextView) findViewById(R.id.endtime);
		days = DateUtils.getDayOfMonthFormat(Calendar.getInstance().get(
				Calendar.YEAR), DateUtils.getMonth());
		// Flattens the two-dimensional month into day, as onClick does again after each month
		// change.
		int i = 0;
		for (int j = 0; j < days.length; j++) {
			for (int k = 0; k < days[j].length; k++) {
				day[i] = days[j][k];
				i++;
			}
		}
		dateAdapter = new DateAdapter(this, days, year, month);
		record_gridView.setAdapter(dateAdapter);
		record_gridView.setVerticalSpacing(60);
		record_gridView.setEnabled(true);
		record_gridView.setOnItemClickListener(this);
		back = (ImageView) findViewById(R.id.electricity_query_back);
		record_left = (ImageView) findViewById(R.id.record_left);
		record_right = (ImageView) findViewById(R.id.record_right);
		record_title = (TextView) findViewById(R.id.record_title);
		confirm = (TextView) findViewById(R.id.outlet_electricity_confirm);
		allpower = (TextView) findViewById(R.id.outlet_all_power);
	}

	private void initData() {
		year = DateUtils.getYear();
		month = DateUtils.getMonth();
		// This local day is today's day of month and shadows the array field.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		setTile();
		setTime(starttime, day);
		setTime(endtime, day);
		// The dates shown are the ones a query uses until cells are picked.
		startdate = enddate = day;
		startmonth = endmonth = month;
		startyear = endyear = year;
		app = (MyApplication) getApplication();
	}

	private void initEvent() {
		record_left.setOnClickListener(this);
		record_right.setOnClickListener(this);
		starttime.setOnClickListener(this);
		endtime.setOnClickListener(this);
		back.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * Wraps December to January and moves the year forward by one, then recomputes the grid for
	 * the new month.
	 */
	private int[][] nextMonth() {
		if (this.month == 12) {
			this.month = 1;
			this.year++;
		} else {
			this.month++;
		}
		days = DateUtils.getDayOfMonthFormat(year, month);
		return days;
	}

	/**
	 * Wraps January back to December of the previous year.
	 */
	private int[][] prevMonth() {
		if (this.month == 1) {
			this.month = 12;
			this.year--;
		} else {
			this.month--;
		}
		days = DateUtils.getDayOfMonthFormat(year, month);
		return days;
	}

	private void setTile() {
		title = year + getResources().getString(R.string.year) + month
				+ getResources().getString(R.string.month);
		record_title.setText(title);
	}

	private void setTime(TextView textView, int sday) {
		textView.setText(year + "/" + month + "/" + sday);
	}

	@Override
	public void onClick(View v) {
		int i;
		switch (v.getId()) {
		case R.id.record_left:
			days = prevMonth();
			i = 0;
			for (int j = 0; j < days.length; j++) {
				for (int k = 0; k < days[j].length; k++) {
					day[i] = days[j][k];
					i++;
				}
			}
			// A fresh adapter is needed for the grid to show the new month; the chosen start and
			// end dates are left as they were.
			dateAdapter = new DateAdapter(this, days, year, month);
			record_gridView.setAdapter(dateAdapter);
			dateAdapter.notifyDataSetChanged();
			setTile();
			break;
		case R.id.record_right:
			days = nextMonth();
			i = 0;
			for (int j = 0; j < days.length; j++) {
				for (int k = 0; k < days[j].length; k++) {
					day[i] = days[j][k];
					i++;
				}
			}
			dateAdapter = new DateAdapter(this, days, year, month);
			record_gridView.setAdapter(dateAdapter);
			dateAdapter.notifyDataSetChanged();
			setTile();
			break;

		// Checks the range: same year needs a month gap of 0 to 3, and the same month also needs a
		// later end day; adjacent years count the gap as endmonth - startmonth + 12; a gap of
		// exactly 3 also needs the end day not after the start day. For example, start 11/20 and
		// end 2/20 of the next year gives a gap of 2 - 11 + 12 = 3 and 20 - 20 = 0, so it is
		// accepted. Any other case shows the time_limit toast.
		case R.id.outlet_electricity_confirm:// check time range
			System.out.println("start  " + startyear + startmonth + startdate);
			System.out.println("end  " + endyear + endmonth + enddate);
			// Cleared first, so a flag left from an earlier valid click cannot start a request for
			// an invalid range.
			confirm_run = 0;
			if (endyear - startyear > 1) {
				Toast.makeText(this, getString(R.string.time_limit),
						Toast.LENGTH_SHORT).show();
			} else if (endyear - startyear == 1) {
				if (endmonth - startmonth + 12 <= 3) {
					if (endmonth - startmonth + 12 == 3) {
						if (enddate - startdate <= 0) {
							confirm_run = 1;
						} else {
							Toast.makeText(this,
									getString(R.string.time_limit),
									Toast.LENGTH_SHORT).show();
						}
					}
					if (endmonth - startmonth + 12 < 3) {
						confirm_run = 1;
					}
				} else {
					Toast.makeText(this, getString(R.string.time_limit),
							Toast.LENGTH_SHORT).show();
				}
			} else if (endyear == startyear) {
				if (endmonth - startmonth <= 3 && endmonth - startmonth >= 0) {
					if (endmonth - startmonth == 3) {
						if (enddate - startdate <= 0) {
							confirm_run = 1;
						} else {
							Toast.makeText(this,
									getString(R.string.time_limit),
									Toast.LENGTH_SHORT).show();
						}
					} else if (endmonth - startmonth < 3) {
						if (endmonth - startmonth != 0) {
							confirm_run = 1;
						} else {
							if (enddate - startdate > 0) {
								confirm_run = 1;
							} else {
								Toast.makeText(this,
										getString(R.string.time_limit),
										Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						Toast.makeText(this, getString(R.string.time_limit),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, getString(R.string.time_limit),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, getString(R.string.time_limit),
						Toast.LENGTH_SHORT).show();
			}
			if (confirm_run == 1) {
				showProgressDialog();
				// The request runs off the main thread, where Android forbids network calls, and
				// it reads the start and end fields as they stand when it runs.
				new Thread(new Runnable() {
					private String data;

					@Override
					public void run() {
						String startTime = "", endTime = "";
						if (confirm_run == 1) {
							// Builds zero-padded dates, e.g. month 3 and day 7 give "-03-07".
							if (startmonth < 10) {
								startTime = startyear + "-0" + startmonth;
							} else {
								startTime = startyear + "-" + startmonth;
							}
							if (startdate < 10) {
								startTime = startTime + "-0" + startdate;
							} else {
								startTime = startTime + "-" + startdate;
							}
							if (endmonth < 10) {
								endTime = endyear + "-0" + endmonth;
							} else {
								endTime = endyear + "-" + endmonth;
							}
							if (enddate < 10) {
								endTime = endTime + "-0" + enddate;
							} else {
								endTime = endTime + "-" + enddate;
							}
							data = ResolveServiceData.getTimeRangeJson("00009",
									app.getImei(), startTime, endTime, app
											.getUserName());
							// The outcome goes to the handler as message 1 for success or 2 for
							// failure, because views can only be touched on the main thread.
							if (HttpUtil.connectService(data)) {
								handler.sendMessage(handler.obtainMessage(1));
							} else {
								handler.sendMessage(handler.obtainMessage(2));
							}
						}
					}
				}).start();
			}
			break;
		// Tapping either date field picks which value the next cell sets, and swaps the two
		// background shapes to mark the active one.
		case R.id.starttime:
			datestate = 1;
			endtime.setBackground(getResources().getDrawable(
					R.drawable.shape_alertdialog2));
			starttime.setBackground(getResources().getDrawable(
					R.drawable.shape_alertdialog1));
			break;
		case R.id.endtime:
			datestate = 2;
			endtime.setBackground(getResources().getDrawable(
					R.drawable.shape_alertdialog1));
			starttime.setBackground(getResources().getDrawable(
					R.drawable.shape_alertdialog2));
			break;
		case R.id.electricity_query_back:
			finish();
			break;
		}
	}

	/**
	 * The last highlighted cell, kept so its highlight can be cleared on the next pick.
	 */
	private View lastview;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ignore cells that belong to the previous or next month
		if ((position < 7 && day[position] > 20)
				|| (position > 20 && day[position] < 15))
			return;

		// Clears the previous cell so only one cell is marked at a time.
		if (lastview != null)
			lastview.setBackground(null);
		view.setBackground(getResources().getDrawable(R.drawable.date_press));
		lastview = view;
		// The picked day is paired with the month being shown, so start and end can fall in
		// different months by paging before each pick.
		if (datestate == 1) {
			startdate = day[position];
			startmonth = month;
			startyear = year;
			setTime(starttime, day[position]);
		} else {
			enddate = day[position];
			endmonth = month;
			endyear = year;
			setTime(endtime, day[position]);
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may update views.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result;
			switch (msg.what) {
			case 1:
				// The dialog is closed before parsing, so it goes away even if parsing fails.
				closeDoalog();
				// Shown as the statistics list shows it, e.g. "Total energy:1.20KW.h".
				try {
					// Reads "allpower" from the first object of the "data" array in the response
					// HttpUtil kept; on a JSON error a default error toast shows and the old total
					// stays on screen.
					result = getString(R.string.total_elect) + ":" + HttpUtil.getData()
							.getJSONArray("data").getJSONObject(0).getString("allpower") + "KW.h";
				} catch (JSONException e) {
					Util.showToastBottom(OutletElectricityQuery.this, getString(R.string.error_code_default));
					break;
				}
				allpower.setText("" + result);
				break;
			case 2:
				// Shows the failure text that HttpUtil.isFail builds for this activity.
				Util.showToastBottom(OutletElectricityQuery.this,
						HttpUtil.isFail(OutletElectricityQuery.this));
				closeDoalog();
				break;
			}

		}

	};

}
