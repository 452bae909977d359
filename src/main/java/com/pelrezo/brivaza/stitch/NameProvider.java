/*
 * Declares a single method that returns a name as a string.
 */
package com.pelrezo.brivaza.stitch;

public interface NameProvider {
    String getName();
}
