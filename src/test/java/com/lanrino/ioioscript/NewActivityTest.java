/*
 * Tests that the IDE activity copies its intent extras into its fields and reports the process id
 * to the script. The static helpers are shared with other tests.
 */
package com.lanrino.ioioscript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewActivityTest
{
	static ViewGroup layout(IOIOScript activity) {
		// The layout is the first child of the content frame, as onCreate sets it, and the WebView
		// is that layout's first child.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static ShadowWebView webView(IOIOScript activity) {
		return shadowOf((WebView) layout(activity).getChildAt(0));
	}

	//The script that calls func with the string arg
	static String call(String func, String arg) {
		// Builds what sendCommand passes to evaluateJavascript: call("OnAd", "ERROR") gives
		// setTimeout("OnAd(\"ERROR\")").
		return "setTimeout(\"" + func + "(\\\"" + arg + "\\\")\")";
	}

	@Test
	public void startsInIdeModeAndSendsPid() {
		Intent intent = new Intent().putExtra("app_file", "/sdcard/App.html").putExtra("app_options", "NoDom")
			.putExtra("app_intent", "view").putExtra("app_alarm", "wake").putExtra("app_alarm_id", 7);
		NewActivity activity = Robolectric.buildActivity(NewActivity.class, intent).setup().get();

		assertEquals("NoDom view wake 7", activity.appOptions + " " + activity.appIntent + " " + activity.appAlarm + " " + activity.appAlarmId);
		assertTrue(activity.inIde);
		assertEquals("file:///sdcard/App.html", webView(activity).getLastLoadedUrl());
		assertEquals(call("SetData", "PID," + Process.myPid()), webView(activity).getLastEvaluatedJavascript());

		activity = Robolectric.buildActivity(NewActivity.class).setup().get();
		assertNull(activity.appFile);
		// Without an app_file extra, onCreate loads no URL, but the process id is still sent.
		assertNull(webView(activity).getLastLoadedUrl());
		assertEquals(call("SetData", "PID," + Process.myPid()), webView(activity).getLastEvaluatedJavascript());
	}
}
