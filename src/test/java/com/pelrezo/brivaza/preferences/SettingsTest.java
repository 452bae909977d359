/*
 * Checks the settings screens. The headers come from the main screen's settings button, which also
 * carries the current page forward. Large-resolution changes wait for a warning dialog. The
 * maximum-features slider on the advanced page writes the value AppPreferences returns. The about
 * entries start mail, view and share intents. Each test builds a PreferencesActivity, through
 * page() or directly, then reads preferences back through AppPreferences' static getters.
 */
package com.pelrezo.brivaza.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SeekBarPreference;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.pelrezo.brivaza.Harness;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.ui.MainActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Runs after every test, including one whose assertion fails, so the harness hook never
     * depends on a test body finishing.
     */
    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    /**
     * Starts PreferencesActivity straight on one fragment by naming its class in
     * EXTRA_SHOW_FRAGMENT, which skips the header list.
     */
    private static PreferencesActivity page(Class<? extends PreferenceFragment> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferencesActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, fragment.getName());
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
        // Runs the work that setup posted to the main looper, so the fragment and its preferences
        // exist before the caller looks them up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void settingsButtonOpensTheHeadersWhichCarryTheCurrentPage() {
        // Every test that builds MainActivity_ calls this first.
        Harness.bindableService();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.button_settings).performClick();
        // The extra is added to the intent that the button started, standing in for a caller's
        // current page; the later assertion shows that PreferencesActivity passes it on into each
        // fragment intent.
        Intent settings = shadowOf(main).getNextStartedActivity().putExtra("currentPage", "welcome");
        assertEquals(PreferencesActivity.class.getName(), settings.getComponent().getClassName());

        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, settings).setup().get();
        List<PreferenceActivity.Header> headers = new ArrayList<PreferenceActivity.Header>();
        // Headers are built into a caller-supplied list, in the order General, Advanced, About.
        activity.onBuildHeaders(headers);
        assertEquals(GeneralPreferencesFragment.class.getName(), headers.get(0).fragment);
        assertEquals(AdvancedPreferencesFragment.class.getName(), headers.get(1).fragment);
        assertEquals(AboutPreferencesFragment.class.getName(), headers.get(2).fragment);
        // A null bundle and zero title ids are enough here; only the extra copied from the
        // activity's own intent is checked.
        Intent general = activity.onBuildStartFragmentIntent(headers.get(0).fragment, null, 0, 0);
        assertEquals("welcome", general.getStringExtra("currentPage"));

        // Selecting the home item is handled (returns true) and finishes the activity.
        assertTrue(activity.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(android.R.id.home))));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLargeResolutionIsStoredOnlyAfterTheWarningIsAccepted() {
        PreferencesActivity activity = page(GeneralPreferencesFragment.class);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
        // These are the values read before any preference is changed: 3000000 pixels, 3000
        // features and auto-crop on.
        assertEquals(3000000, AppPreferences.getMaxResolution());
        assertEquals(3000, AppPreferences.getMaxFeatures());
        assertTrue(AppPreferences.isAutoCrop());
        // The features setting is not on the general page; it lives on the advanced page (see the
        // next test).
        assertEquals(null, fragment.findPreference("key_max_features"));

        ListPreference resolution = (ListPreference) fragment.findPreference("key_max_resolution");
        // Returning true lets a value of 1000000 be stored at once. Returning false for 12000000
        // blocks the store and opens a warning instead, so the resolution stays at 3000000.
        assertTrue(resolution.getOnPreferenceChangeListener().onPreferenceChange(resolution, "1000000"));
        assertFalse(resolution.getOnPreferenceChangeListener().onPreferenceChange(resolution, "12000000"));
        assertEquals(3000000, AppPreferences.getMaxResolution());
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only the warning's positive button stores the larger value, and the store shows after
        // the looper runs.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(12000000, AppPreferences.getMaxResolution());
    }

    @Test
    public void maximumFeaturesChosenOnTheAdvancedPageIsWhatTheStitchReads() {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        ListView headers = settings.getListView();
        // Clicking header 1 opens the second header, which the first test shows is
        // AdvancedPreferencesFragment.
        shadowOf(headers).performItemClick(1);
        ShadowLooper.idleMainLooper();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertEquals(AdvancedPreferencesFragment.class, fragment.getClass());
        SeekBarPreference features = (SeekBarPreference) fragment.findPreference("key_max_features");
        // Setting the slider's progress is enough to persist it; no change listener is called by
        // hand.
        features.setProgress(5000);
        assertEquals(5000, AppPreferences.getMaxFeatures());
    }

    @Test
    public void aboutSendsSupportMailShowsMoreAppsAndSharesTheApp() {
        PreferencesActivity activity = page(AboutPreferencesFragment.class);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
        // Each click listener must report the click as handled. The three listeners start
        // activities in this key order: mail, then view, then share.
        for (String key : new String[] { "screen_support_email", "screen_more_apps", "screen_share" }) {
            Preference preference = fragment.findPreference(key);
            assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
        }
        // Robolectric hands the started activities back newest first.
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share text ends with a details path that names the app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pelrezo.brivaza"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("[Brivaza Panorama] Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body carries a package and version block followed by a device model line.
        assertTrue(body.contains("Package : com.pelrezo.brivaza\nVersion : 1.0\n"));
        assertTrue(body.contains("Model : "));
    }
}
