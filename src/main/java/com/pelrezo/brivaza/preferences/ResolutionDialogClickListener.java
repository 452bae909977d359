/*
 * Dialog click listener that remembers a refused preference and its new value. On click it writes
 * that value into the preference, which must be a ListPreference holding strings.
 */
package com.pelrezo.brivaza.preferences;

import android.content.DialogInterface;
import android.preference.ListPreference;
import android.preference.Preference;

class ResolutionDialogClickListener implements DialogInterface.OnClickListener {
	final ResolutionChangeListener owner;
	final Preference preference;
	final Object value;
	ResolutionDialogClickListener(ResolutionChangeListener owner
			,Preference pref, Object newValue) {
				this.owner = owner;
				this.preference = pref;
				this.value = newValue;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((ListPreference) preference).setValue((String) value);
	}
}
