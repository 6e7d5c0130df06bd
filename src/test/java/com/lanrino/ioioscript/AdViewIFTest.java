/*
 * Drives ad views through the same script entry point a page would use and checks their size,
 * their shared jar loader and their touch handling. The helpers look the views up in the
 * activity's layout, and the tests compare the last script each WebView evaluated with the strings
 * built by call.
 */
package com.lanrino.ioioscript;

import static com.lanrino.ioioscript.NewActivityTest.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewIFTest
{
	IOIOScript activity = Robolectric.buildActivity(IOIOScript.class).setup().get();

	/**
	 * Because this runs on the main thread, runOnUiThread in CreateAdView runs at once, so the new
	 * view is already the last child of the layout.
	 */
	static AdViewIF createAdView(IOIOScript activity, String unitId) {
		((IOIOScript) webView(activity).getJavascriptInterface("app")).CreateAdView("ad", unitId, "key", 0.5f, 0.25f, "Banner", "OnAd");
		return (AdViewIF) layout(activity).getChildAt(layout(activity).getChildCount() - 1);
	}

	static boolean touch(View view) {
		// The down event is at (1,1); the result says whether some view consumed it.
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void showsAdSizedToScreenAndLoadsJarOnce() throws Exception {
		AdViewIF ad = createAdView(activity, "unit");
		// The size is a fraction of the screen, truncated: a 480-pixel width times 0.5 gives 240.
		assertEquals((int) (IOIOScript.screenWidth * 0.5f), ad.getLayoutParams().width);
		assertEquals((int) (IOIOScript.screenHeight * 0.25f), ad.getLayoutParams().height);
		assertTrue(ad.getChildAt(0) instanceof AdView);

		Field loader = AdViewIF.class.getDeclaredField("classLoader");
		loader.setAccessible(true);
		// The field is static, so it is read with a null instance; getting the same object back
		// after a second view shows the jar loader is kept.
		Object jarLoader = loader.get(null);
		createAdView(activity, "unit");
		assertSame(jarLoader, loader.get(null));
	}

	@Test
	public void touchGivesAlternativeAfterErrorAndReachesAdAfterLoad() {
		// The helper reports ERROR for an empty unit id.
		AdViewIF ad = createAdView(activity, "");
		ad.setVisibility(View.INVISIBLE);
		assertTrue(touch(ad));
		assertEquals(call("OnAd", "ERROR"), webView(activity).getLastEvaluatedJavascript());
		ad.setVisibility(View.VISIBLE);
		assertTrue(touch(ad));
		assertEquals(call("OnAd", "ALTERNATIVE"), webView(activity).getLastEvaluatedJavascript());

		// A loaded ad in the plain activity lets the touch through, but in the IDE activity the
		// touch is consumed and reports LOADED.
		assertFalse(touch(createAdView(activity, "unit")));
		NewActivity ide = Robolectric.buildActivity(NewActivity.class).setup().get();
		assertTrue(touch(createAdView(ide, "unit")));
		assertEquals(call("OnAd", "LOADED"), webView(ide).getLastEvaluatedJavascript());
	}
}
