/*
 * A Runnable that, when run, passes the activity it was built with to
 * MainActivity_.runHideOverlay.
 */
package com.pelrezo.brivaza.ui;

class HideOverlayRunnable implements Runnable
{
	final MainActivity_ activity;

	HideOverlayRunnable(MainActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		MainActivity_.runHideOverlay(activity);
	}
}
