package com.bramerel.gallery3d;

/**
 * Wrapper class for attributes.
 */
public final class Attributes {
}
