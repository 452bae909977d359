/*
 * Base for a progress panel with a title, a subtitle and a progress bar whose fields a subclass
 * fills; its setters forward to those views and fail if they are still unbound. It consumes every
 * touch so input does not reach views behind it.
 */
package com.pelrezo.brivaza.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressView extends LinearLayout {

    protected TextView titleView;
    protected TextView subTitleView;
    protected ProgressBar progressBar;

    public ProgressView(Context context) {
        super(context);
    }

    public void setTitle(String aTitle) {
        titleView.setText(aTitle);
    }

    public void setSubTitle(String aMessage) {
        subTitleView.setText(aMessage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture for this view.
        return true;
    }

    /**
     * Update progress bar
     */
    public void setProgress(int aProgress) {
        progressBar.setProgress(aProgress);
    }

    public void setIndeterminate(boolean aIndeterminate) {
        progressBar.setIndeterminate(aIndeterminate);
    }

    public void setMax(int aMax) {
        progressBar.setMax(aMax);
        // A max of 0 or less leaves the indeterminate state as it was; a positive max switches to
        // determinate so progress shows.
        if (aMax > 0) {
            setIndeterminate(false);
        }
    }
}
