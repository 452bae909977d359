package com.pelrezo.brivaza;

/**
 * Attribute arrays of the app's custom views, as declared in res/values/attrs.xml.
 */
public final class Styleable {
    public static final int[] FontTextView = R.styleable.FontTextView;
    public static final int[] MaxWidthLinearLayout = R.styleable.MaxWidthLinearLayout;
}
