/*
 * Storage helpers: human-readable size text, recursive deletion, a check of external storage
 * state, and a cache directory that prefers external storage and falls back to internal.
 */
package com.pelrezo.brivaza.util;

import android.os.Environment;

import com.pelrezo.brivaza.App;

import java.io.File;

public class StorageUtils {

    public static String formatSize(long size) {
        String formatted;

        // Thresholds are decimal but divisors are binary, e.g. 1500 bytes prints as 1.5KB and
        // 999999 bytes as 976.6KB.
        if (size < 1000L) {
            formatted = String.format("%dB", (int) size);
        } else if (size < 1E6) {
            formatted = String.format("%.1fKB", size / 1024.0F);
        } else if (size < 1E9) {
            formatted = String.format("%.1fMB", size / 1048576.0F);
        } else {
            formatted = String.format("%.1fGB", size / 1073741824.0F);
        }
        return formatted;
    }

    public static boolean deleteRecursive(File path) {
        if (path.isDirectory()) {
            // Children are deleted first because a directory must be empty to delete; the result
            // reports only the top-level delete.
            for (File file : path.listFiles()) {
                deleteRecursive(file);
            }
        }
        return path.delete();
    }


    // A read-only mount yields acceptReadOnly.
    public static boolean isExternalStorageAvailable(boolean acceptReadOnly) {
        boolean available = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            available = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            available = acceptReadOnly;
        }
        return available;
    }

    public static File getCacheDirectory() {
        File cacheDir = null;
        // Passing false requires a writable mount; if no external directory results, the internal
        // cache is used.
        if (isExternalStorageAvailable(false)) {
            cacheDir = App.getAppContext().getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = App.getAppContext().getCacheDir();
        }
        return cacheDir;
    }


}
