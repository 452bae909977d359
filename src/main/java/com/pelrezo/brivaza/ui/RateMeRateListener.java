/*
 * A click listener that forwards a tap to the rate dialog's rateApp action.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class RateMeRateListener implements View.OnClickListener
{
	final RateMeDialog_ dialog;

	RateMeRateListener(RateMeDialog_ dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.rateApp();
	}

}
