/*
 * Settings activity titled with the app name and version. On Android 3.0 and later it shows
 * headers from XML, each opening a page fragment. On older versions the intent action chooses
 * which delegate fills the screen directly, with the activity itself as the PreferenceHost. The
 * Action Bar home icon pops the fragment back stack when it has entries and otherwise finishes.
 */
package com.pelrezo.brivaza.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.util.AppInfo;

import java.util.List;

public class PreferencesActivity extends SherlockPreferenceActivity 
		implements PreferenceHost {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is the app name and the version name joined by one space.
		setTitle(AppInfo.getAppName(this) + " " + AppInfo.getVersionName(this));
		
		/* Before Honeycomb there are no preference fragments, so the page
		 * selected by the intent action is loaded through its delegate.
		 */
		if (Build.VERSION.SDK_INT < 11) {
			// Comparing with each literal first means a null action reaches the welcome stub
			// instead of throwing.
			String action = getIntent().getAction();
			if ( "about".equals(action) ) {
				new AboutPreferencesDelegate(this).onCreatePreferences(savedInstanceState);
			} else if ( "general".equals(action) ) {
				new GeneralPreferencesDelegate(this).onCreatePreferences(savedInstanceState);
			} else if ( "advanced".equals(action) ) {
				new AdvancedPreferencesDelegate(this).onCreatePreferences(savedInstanceState);
			} else {
				// load the welcome stub
		    	addPreferencesFromResource(R.xml.welcome_preference);
			}
		}
		
		// enable "Back" navigation on the Action Bar icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
        boolean handled = false;
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	// getFragmentManager exists only from Honeycomb, so the version test comes first and
	    	// short-circuits on older devices.
	    	if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
	    		getFragmentManager().getBackStackEntryCount() > 0 ) {
	    		getFragmentManager().popBackStack();
	    	} else {
	        	finish();
	    	}
    		// Only the home item is consumed; any other item returns false for default handling.
    		handled = true;
    		break;
	    }
	    return handled;
	}
	
	@Override
	public void onBuildHeaders(List<Header> target) {
	    // Used on Honeycomb and later to list the pages; older devices take the action branch in
	    // onCreate instead.
	    loadHeadersFromResource(R.xml.preference_headers, target);
	}
	
	@Override
	public Intent onBuildStartFragmentIntent(String fragmentName, Bundle args,
             int titleRes, int shortTitleRes) {
		
		Intent i = super.onBuildStartFragmentIntent(fragmentName, args, titleRes, shortTitleRes);
		// Copies the currentPage extra from this activity's intent to the intent that opens a
		// page; if it is absent, null is stored.
		i.putExtra("currentPage", getIntent().getStringExtra("currentPage"));
		return i;
	}
	
	@Override
	public Activity getActivity() {
		// The activity is its own host activity, matching what fragments return for getActivity.
		return this;
	}
}
