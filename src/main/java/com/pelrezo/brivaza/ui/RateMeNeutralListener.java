/*
 * A click listener that forwards a tap, with its view, to the rate dialog's onNeutralClick.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class RateMeNeutralListener implements View.OnClickListener
{
	final RateMeDialog_ dialog;

	RateMeNeutralListener(RateMeDialog_ dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.onNeutralClick(v);
	}
}
