/*
 * Reads /proc/meminfo into an array of four values, one per key in MEMINFO_KEYS, converted to
 * bytes using the unit suffix on each line. readMemInfo refills the array and returns this, so
 * calls can chain into the getters. A read or parse failure stops reading and leaves every key not
 * yet matched at zero.
 */
package com.pelrezo.brivaza.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

public final class MemInfo {
    /**
     * Multipliers are 1024, 1024² and 1024³; MemUnit.parseUnit tests these suffixes in this order.
     */
    static final MemUnit[] UNITS = {
            new MemUnit("KB", 0x400L),
            new MemUnit("MB", 0x100000L),
            new MemUnit("GB", 0x40000000L)
    };
    /**
     * Fallback when a line has no known suffix: the number is taken as bytes.
     */
    static final MemUnit BYTE_UNIT = new MemUnit("", 1L);
    // The MEM_XXX values must be kept in sync with the MEMINFO_KEYS values
    private static final int MEM_TOTAL = 0;
    private static final int MEM_FREE = MEM_TOTAL + 1;
    private static final int BUFFERS = MEM_FREE + 1;
    private static final int CACHED = BUFFERS + 1;

    // Same indices as corresponding MEM_XXX values
    private static final String[] MEMINFO_KEYS = {
            "MemTotal:",
            "MemFree:",
            "Buffers:",
            "Cached:"
    };

    private long[] values = new long[MEMINFO_KEYS.length];

    /**
     * Bytes from the last readMemInfo; zero before any read.
     */
    public long getMemFree() {
        return values[MEM_FREE];
    }

    public long getCached() {
        return values[CACHED];
    }

    public synchronized MemInfo readMemInfo() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            // Cleared first so a key missing from the file reads as zero instead of a stale value.
            Arrays.fill(values, 0L);
            while ((line = reader.readLine()) != null) {
                for (int i = 0; i < MEMINFO_KEYS.length; ++i) {
                    if (line.startsWith(MEMINFO_KEYS[i])) {
                        // For "MemTotal:    2048 kB" the rest is "2048 kB", the unit is KB, the
                        // amount text is "2048", and the stored value is 2048 × 1024 = 2097152.
                        String rest = line.substring(MEMINFO_KEYS[i].length()).trim();
                        MemUnit unit = MemUnit.parseUnit(rest);
                        String amountTxt = rest.substring(0, rest.length() - unit.suffix.length()).trim();
                        try {
                            long amount = Long.parseLong(amountTxt);
                            values[i] = amount * unit.multiplier;
                            break;
                        } catch (NumberFormatException e) {
                            // This IOException is caught below, which ends the loop with only the
                            // values parsed so far.
                            throw new IOException("Failed to parse: '" + amountTxt + "' out of '" + line + "'");
                        }
                    }
                }
            }
        } catch (IOException e) {
            // no-op
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // no-op
                }
            }
        }  return this;
    }



}
