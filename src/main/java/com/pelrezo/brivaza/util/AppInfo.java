/*
 * Static lookups of app metadata from a Context. getAppName reads the app_name string resource,
 * while getApplicationName uses the label the package manager loads, so the two can differ.
 */
package com.pelrezo.brivaza.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelrezo.brivaza.R;

/**
 * The app's name and version as the package manager and resources give them.
 */
public class AppInfo {
    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    public static String getApplicationName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, when the package manager doesn't know this package.
            return "";
        }
    }
}
