// Stand-in for Adobe AIR's runtime class: AIR (the host that loads this extension) can't be had here.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	// called by the host, which hands the context the app's activity
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
