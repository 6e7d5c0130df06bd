/*
 * Starts a script run from extras in its launch intent: the script file, options, intent and alarm
 * data. onCreate copies these extras into inherited fields and marks the run as hosted in the IDE
 * before the parent's setup runs. It then reports its own process id with a SetData command.
 */
package com.lanrino.ioioscript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import unnamed.DebugConfig;

public class NewActivity extends IOIOScript
{
	static public String EXTRA_APP_FILE = "app_file";
	static public String EXTRA_APP_OPTIONS = "app_options";
	static public String EXTRA_APP_INTENT = "app_intent";
	static public String EXTRA_APP_INTENT_ID = "app_intent_id";
	static public String EXTRA_APP_ALARM = "app_alarm";
	static public String EXTRA_APP_ALARM_ID = "app_alarm_id";
	static public String EXTRA_APP_ALARM_OPS = "app_alarm_ops";

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	//-----------------------------------
    	//Called when the activity is created
    	//-----------------------------------
    	if (DebugConfig.enabled) Log.d(logTag, "Starting NewActivity");
    	//Check for extras
    	Intent intent = getIntent();
    	Bundle extras = intent.getExtras();
    	// Without extras, the inherited fields keep the values they already had.
    	if (extras != null){
    		appFile = extras.getString(EXTRA_APP_FILE);
    		if (DebugConfig.enabled) Log.d(logTag, "EXTRA_APP_FILE = " + appFile);
    		appOptions = extras.getString(EXTRA_APP_OPTIONS);
    		if (DebugConfig.enabled) Log.d(logTag, "EXTRA_APP_OPTIONS = " + appOptions);
    		appIntent = extras.getString(EXTRA_APP_INTENT);
    		if (DebugConfig.enabled) Log.d(logTag, "EXTRA_APP_INTENT = " + appIntent);
    		appAlarm = extras.getString(EXTRA_APP_ALARM);
    		if (DebugConfig.enabled) Log.d(logTag, "EXTRA_APP_ALARM = " + appAlarm);
    		// getInt returns 0 when the alarm id key is absent.
    		appAlarmId = extras.getInt(EXTRA_APP_ALARM_ID);
    		if (DebugConfig.enabled) Log.d(logTag, "EXTRA_APP_ALARM_ID = " + appAlarmId);
    	}

        // Set before super.onCreate, so any read of inIde during the parent's setup already sees
        // true; AdViewIF also reads this flag to block ad touches.
        inIde = true;
    	//Call parent
        super.onCreate(savedInstanceState);

        // The argument has the form "PID,<pid>", for example PID,12345.
        sendCommand("SetData","PID," + android.os.Process.myPid());
    }
    
}
