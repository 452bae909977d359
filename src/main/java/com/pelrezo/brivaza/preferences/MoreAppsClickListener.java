/*
 * Preference click handler that opens the store's search for the publisher's apps through the
 * owning delegate's startActivity, and returns true to mark the click as handled.
 */
package com.pelrezo.brivaza.preferences;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the store's page of the publisher's other apps.
 */
class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
	final AboutPreferencesDelegate owner;

	MoreAppsClickListener(AboutPreferencesDelegate owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Pelrezo")));
		return true;
	}
}
