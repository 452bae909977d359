/*
 * Rating prompt driven by counters in the "RateMeDialog" shared preferences. maybeShow counts
 * events and starts RateMeDialog_ once the count reaches "next", and stops for good once "next" is
 * negative or "shown" reaches maxShows. initialize fills in the layout and counts the showing, and
 * the three buttons either stop future prompts or push "next" further out.
 */
package com.pelrezo.brivaza.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrezo.brivaza.R;

public class RateMeDialog extends Activity {
    protected ImageView iconView;
    protected ImageView titleIconView;
    protected TextView messageView;
    protected TextView titleView;

    protected Button positiveButton;
    protected Button negativeButton;
    protected Button neutralButton;
    /**
     * Default number of events before showing the RateMeDialog.
     */
    protected static int defaultNext = 10;

    /**
     * Number of events to delay in response to neutral button.
     */
    protected static int neutralDelay = 10;

    /**
     * Number of shows before showing the Negative button.
     */
    protected static int negativeHideCount = 2;

    /**
     * Maximum number of show before we just give up.
     */
    protected static int maxShows = 4;

    /**
     * Set in initialize, which the button handlers below depend on.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Check to see if we should show the rating dialog
     */
    static public void maybeShow(Context context) {
        // Example with default values: calls one through nine store events 1 to 9, and the tenth
        // call stores 10 and starts the dialog. Each later call shows it again until a button
        // changes "next" or "shown" reaches 4.
        SharedPreferences prefs = context.getSharedPreferences("RateMeDialog", Context.MODE_PRIVATE);
        int next = prefs.getInt("next", defaultNext);
        int shown = prefs.getInt("shown", 0);

        if (next >= 0 && shown < maxShows) {
            SharedPreferences.Editor edit = prefs.edit();

            // The count is committed on each call, even when no dialog follows.
            int events = prefs.getInt("events", 0) + 1;
            edit.putInt("events", events);
            edit.commit();

            if (events >= next) {
                context.startActivity(new Intent(context, RateMeDialog_.class));
            }
        }
    }

    public void setMessage(int message) {
        messageView.setText(message);
    }

    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setTitleIcon(int res) {
        titleIconView.setImageResource(res);
    }

    public void setIcon(int res) {
        iconView.setImageResource(res);
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Relies on the view fields having been assigned. Each showing increments "shown", and the
     * negative button stays hidden while "shown" is 0 or 1, so it first appears on the third
     * showing.
     */
    protected void initialize() {
        setMessage(R.string.rateme_message);
        setTitle(R.string.app_name);
        setTitleIcon(R.drawable.ic_launcher);
        setIcon(R.drawable.cat);

        negativeButton.setText(R.string.rateme_negative);
        positiveButton.setText(R.string.rateme_positive);
        neutralButton.setText(R.string.rateme_neutral);

        prefs = getSharedPreferences("RateMeDialog", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        int shown = prefs.getInt("shown", 0);

        positiveButton.setVisibility(View.VISIBLE);
        neutralButton.setVisibility(View.VISIBLE);

        if (shown < negativeHideCount) {
            negativeButton.setVisibility(View.GONE);
        }

        prefsEditor.putInt("shown", shown + 1);
        prefsEditor.commit();
    }

    protected void rateApp() {
        // A "next" of -1 makes maybeShow stop counting and showing.
        prefsEditor.putInt("next", -1);
        Uri url = Uri.parse(String.format("market://details?id=%s",
                getPackageName()));

        startActivity(new Intent(Intent.ACTION_VIEW, url));
        prefsEditor.commit();
        finish();
    }

    public void onNegativeClick(View v) {
        prefsEditor.putInt("next", -1);
        prefsEditor.commit();
        finish();
    }

    public void onNeutralClick(View v) {
        // Example: with events at 10, next becomes 20, so the prompt returns after ten more
        // events.
        prefsEditor.putInt("next", prefs.getInt("events", 0) + neutralDelay);
        prefsEditor.commit();
        finish();
    }
}
