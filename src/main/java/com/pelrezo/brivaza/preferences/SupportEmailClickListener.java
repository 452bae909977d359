/*
 * On click, builds a bug report through BugReportComposer for the host activity, sets a fixed
 * support recipient and subject, and sends it, marking the click as handled.
 */
package com.pelrezo.brivaza.preferences;

import android.preference.Preference;

import com.pelrezo.brivaza.util.BugReportComposer;

class SupportEmailClickListener implements Preference.OnPreferenceClickListener {
	final AboutPreferencesDelegate owner;

	SupportEmailClickListener(AboutPreferencesDelegate owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		BugReportComposer composer = new BugReportComposer(owner.getActivity());
		composer.setRecipients(new String[] { "support@mail.example" });
		composer.setSubject("Support");
		composer.send();
		return true;
	}
}
