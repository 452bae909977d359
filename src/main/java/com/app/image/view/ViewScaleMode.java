package com.app.image.view;

import android.widget.ImageView;

/**
 * Scale mode which can show whole image or crop it
 */
public enum ViewScaleMode {
	FIT_INSIDE, CROP;

	/** Defines image scale mode for {@link ImageView} according image view parameters */
	public static ViewScaleMode fromView(ImageView imageView) {
		switch (imageView.getScaleType()) {
			case FIT_CENTER:
			case FIT_XY:
			case FIT_START:
			case FIT_END:
			case CENTER_INSIDE:
				return FIT_INSIDE;
			// Any scale type not listed above, such as CENTER, CENTER_CROP or MATRIX, falls through to CROP.
			default:
				return CROP;
		}
	}
}
