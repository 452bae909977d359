package com.pelrezo.brivaza.util;

import java.io.File;

public class CpuCounter {

    private static int cpuCount = 0;

    /**
     * The count is cached in a static field, with 0 meaning not computed yet. A directory with no
     * matching entries is therefore counted again on every call.
     */
    public static int getCpuCount() {
        if (cpuCount != 0) {
            return cpuCount;
        }
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFileFilter());
            cpuCount = files.length;
        } catch(Exception e) {
            // Used when listing fails, including when listFiles returns null.
            cpuCount = Runtime.getRuntime().availableProcessors();
        }
        return cpuCount;
    }
}
