/*
 * A Runnable that moves the main activity's pager to index 1, the second page.
 */
package com.pelrezo.brivaza.ui;

class SwitchToSecondPageTask implements Runnable
{
	final MainActivityCallbacks callbacks;

	SwitchToSecondPageTask(MainActivityCallbacks callbacks)
	{
		this.callbacks = callbacks;
	}

	@Override
	public void run()
	{
		callbacks.activity.pager.setCurrentItem(1);
	}
}
