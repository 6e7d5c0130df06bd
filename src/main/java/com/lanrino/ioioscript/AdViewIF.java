/*
 * Hosts an ad view inside a LinearLayout, building it by reflection from classes loaded out of
 * admob.jar in the app's private "dex" directory, and passes ad status to a script callback. The
 * constructor loads the jar once, through a class loader shared by all instances. It then creates
 * the AdView and a helper object and calls the helper's Init with this wrapper and the ad view.
 * Load asks the helper to fetch an ad. OnStatus records whether the last status reported an error,
 * and dispatchTouchEvent uses that flag to turn a touch-down into an "ALTERNATIVE" callback.
 */
package com.lanrino.ioioscript;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.DexLoader;
import unnamed.DebugConfig;

//AdViewIF-object Class
//
public class AdViewIF extends LinearLayout implements IBase {
	/**
	 * The flag is static and is set only after DexLoader.load returns, so a load that throws is
	 * tried again on the next construction.
	 */
	public static boolean s_admobLoaded = false;


	public String m_id;
	private IOIOScript script;
	
	private Context context;
	private String adUnitId;
	private String adUnitKey;
	private String adType;
	private View adView;
	public static String TAG = "Nxt";
	
	//Loader for admob.jar, shared because the jar is only loaded once
	private static ClassLoader classLoader;
	private Class adMobClass;
	private Object adMobHelper;
	
	
	private boolean enabled = true;
	public String m_sOnStatus = null;
	/**
	 * Starts true, so touches that arrive before any status is reported are handled as if the ad
	 * had failed.
	 */
	private boolean adFailed = true;
	
	public AdViewIF(Context context, String adUnitId, String adUnitKey, float width, float height, String adType) 
	throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException 
	{
		super(context);
		// The context must be an IOIOScript activity, or this cast throws ClassCastException.
		script = (IOIOScript) context;  // Store activity context
		this.adType = adType.toLowerCase();
		this.context = context;
		this.adUnitId = adUnitId;
		this.adUnitKey = adUnitKey;
		
		if (! s_admobLoaded) {
			

        	classLoader = DexLoader.load
		      (script, script
			      ,context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath()
			      +"/admob.jar");

			s_admobLoaded = true;		
		}

		
	    // The AdView class and the helper class are both looked up through the shared loader.
	    Class adViewClass = classLoader.loadClass("com.google.android.gms.ads.AdView");
    	if (DebugConfig.enabled) Log.d(TAG, "adViewClass = " + adViewClass);
        // Takes the public constructor that accepts a single Context.
        Constructor c = adViewClass.getConstructor(Context.class); 
        adView = (View)c.newInstance(this.context);
    	if (DebugConfig.enabled) Log.d(TAG, "adView = " + adView);
        adView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0));
        
	    // The width and height are fractions of the screen and are truncated to pixels; for
	    // example, 0.5 and 0.1 on a 1080x1920 screen give 540x192.
	    super.setLayoutParams(new LinearLayout.LayoutParams((int)(IOIOScript.screenWidth * width),(int)(IOIOScript.screenHeight * height)));
	    this.addView(adView);
	    
	    adMobClass = classLoader.loadClass("org.droidscript.app.AdMobHelper");
    	if (DebugConfig.enabled) Log.d(TAG, "adMobClass = " + adMobClass);
    	adMobHelper = adMobClass.newInstance();
    	
    	if (DebugConfig.enabled) Log.d(TAG, "getting Init...");
    	
    	// The parameter types must match Init's signature exactly, or getMethod throws
    	// NoSuchMethodException.
    	Method m = adMobClass.getMethod("Init", Context.class, Object.class, View.class, String.class, String.class);
    	
    	if (DebugConfig.enabled) Log.d(TAG, "invoking Init...");
    	m.invoke(adMobHelper, this.context, this, adView, adUnitId, adUnitKey);

	}

	public void Load() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
   		// The method is looked up again on every call and receives an empty string as its only
   		// argument.
   		Method m = adMobClass.getMethod("Load", String.class);
        
    	if (DebugConfig.enabled) Log.d(TAG, "invoking Load...");
    	m.invoke(adMobHelper, "");

	}

	
	@SuppressWarnings("unused")
	public void OnStatus(String status) {
		if (DebugConfig.enabled) Log.d(TAG, "OnStatus: " + status);
		
		// Any status containing ERROR marks the ad as failed, and any other status clears the
		// flag.
		if (status.contains("ERROR"))
			adFailed = true;
		else
			adFailed = false;

		
		if (m_sOnStatus != null)
			script.callback(m_id, m_sOnStatus, "\\\"" + status + "\\\"");
	}
	

	@Override
    public void SetId( String id ){
        this.m_id = id;
    }


	
    //Set callback function for status changes
    public void SetOnStatus(String callback){
    	m_sOnStatus = callback;
    }	
    

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	if (DebugConfig.enabled) Log.d(TAG, "AdViewIF: dispatchTouchEvent adFailed=" + adFailed);
    	// A hidden or gone view returns true for every touch, which consumes it.
    	if (enabled && getVisibility() != View.INVISIBLE && getVisibility() != View.GONE) {
    		// Only ACTION_DOWN fires the ALTERNATIVE callback, so one tap fires it once; move and
    		// up events fall through to the branches below.
    		if (adFailed && m_sOnStatus != null && event.getAction() == MotionEvent.ACTION_DOWN) {
    			script.callback(m_id, m_sOnStatus, "\\\"ALTERNATIVE\\\"");

    			return true;  // pretend it was handled
    		}   		

    		// In the IDE, touches never reach the ad view.
    		if (script.inIde) {
    	    	if (DebugConfig.enabled) Log.d(TAG, "Blocking touch event for AdView in IDE");
    	    	return true;
    		}
    		else
    			return super.dispatchTouchEvent(event);
    	}
    	else {
	    	if (DebugConfig.enabled) Log.d(TAG, "Blocking touch event for disabled/hidden AdView");
    		return true;
    	}
    }

}
