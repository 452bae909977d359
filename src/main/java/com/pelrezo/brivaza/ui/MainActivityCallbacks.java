/*
 * A service listener that shows progress as the activity title and errors as its subtitle. Every
 * running-state change hides the overlay, and becoming running also switches the pager to page 1
 * on the UI thread.
 */
package com.pelrezo.brivaza.ui;

import com.pelrezo.brivaza.ServiceListenerStub;

class MainActivityCallbacks extends ServiceListenerStub
{
	final MainActivity activity;
	
	MainActivityCallbacks(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgress(String message)
	{
		activity.showTitle(message);
	}

	@Override
	public void onError(String message)
	{
		activity.showSubTitle(message);
	}

	@Override
	public void onRunningChanged(boolean isRunning)
	{
		activity.hideOverlay();

		if (isRunning) {
			activity.runOnUiThread(new SwitchToSecondPageTask(this));
		}
	}
}
