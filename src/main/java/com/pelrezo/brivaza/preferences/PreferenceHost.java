/*
 * Common interface over the preferences activity and page fragments, exposing just the four calls
 * delegates need so one delegate runs in either.
 */
package com.pelrezo.brivaza.preferences;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

public interface PreferenceHost {
	public Activity getActivity();
	public void addPreferencesFromResource(int preferencesResId);
	public Preference findPreference(CharSequence key);
	public void startActivity(Intent intent);
}
