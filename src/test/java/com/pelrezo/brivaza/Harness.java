package com.pelrezo.brivaza;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Joins the app's parts as the device would: binding PanoramaService_ reaches the real service. */
public final class Harness {
    private static boolean guarded;

    /** Call before a test starts the service. */
    public static synchronized void guardExit() {
        if (guarded) return;
        guarded = true;
        // PanoramaService.stopAndExit ends the process by design; here it must not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().startsWith("com.pelrezo.brivaza.PanoramaService")) {
                        throw new SecurityException("stopAndExit(" + status + ") in a test");
                    }
                }
            }
        });
    }

    /** App.onCreate runs before every test, but ACRA lives outside the sandbox's reset: forget it. */
    public static void forgetCrashReporter() throws ReflectiveOperationException {
        java.lang.reflect.Field application = org.acra.ACRA.class.getDeclaredField("mApplication");
        application.setAccessible(true);
        application.set(null, null);
    }

    public static PanoramaService_ bindableService() {
        guardExit();
        PanoramaService_ service = Robolectric.buildService(PanoramaService_.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanoramaService_.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), PanoramaService_.class), service.onBind(intent));
        return service;
    }
}
