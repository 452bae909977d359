/*
 * Validates a new maximum-resolution choice before it is stored. It estimates available memory
 * from the owner's MemInfo. When the choice needs more memory than that, or is very large, it
 * rejects the change and shows a confirm dialog whose click listener can store the value
 * afterwards.
 */
package com.pelrezo.brivaza.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.util.DialogUtils;
import com.pelrezo.brivaza.util.StorageUtils;

class ResolutionChangeListener implements Preference.OnPreferenceChangeListener {
	final GeneralPreferencesDelegate owner;

	ResolutionChangeListener(GeneralPreferencesDelegate owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The value arrives as a string holding a pixel count; parseInt throws on text that is not
		// a whole number.
		long N = Integer.parseInt((String) newValue);
		// six bytes per pixel of the chosen resolution
		long minBytes = 6L * N;
		// Free plus cached memory, taken from the MemInfo filled when the page was created.
		long estimatedFreeSpace = owner.memInfo.getMemFree() + owner.memInfo.getCached();
		Context context = owner.getActivity();
		DialogInterface.OnClickListener dialogListener = new ResolutionDialogClickListener(this, preference, newValue);
		// Example: N = 2,000,000 needs 12,000,000 bytes; with 8,000,000 free and 2,000,000 cached,
		// the estimate of 10,000,000 falls short, so the memory warning shows and the change is
		// refused.
		if (estimatedFreeSpace < minBytes) {
			DialogUtils.createOkCancelDialog(
					owner.getActivity(),
					context.getString(R.string.warning_not_enough_memory,
					StorageUtils.formatSize(estimatedFreeSpace),
					StorageUtils.formatSize(minBytes)),
					dialogListener).show();
			// Returning false leaves the stored value unchanged for now; the dialog listener may
			// set it later.
			return false;
		} else if (N >= 10000000) {
			// warn about very high resolutions
			DialogUtils.createOkCancelDialog(
					owner.getActivity(),
					context.getString(R.string.warning_high_resolution),
					dialogListener).show();
			return false;
		} else {
			// Under 10,000,000 pixels with enough memory, the change is accepted as is.
			return true;
		}
	}
}
