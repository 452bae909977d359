package com.pelrezo.brivaza;

import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceIndexPairCall implements Runnable {
    PanoramaService_ service;
    /**
     * Both values are fixed at construction and passed in the same order.
     */
    int index1, index2;

    SafeServiceIndexPairCall(PanoramaService_ service, int index1, int index2) {
        this.service = service;
        this.index1 = index1;
        this.index2 = index2;
    }

    public void run() {
        try {
            // Only RuntimeException is caught; Errors still escape to the running thread.
            service.superShowToast(index1, index2);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
