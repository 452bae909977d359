/*
 * A package-private class with no fields and no methods.
 */
package com.pelrezo.brivaza.ui;

class EmptyHolder {
}
