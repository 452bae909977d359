/*
 * Fills the about page from its XML resource and hooks three tappable entries to listeners that
 * send a support email, open other apps and share the app. Each listener gets this delegate as its
 * owner, so it acts through the host that the delegate wraps.
 */
package com.pelrezo.brivaza.preferences;

import android.os.Bundle;
import android.preference.Preference;

import com.pelrezo.brivaza.R;

public class AboutPreferencesDelegate extends PreferenceDelegate {
	private Preference.OnPreferenceClickListener supportEmailListener = new SupportEmailClickListener(this);
	private Preference.OnPreferenceClickListener moreAppsListener = new MoreAppsClickListener(this);
	private Preference.OnPreferenceClickListener shareListener = new ShareAppClickListener(this);
	
	AboutPreferencesDelegate(PreferenceHost host) {
		super(host);
	}
	
	@Override
	public void onCreatePreferences(Bundle savedInstanceState) {
		super.onCreatePreferences(savedInstanceState);
		addPreferencesFromResource(R.xml.about_preferences);
    	// findPreference returns null when the key is absent, so the resource must be added first
    	// and these keys must match those in about_preferences.
    	findPreference("screen_support_email").setOnPreferenceClickListener(supportEmailListener);
    	findPreference("screen_more_apps").setOnPreferenceClickListener(moreAppsListener);
    	findPreference("screen_share").setOnPreferenceClickListener(shareListener);
	}
}
