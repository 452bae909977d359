package com.pelrezo.brivaza;

import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceStringCall implements Runnable {
    PanoramaService_ service;
    /**
     * Captured when the runnable is built; the value is fixed before the call runs.
     */
    String string;

    SafeServiceStringCall(PanoramaService_ service, String string) {
        this.service = service;
        this.string = string;
    }

    public void run() {
        try {
            // Only RuntimeException is caught; Errors still propagate to the running thread.
            service.superBroadcastError(string);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
