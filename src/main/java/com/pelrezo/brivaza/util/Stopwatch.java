/*
 * Records the elapsed-realtime clock at start and returns itself for chaining.
 */
package com.pelrezo.brivaza.util;

import android.os.SystemClock;

public class Stopwatch {

    private long startTime;

    public Stopwatch start() {
        startTime = SystemClock.elapsedRealtime();
        return this;
    }
}
