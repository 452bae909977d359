package com.pelrezo.brivaza;

import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceIndexCall implements Runnable {
    PanoramaService_ service;
    /**
     * Fixed at construction, so the call receives the value current when queued.
     */
    int index;

    SafeServiceIndexCall(PanoramaService_ service, int index) {
        this.service = service;
        this.index = index;
    }

    public void run() {
        try {
            // Only RuntimeException is caught; Errors still escape.
            service.superStopAndExit(index);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
