/*
 * Handles a license-check failure broadcast. It shows a dialog explaining the failure, reports a
 * false result through the service, and then stops the service. The steps run in that order:
 * dialog first, then the result, then the exit.
 */
package com.pelrezo.brivaza;

import android.content.Context;
import android.content.Intent;

import com.pelrezo.brivaza.ui.DialogActivity_;

class LicenseFailureReceiver extends LicenseReceiver {
    PanoramaService service;

    LicenseFailureReceiver(PanoramaService service) {
        this.service = service;
    }

    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("android.intent.extra.TEXT");

        Intent dialogIntent = DialogActivity_.builder(service).getIntent();

        // A missing reason adds nothing to the message; a reason of "timeout" would append "
        // (timeout)".
        reason = reason == null ? "" : " (" + reason + ")";

        dialogIntent.putExtra("android.intent.extra.TITLE", R.string.app_name);
        dialogIntent.putExtra("android.intent.extra.TEXT", service.getString(R.string.license_check_failed) + reason);
        // This uses the same key as the earlier title put, so this string is the title value the
        // dialog receives.
        dialogIntent.putExtra("android.intent.extra.TITLE", service.getString(R.string.license_check_failed_title));
        dialogIntent.putExtra("extra_icon", R.drawable.lock);
        dialogIntent.putExtra("extra_positive_text", service.getString(android.R.string.ok));

        // NEW_TASK is required because the activity is started from a service context rather than
        // from an activity.
        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(dialogIntent);

        service.broadcastResult(false);

        service.stopAndExit(0);
    }
}
