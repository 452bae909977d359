/*
 * Base for page logic that must run both inside a fragment and directly in the preferences
 * activity. Every call it makes goes to a PreferenceHost, and subclasses override the two empty
 * lifecycle hooks.
 */
package com.pelrezo.brivaza.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

public abstract class PreferenceDelegate {
	/**
	 * The fragment or activity that owns the preference screen; set once at construction.
	 */
	protected PreferenceHost host;

	PreferenceDelegate(PreferenceHost host) {
		this.host = host;
	}
	
	public Activity getActivity() {
		return host.getActivity();
	}
	
	public void addPreferencesFromResource(int preferencesResId) {
		host.addPreferencesFromResource(preferencesResId);
	}
	
	public Preference findPreference(CharSequence key) {
		return host.findPreference(key);
	}
	
	public void startActivity(Intent intent) {
		host.startActivity(intent);
	}
	
	/**
	 * Empty so a page only overrides what it needs.
	 */
	public void onCreatePreferences(Bundle savedInstanceState) {
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
