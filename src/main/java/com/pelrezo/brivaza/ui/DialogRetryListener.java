/*
 * A click listener that forwards a tap to the dialog activity's launchPositive action.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class DialogRetryListener implements View.OnClickListener
{
	final DialogActivity_ activity;

	DialogRetryListener(DialogActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.launchPositive();
	}
}
