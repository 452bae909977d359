package com.pelrezo.brivaza;

import android.content.Intent;
import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceStitchCall implements Runnable {
    PanoramaService_ service;
    /**
     * Captured at construction, so the call uses the intent as it was when queued.
     */
    Intent intent;

    SafeServiceStitchCall(PanoramaService_ service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    public void run() {
        try {
            // Only RuntimeException is caught. The failure is only logged, and Errors still
            // propagate.
            service.superStitchExistingProject(intent);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
