/*
 * A click listener that forwards a tap to the start page's openGallery.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class StitchClickListener implements View.OnClickListener
{
	final StartPageFragment fragment;

	StitchClickListener(StartPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.openGallery();
	}
}
