/*
 * A click listener that forwards a tap to the dialog activity's launchNegative action.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
	final DialogActivity_ activity;

	DialogCancelListener(DialogActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.launchNegative();
	}
}
