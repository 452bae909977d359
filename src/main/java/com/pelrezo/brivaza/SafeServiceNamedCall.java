package com.pelrezo.brivaza;

import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceNamedCall implements Runnable {
    PanoramaService_ service;
    /**
     * Fixed at construction, so the call gets the name current when queued.
     */
    String name;

    SafeServiceNamedCall(PanoramaService_ service, String name) {
        this.service = service;
        this.name = name;
    }

    public void run() {
        try {
            // Only RuntimeException is caught; Errors still escape.
            service.superBroadcastProgress(name);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
