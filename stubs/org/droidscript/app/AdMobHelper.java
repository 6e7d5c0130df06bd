// Stand-in for the ad plug-in's helper, on the test class path only: it serves no ad and uses no
// network. Load reports ERROR to the listener for an empty ad unit id, for which no ad can be served,
// else LOADED.
package org.droidscript.app;

import android.content.Context;
import android.view.View;

public class AdMobHelper
{
	private Object listener;
	private String unitId;

	public void Init(Context context, Object listener, View adView, String unitId, String unitKey) {
		this.listener = listener;
		this.unitId = unitId;
	}

	public void Load(String request) throws Exception {
		String status = unitId.isEmpty() ? "ERROR" : "LOADED";
		listener.getClass().getMethod("OnStatus", String.class).invoke(listener, status);
	}
}
