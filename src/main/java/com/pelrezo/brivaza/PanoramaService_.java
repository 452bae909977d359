package com.pelrezo.brivaza;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;

/**
 * UI and notification methods are posted to a Handler; the two stitching methods are passed to
 * com.a.a.a.a_2.a instead of running inline.
 */
public final class PanoramaService_
 extends PanoramaService {
   
    /**
     * Bound to the looper of the thread that constructs the service, which is the main thread.
     */
    private Handler handler_ = new Handler();
    
    
    private void initNotificationManager() {
        notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so the base class can use it from the start.
        initNotificationManager();
        super.onCreate();
    }

    @Override
    public void stopForegroundService() {
        // Posted, so the change happens after the caller returns, in posting order.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.stopForegroundService();
            }
        }
        );
    }

    @Override
    public void broadcastProgress(final String filePath) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.broadcastProgress(filePath);
            }
        }
        );
    }

    @Override
    public void broadcastResult(final boolean ok) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.broadcastResult(ok);
            }
        }
        );
    }

    @Override
    public void stopAndExit(final int code) {
        // Posted after broadcastResult on failure paths, so clients are notified before the
        // process exits.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.stopAndExit(code);
            }
        }
        );
    }

    @Override
    public void showNotification(final Notification notification) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.showNotification(notification);
            }
        }
        );
    }

    @Override
    public void showToast(final int msgResource, final int duration) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.showToast(msgResource, duration);
            }
        }
        );
    }

    @Override
    public void broadcastError(final String msg) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.broadcastError(msg);
            }
        }
        );
    }

    @Override
    public void stitchExistingProject(final Intent intent) {
        com.a.a.a.a_2.a(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.stitchExistingProject(intent);
            }
        }
        );
    }

    @Override
    public void createProjectFromImages(final Intent intent) {
        com.a.a.a.a_2.a(new Runnable() {
            @Override
            public void run() {
                PanoramaService_.super.createProjectFromImages(intent);
            }
        }
        );
    }

}
