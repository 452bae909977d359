/*
 * Loads the advanced page's preferences from XML through the host, adding no listeners and keeping
 * the base class's empty activity-result handling.
 */
package com.pelrezo.brivaza.preferences;

import android.os.Bundle;

import com.pelrezo.brivaza.R;

public class AdvancedPreferencesDelegate extends PreferenceDelegate {

	AdvancedPreferencesDelegate(PreferenceHost host) {
		super(host);
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState) {
		super.onCreatePreferences(savedInstanceState);
    	addPreferencesFromResource(R.xml.advanced_preferences);
	}
}
