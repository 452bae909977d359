package com.pelrezo.brivaza;

import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceCall implements Runnable {
    PanoramaService_ service;

    SafeServiceCall(PanoramaService_ service) {
        this.service = service;
    }

    public void run() {
        try {
            // Only RuntimeException is caught; Errors still propagate to the thread running this.
            service.superStopForegroundService();
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
