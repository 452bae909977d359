/*
 * Pairs a unit suffix with its byte multiplier.
 */
package com.pelrezo.brivaza.util;

class MemUnit {
    final String suffix;
    final long multiplier;

    MemUnit(String suffix, long multiplier) {
        this.suffix = suffix;
        this.multiplier = multiplier;
    }

    /**
     * Returns the first of MemInfo.UNITS whose suffix ends the string, ignoring case, e.g. "512
     * kB" gives KB; otherwise it returns bytes.
     */
    static MemUnit parseUnit(String str) {
        for (MemUnit unit : MemInfo.UNITS) {
            if (str.substring(str.length() - unit.suffix.length()).equalsIgnoreCase(unit.suffix)) {
                return unit;
            }
        }
        return MemInfo.BYTE_UNIT;
    }
}
