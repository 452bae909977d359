/*
 * A Runnable holding an activity and a title, which it passes to MainActivity_.runShowTitle when
 * run.
 */
package com.pelrezo.brivaza.ui;

class ShowTitleRunnable implements Runnable
{
	final MainActivity_ activity;
	final String title;

	ShowTitleRunnable(MainActivity_ activity, String title)
	{
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void run()
	{
		MainActivity_.runShowTitle(activity, title);
	}
}
