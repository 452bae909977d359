/*
 * Shows a bitmap in an ImageView and fades it in from transparent to opaque over the configured
 * duration, easing out as it ends, then returns the same bitmap.
 */
package com.app.image.display;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class FadeDisplayer implements BitmapDisplayer {
	
	private int durationMs;

	public FadeDisplayer(int durationMs) {
		this.durationMs = durationMs;
	}

	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView) {
		// The bitmap is set before the animation starts, so the fade reveals the new image rather
		// than the old one.
		imageView.setImageBitmap(bitmap);

		AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
		fadeImage.setDuration(durationMs);
		fadeImage.setInterpolator(new DecelerateInterpolator());
		imageView.startAnimation(fadeImage);

		return bitmap;
	}

}
