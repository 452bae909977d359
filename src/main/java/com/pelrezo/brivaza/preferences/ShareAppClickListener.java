/*
 * Opens the system share flow with the app's name as the subject and, as the text, a store page
 * link built from the package name.
 */
package com.pelrezo.brivaza.preferences;

import android.content.Intent;
import android.preference.Preference;

import com.pelrezo.brivaza.util.AppInfo;

class ShareAppClickListener implements Preference.OnPreferenceClickListener {
	final AboutPreferencesDelegate owner;

	ShareAppClickListener(AboutPreferencesDelegate owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The package name is read from the host activity at click time and fills the id
		// placeholder.
		String url = String.format("http://market.android.com/details?id=%s", owner.getActivity().getPackageName());
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, AppInfo.getAppName(owner.getActivity()));
		shareIntent.putExtra(Intent.EXTRA_TEXT, url);
		owner.startActivity(shareIntent);
		// Returning true marks the click as handled.
		return true;
	}
}
