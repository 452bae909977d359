package com.pelrezo.brivaza.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelrezo.brivaza.R;

/**
 * Utility class for reading the current preferences from the default
 * SharedPreferences, with defaults taken from string resources.
 */
public class AppPreferences {

	/**
	 * Static state; init must run before any getter is called, or prefs and context are null.
	 */
	private static Context context;
	private static SharedPreferences prefs;
	
	public static void init(Context context) {
		AppPreferences.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Get the currently-specified maximum resolution to use 
	 * when stitching images
	 */
	public static int getMaxResolution() {
		// Stored as a string, as a ListPreference saves it, so it is parsed here; a non-numeric
		// value throws.
		return Integer.parseInt(prefs.getString("key_max_resolution", context.getString(R.string.pref_default_resolution)));
	}

	/**
	 * Get the currently-specified maximum number of features to use 
	 * when linking images
	 */
	public static int getMaxFeatures() {
		// Stored as an int, unlike the resolution; the default string must parse as an integer.
		return prefs.getInt("key_max_features", Integer.parseInt(context.getString(R.string.pref_default_max_features)));
	}

	/**
	 * Get the currently-specified autocrop setting
	 */
	public static boolean isAutoCrop() {
		// A default string other than "true" (case ignored) counts as false.
		return prefs.getBoolean("key_auto_crop", Boolean.parseBoolean(context.getString(R.string.pref_default_autocrop)));
	}

	
}
