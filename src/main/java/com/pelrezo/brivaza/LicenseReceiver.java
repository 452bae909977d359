/*
 * Base for receivers that listen for the single action "wtf"; subclasses supply onReceive.
 * Registration goes through LocalBroadcastManager, so only broadcasts sent through that manager
 * inside this process reach it. unregisterReceiver removes this instance from the same manager.
 */
package com.pelrezo.brivaza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public abstract class LicenseReceiver extends BroadcastReceiver {

	public void registerReceiver(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("wtf");
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
		manager.registerReceiver(this, filter);
	}

	public void unregisterReceiver(Context context) {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
		manager.unregisterReceiver(this);
	}
}
