/*
 * Base dialog-style activity that keeps its text, icons and optional follow-up intents in fields
 * and pushes them into the views in updateViews. The views and field values are filled in by the
 * DialogActivity_ subclass, which show() starts with matching extras. Each launch method starts
 * its intent if one is set and then always finishes the dialog.
 */
package com.pelrezo.brivaza.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrezo.brivaza.R;

public class DialogActivity extends Activity {
    protected String title;
    protected String message;
    protected int icon;
    protected int titleIcon;
    protected String positiveText;
    protected String negativeText;
    protected String neutralText;

    protected Intent positiveIntent;
    protected Intent negativeIntent;
    protected Intent neutralIntent;

    protected TextView titleView;
    protected TextView messageView;

    protected ImageView iconView;
    protected ImageView titleIconView;

    protected Button positiveButton;
    protected Button negativeButton;
    protected Button neutralButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content view is set, so this runs before
        // the subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    /**
     * Needs every view field assigned first. The positive button is always shown; negative and
     * neutral are hidden when their text is null, and the large icon is hidden when its resource
     * id is 0.
     */
    protected void updateViews() {
        messageView.setText(message);
        if (title != null) {
            titleView.setText(title);
        }
        if (titleIcon != 0) {
            titleIconView.setImageResource(titleIcon);
        } else {
            // set default App icon
            titleIconView.setImageResource(R.drawable.ic_launcher);
        }
        if (icon != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }

        positiveButton.setText(positiveText);
        positiveButton.setVisibility(View.VISIBLE);

        if (negativeText != null) {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (neutralText != null) {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);
        } else {
            neutralButton.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog closes even when no positive intent was supplied.
     */
    protected void launchPositive() {
        if (positiveIntent != null) {
            startActivity(positiveIntent);
        }
        finish();
    }

    protected void launchNegative() {
        if (negativeIntent != null) {
            startActivity(negativeIntent);
        }
        finish();
    }

    protected void launchNeutral() {
        if (neutralIntent != null) {
            startActivity(neutralIntent);
        }
        finish();
    }

    static public void show(final Context context, String title,
            String message, String positiveButton) {
        // An icon of 0 leaves the large icon hidden in updateViews.
        show(context, title, message, positiveButton, 0);
    }

    static public void show(final Context context, String title,
            String message, String positiveButton, int app_icon) {
        // These extra keys are the ones readExtras in DialogActivity_ looks up, so the two must
        // stay in step.
        Intent launcher = DialogActivity_.builder(context).getIntent();
        launcher.putExtra(Intent.EXTRA_TITLE, title);
        launcher.putExtra(Intent.EXTRA_TEXT, message);
        launcher.putExtra("extra_positive_text", positiveButton);
        launcher.putExtra("extra_icon", app_icon);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launcher);
    }
}
