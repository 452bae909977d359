/*
 * A LinearLayout with a width limit read from the MaxWidthLinearLayout styleable; onMeasure lowers
 * the parent's AT_MOST width bound to that limit before normal measuring.
 */
package com.pelrezo.brivaza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelrezo.brivaza.Styleable;

public class MaxWidthLinearLayout extends LinearLayout {

    /**
     * Stays Integer.MAX_VALUE, meaning no cap, with the one-argument constructor or when the
     * attribute is absent.
     */
    private int maxWidth = Integer.MAX_VALUE;

    public MaxWidthLinearLayout(Context context) {
        super(context);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = getContext().obtainStyledAttributes(attrs,
                Styleable.MaxWidthLinearLayout);
        maxWidth = ta.getDimensionPixelSize(0,
                Integer.MAX_VALUE);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);

        // Only an AT_MOST width is capped to maxWidth
        if(specMode == MeasureSpec.AT_MOST){
            // Example: parent allows AT_MOST 1080 px and maxWidth is 600, giving AT_MOST 600; with
            // maxWidth 1200 the bound stays 1080. EXACTLY and UNSPECIFIED specs pass through
            // unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(specSize, maxWidth),
                    specMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
