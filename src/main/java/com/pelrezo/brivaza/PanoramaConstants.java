/*
 * Holds no members, and being final, it cannot be subclassed.
 */
package com.pelrezo.brivaza;

public final class PanoramaConstants {}
