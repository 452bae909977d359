package com.pelrezo.brivaza;

import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceFlagCall implements Runnable {
    PanoramaService_ service;
    /**
     * Fixed at construction, so a later change in the caller's state is not seen.
     */
    boolean flag;

    SafeServiceFlagCall(PanoramaService_ service, boolean flag) {
        this.service = service;
        this.flag = flag;
    }

    public void run() {
        try {
            // Only RuntimeException is caught; Errors still escape.
            service.superBroadcastResult(flag);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
