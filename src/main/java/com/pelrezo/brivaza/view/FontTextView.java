/*
 * A TextView that, when built with XML attributes, reads a font asset path from the FontTextView
 * styleable and applies the typeface loaded from the app's assets. The shorter constructors chain
 * to the three-argument one, so a view created in code with no attributes keeps the default
 * typeface.
 */
package com.pelrezo.brivaza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelrezo.brivaza.Styleable;

public class FontTextView  extends TextView{
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Index 0 of the returned array holds the font path; defStyle is passed as the default
            // style attribute.
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    Styleable.FontTextView, defStyle, 0);

            // Asset path of the font to apply
            String fontPath = typedArray.getString(0);

            if (fontPath != null) {

                Typeface typeface = Typeface.createFromAsset(context
                        .getAssets(), fontPath);
                setTypeface(typeface);
            }
            // The TypedArray is recycled whether or not a font path was found.
            typedArray.recycle();
        }
    }
}
