/*
 * Wraps a power wake lock, and a Wi-Fi lock when one is set, with acquire and release that check
 * isHeld first. Repeated calls therefore don't stack acquisitions or release locks that aren't
 * held.
 */
package com.pelrezo.brivaza.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

public class WakeLocker {

    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;

    public WakeLocker(Context context, int level) {
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The level is passed through as the wake lock flags, and the package name serves as the
        // lock's tag.
        wakeLock = pm.newWakeLock(level, context.getPackageName());
    }

    public void acquire() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public void release() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
