/*
 * Subclass that sends the service's methods to other threads through small runnables that call
 * back into the matching super methods, which run PanoramaService's own code. The base class calls
 * these methods virtually, so calls made from inside the stitching code also go through the
 * posting. The notification manager is fetched before super.onCreate.
 */
package com.pelrezo.brivaza;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;

import com.googlecode.androidannotations.api.BackgroundExecutor;

/**
 * UI and notification methods are posted to a Handler; the two stitching methods are passed to
 * BackgroundExecutor instead of running inline.
 */
public final class PanoramaService_
 extends PanoramaService {
   
    /**
     * Bound to the looper of the thread that constructs the service, so posted runnables run
     * there.
     */
    private Handler handler_ = new Handler();
    
    
    private void initNotificationManager() {
        notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    }

    @Override
    public void onCreate() {
        // Runs first so notificationManager is set before any base-class code that uses it.
        initNotificationManager();
        super.onCreate();
    }

    @Override
    public void stopForegroundService() {
        handler_.post(new SafeServiceCall(this));
    }

    @Override
    public void broadcastProgress(final String filePath) {
        handler_.post(new SafeServiceNamedCall(this, filePath));
    }

    @Override
    public void broadcastResult(final boolean ok) {
        handler_.post(new SafeServiceFlagCall(this, ok));
    }

    @Override
    public void stopAndExit(final int code) {
        // Posted like broadcastResult, so System.exit runs after work posted earlier to the same
        // handler.
        handler_.post(new SafeServiceIndexCall(this, code));
    }

    @Override
    public void showNotification(final Notification notification) {
        handler_.post(new SafeServiceNotificationCall(this, notification));
    }

    @Override
    public void showToast(final int msgResource, final int duration) {
        handler_.post(new SafeServiceIndexPairCall(this, msgResource, duration));
    }

    @Override
    public void broadcastError(final String msg) {
        handler_.post(new SafeServiceStringCall(this, msg));
    }

    @Override
    public void stitchExistingProject(final Intent intent) {
        // Because the base createProjectFromImages calls stitchExistingProject virtually, the
        // chained stitch is queued as a separate background task rather than run inline.
        BackgroundExecutor.execute(new SafeServiceStitchCall(this, intent));
    }

    @Override
    public void createProjectFromImages(final Intent intent) {
        BackgroundExecutor.execute(new SafeServiceIntentCall(this, intent));
    }

    // Run by the posted and background runnables: the base implementations, not the overrides.
    void superStopForegroundService() {
        super.stopForegroundService();
    }

    void superBroadcastProgress(String filePath) {
        super.broadcastProgress(filePath);
    }

    void superBroadcastResult(boolean ok) {
        super.broadcastResult(ok);
    }

    void superStopAndExit(int code) {
        super.stopAndExit(code);
    }

    void superShowNotification(Notification notification) {
        super.showNotification(notification);
    }

    void superShowToast(int msgResource, int duration) {
        super.showToast(msgResource, duration);
    }

    void superBroadcastError(String msg) {
        super.broadcastError(msg);
    }

    void superStitchExistingProject(Intent intent) {
        super.stitchExistingProject(intent);
    }

    void superCreateProjectFromImages(Intent intent) {
        super.createProjectFromImages(intent);
    }
}
