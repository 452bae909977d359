package com.pelrezo.brivaza;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Joins the app's parts as the device would: binding PanoramaService_ reaches the real service. */
public final class Harness {
    public static PanoramaService_ bindableService() {
        PanoramaService_ service = Robolectric.buildService(PanoramaService_.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanoramaService_.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), PanoramaService_.class), service.onBind(intent));
        return service;
    }
}
