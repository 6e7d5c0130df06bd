package com.lanrino.ioioscript;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import unnamed.DebugConfig;

//Activity that runs one app script in a WebView
public class IOIOScript extends Activity
{
	public static String logTag = "IOIOScript";
	public static int screenWidth, screenHeight;

	public boolean inIde = false;
	public String appFile, appOptions, appIntent, appAlarm;
	public int appAlarmId;

	private LinearLayout layout;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.addJavascriptInterface(this, "app");
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);

		if (appFile != null)
			webView.loadUrl("file://" + appFile);
	}

	//Calls the script function func; params come escaped for a JS string
	public void callback(String id, String func, String params) {
		if (DebugConfig.enabled) Log.d(logTag, "callback from " + id + ": " + func + "(" + params + ")");
		webView.evaluateJavascript("setTimeout(\"" + func + "(" + params + ")\")", null);
	}

	//Calls the script function cmd with data as its one string argument
	public void sendCommand(String cmd, String data) {
		callback(logTag, cmd, "\\\"" + data + "\\\"");
	}

	//Script call: puts an ad view below the WebView and loads its ad
	@JavascriptInterface
	public void CreateAdView(String id, String unitId, String unitKey, float width, float height, String type, String onStatus) {
		runOnUiThread(() -> {
			try {
				AdViewIF adView = new AdViewIF(this, unitId, unitKey, width, height, type);
				adView.SetId(id);
				adView.SetOnStatus(onStatus);
				layout.addView(adView);
				adView.Load();
			}
			catch (Exception e) {
				Log.e(logTag, "CreateAdView failed", e);
			}
		});
	}
}
