/*
 * Receives a share of several items, hands the intent to the panorama service, then opens the main
 * screen and closes itself. forwardToService copies the incoming intent, so its extras are kept,
 * replaces the action with "ACTION_NEW" and targets the service class explicitly.
 */
package com.pelrezo.brivaza.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.pelrezo.brivaza.PanoramaService_;
import com.pelrezo.brivaza.R;

import java.util.ArrayList;

public class SendMultipleHandler extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty);

        Intent intent = this.getIntent();

        // A missing intent or stream list is only logged, and the main screen still opens.
        try {
            forwardToService(this, intent);
        } catch (IllegalArgumentException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        Intent mainIntent = MainActivity_.builder(this).getIntent();
        startActivity(mainIntent);
        finish();
	}	
	
	/**
	 * Forwards an intent carrying EXTRA_STREAM items to the panorama service.
	 * @throws IllegalArgumentException if the intent or its EXTRA_STREAM is missing
	 */
    static public void forwardToService(Context context, Intent intent) throws IllegalArgumentException {
        if (intent == null) {
            throw new IllegalArgumentException("null intent");
        }

        // An empty list passes this check, and only a missing extra is rejected.
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (uris == null) {
            throw new IllegalArgumentException("no EXTRA_STREAM provided");
        }

        Intent serviceIntent = new Intent(intent);
        // The copied intent keeps the original extras, but the share action is replaced so the
        // service gets "ACTION_NEW".
        serviceIntent.setAction("ACTION_NEW");
        serviceIntent.setClassName(context, PanoramaService_.class.getName());
        context.startService(serviceIntent);
    }
}
