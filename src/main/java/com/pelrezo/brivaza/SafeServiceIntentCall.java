package com.pelrezo.brivaza;

import android.content.Intent;
import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceIntentCall implements Runnable {
    PanoramaService_ service;
    /**
     * Captured at construction, so the call uses the intent as it was when queued.
     */
    Intent intent;

    SafeServiceIntentCall(PanoramaService_ service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    public void run() {
        try {
            // Only RuntimeException is caught. The runnable completes normally, and the failure is
            // visible only in the log.
            service.superCreateProjectFromImages(intent);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
