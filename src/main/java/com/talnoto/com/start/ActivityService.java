package com.talnoto.com.start;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SetTitleBackground;

import java.io.IOException;
import java.net.URL;

public class ActivityService extends Activity implements OnClickListener {

	private MyApplication app;
	private URL url;//定义URL
	private EditText edit;
	private Button save;
	private TextView domain_name;
	private ImageButton back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, so hiding the title comes before
		// super.onCreate and the layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		SetTitleBackground.setTitleBg(ActivityService.this, R.color.color_4);
		Quit.addCacheActivity(ActivityService.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		init();
	}

	public void init(){
		back = (ImageButton) findViewById(R.id.service_back);
		back.setOnClickListener(this);
		edit = (EditText) findViewById(R.id.service_input_edit);
		save = (Button) findViewById(R.id.service_save_bt);
		// The hint shows the domain currently stored, so the user sees what a save will replace.
		edit.setHint(FinalVariableLibrary.domain_name);
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_save_bt:
			Log.e("ActivityService", edit.getText().toString());
			String http = edit.getText().toString();
			if (!edit.getText().toString().equals("") && edit.getText().toString() != null) {
				// MalformedURLException is an IOException, so an address that cannot be parsed is
				// caught here: the stored domain stays as it was and the screen stays open.
				try {
					System.out.println("\ufffd\ufffd\ufffd\ufffd\u01f0  " + http);
					if (!http.startsWith("http://") && !http.startsWith("https://")) {
						http = "http://" + http;
					}
					System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd  " + http);
					url = new URL(http);
				    System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + url.getHost());
					FinalVariableLibrary.domain_name = url.getHost();
					// commit() writes the preference synchronously before the flag is set and the
					// screen closes.
					getSharedPreferences("fortress",MODE_PRIVATE).edit().putString("domain",FinalVariableLibrary.domain_name).commit();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ActivityService.this, getString(R.string.domain_invalid), Toast.LENGTH_SHORT).show();
					return;
				}
				// Reached only after the host was parsed and saved, so the flag is never raised
				// for rejected input.
				FinalVariableLibrary.domain_name_changged = true;
				Toast.makeText(ActivityService.this, getString(R.string.change_succeed), Toast.LENGTH_SHORT).show();
				finish();
			}else {
				Toast.makeText(ActivityService.this, getString(R.string.input_content_can_not_null), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.service_back:
			this.finish();
			break;
		}
		
	}




}
