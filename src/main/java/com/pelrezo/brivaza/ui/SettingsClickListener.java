/*
 * A click listener that forwards a tap to the start page's openSettings.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;

class SettingsClickListener implements View.OnClickListener
{
	final StartPageFragment fragment;

	SettingsClickListener(StartPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.openSettings();
	}
}
