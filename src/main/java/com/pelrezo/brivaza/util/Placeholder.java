/*
 * Empty package-private class with no members or behaviour.
 */
package com.pelrezo.brivaza.util;

class Placeholder {
}
