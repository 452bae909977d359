/*
 * Loads the general page and guards its maximum-resolution entry with a change listener. That
 * listener checks new values against memory figures held in a MemInfo that a runnable reads right
 * after the page is set up.
 */
package com.pelrezo.brivaza.preferences;

import android.os.Bundle;
import android.preference.Preference;

import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.util.MemInfo;

public class GeneralPreferencesDelegate extends PreferenceDelegate {
	/**
	 * Shared with CacheWarmupRunnable, which fills it, and ResolutionChangeListener, which reads
	 * free and cached memory from it.
	 */
	protected final MemInfo memInfo = new MemInfo();
	private Preference.OnPreferenceChangeListener resolutionListener = new ResolutionChangeListener(this); 

	GeneralPreferencesDelegate(PreferenceHost host) {
		super(host);
	}
	
	@Override
	public void onCreatePreferences(Bundle savedInstanceState) {
		addPreferencesFromResource(R.xml.general_preferences);
		// The base onCreatePreferences is empty, so this delegate does not call it.
		findPreference("key_max_resolution").setOnPreferenceChangeListener(resolutionListener);
		// read the memory info used when validating the resolution
		new Thread(new CacheWarmupRunnable(this)).run();
	}
}
