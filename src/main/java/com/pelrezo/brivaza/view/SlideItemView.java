/*
 * Base slide with image, title and subtitle views that a subclass such as InflatedSlideView must
 * bind; the setters forward text to those views and getImageView exposes the image for callers to
 * fill.
 */
package com.pelrezo.brivaza.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlideItemView extends LinearLayout {
    protected ImageView imageView;
    protected TextView titleView;
    protected TextView subTitleView;

    public SlideItemView(Context context) {
        super(context);
    }


    public ImageView getImageView() {
        return imageView;
    }

    public void setTitle(String aTitle) {
        titleView.setText(aTitle);
    }

    public void setSubTitle(String aSubTitle) {
        subTitleView.setText(aSubTitle);
    }
}
