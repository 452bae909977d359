/*
 * A click listener that forwards a tap to the dialog activity's launchNeutral action.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class DialogOkListener implements View.OnClickListener
{
	final DialogActivity_ activity;

	DialogOkListener(DialogActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.launchNeutral();
	}
}
