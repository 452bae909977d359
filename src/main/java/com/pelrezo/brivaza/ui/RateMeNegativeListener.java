/*
 * A click listener that forwards a tap, with its view, to the rate dialog's onNegativeClick.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class RateMeNegativeListener implements View.OnClickListener
{
	final RateMeDialog_ dialog;

	RateMeNegativeListener(RateMeDialog_ dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.onNegativeClick(v);
	}
}
