/*
 * Fragment page that lets a fresh about delegate fill it in onCreate, calling back into this
 * fragment as its host.
 */
package com.pelrezo.brivaza.preferences;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class AboutPreferencesFragment extends PreferenceFragment implements PreferenceHost {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate must run first so the fragment's preference manager exists before the
		// delegate adds the resource.
		new AboutPreferencesDelegate(this).onCreatePreferences(savedInstanceState);
	}
}
