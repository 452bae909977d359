/*
 * A Runnable holding an activity and a title, which it passes to MainActivity_.runShowSubTitle
 * when run.
 */
package com.pelrezo.brivaza.ui;

class ShowSubTitleRunnable implements Runnable
{
	final MainActivity_ activity;
	final String title;

	ShowSubTitleRunnable(MainActivity_ activity, String title)
	{
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void run()
	{
		MainActivity_.runShowSubTitle(activity, title);
	}
}
