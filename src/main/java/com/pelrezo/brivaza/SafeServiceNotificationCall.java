/*
 * Captures a notification for the service's superShowNotification so that the call can be run
 * later as a Runnable.
 */
package com.pelrezo.brivaza;

import android.app.Notification;
import android.util.Log;

// Runs a service call, logging any runtime exception instead of letting it propagate
class SafeServiceNotificationCall implements Runnable {
    PanoramaService_ service;
    Notification notification;

    SafeServiceNotificationCall(PanoramaService_ service, Notification notification) {
        this.service = service;
        this.notification = notification;
    }

    public void run() {
        try {
            // Passes the same notification given at construction, unchanged.
            service.superShowNotification(notification);
        } catch (RuntimeException exc) {
            Log.e("PanoramaService_", "A runtime exception was thrown while executing code in a runnable", exc);
        }
    }
}
