/*
 * Fragment shell for the general page, which builds its delegate at construction, lets it load the
 * XML and wire the resolution check in onCreate, and passes activity results to it.
 */
package com.pelrezo.brivaza.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class GeneralPreferencesFragment extends PreferenceFragment implements PreferenceHost {
	PreferenceDelegate delegate = new GeneralPreferencesDelegate(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate.onCreatePreferences(savedInstanceState);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded so the delegate sees results of activities started from this page; the general
		// delegate keeps the empty default.
		delegate.onActivityResult(requestCode, resultCode, data);
	}
	
}
