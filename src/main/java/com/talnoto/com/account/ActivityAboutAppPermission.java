/*
 * Shows a help page bundled in the app's assets in a WebView with JavaScript enabled; the back
 * button finishes the activity. initWebView installs a chrome client that shows load progress in
 * the title, and a view client that keeps links inside this WebView and asks the user what to do
 * on a certificate error. The same asset is loaded again once those clients are set, so the second
 * load runs under them.
 */
package com.talnoto.com.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.talnoto.com.R;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SetTitleBackground;

public class ActivityAboutAppPermission extends Activity {
	private Activity activity;
	private WebView webView;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {
		Quit.addActivity(this);
		// Window features must be requested before setContentView, so this comes ahead of the
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题栏
		SetTitleBackground.setTitleBg(this, R.color.color_4);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app_permission);
		
		webView = (WebView) findViewById(R.id.about_app_permission_web);
		activity = this;
		
		webView.getSettings().setJavaScriptEnabled(true);  
		webView.loadUrl("file:///android_asset/protocol.html");
		initWebView();
		
		ImageButton back = (ImageButton) findViewById(R.id.account_about_app_sub_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAboutAppPermission.this.finish();
			}
		});
	}
	
	@SuppressLint("NewApi")
	private void initWebView() {

		// LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it is stale and only goes to the
		// network when nothing is cached; it is set only from KitKat on.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){  
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  
		}        
		webView.setWebChromeClient(new WebChromeClient() {  
			@Override  
			public void onProgressChanged(WebView view, int newProgress) {  
				super.onProgressChanged(view, newProgress);  
				activity.setTitle("Loading...");  
				// newProgress runs from 0 to 100 but the window progress scale runs from 0 to
				// 10000, so 45 percent becomes 4500.
				activity.setProgress(newProgress * 100);  
				if (newProgress == 100) {  
					activity.setTitle(R.string.app_name);  
				}  
			}
			
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});

		

		webView.setWebViewClient(new GameWebViewClient());  
		webView.getSettings().setJavaScriptEnabled(true);  
		webView.loadUrl("file:///android_asset/protocol.html");
	}
	
	class GameWebViewClient extends WebViewClient {  
		/**
		 * Loading each requested URL here and returning true keeps navigation in this WebView
		 * instead of passing links to another app.
		 */
		@Override  
		public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			view.loadUrl(url);  
			return true;  
		}  

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// The load waits on the handler until the user chooses: "continue" calls proceed and
			// "cancel" calls cancel.
			AlertDialog.Builder builder=new AlertDialog.Builder(ActivityAboutAppPermission.this);
			builder.setMessage(R.string.notification_error_ssl_cert_invalid);
			builder.setPositiveButton("continue", (dialogInterface, i) -> handler.proceed());
			builder.setNegativeButton("cancel", (dialogInterface, i) -> handler.cancel());
			final AlertDialog dialog=builder.create();
			dialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override  
		public void onPageStarted(WebView view, String url, Bitmap favicon) {  
		}
		
	}
	
	
}
