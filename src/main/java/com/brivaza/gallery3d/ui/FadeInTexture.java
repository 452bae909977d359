/*
 * Draws the placeholder color, then the bitmap over it at an alpha that rises from 0 at
 * construction to 1. isAnimating tells a caller whether more frames are needed.
 */
package com.brivaza.gallery3d.ui;

import android.os.SystemClock;

/**
 * Fades a loaded texture in over the placeholder color, for DURATION milliseconds from its creation.
 */
public class FadeInTexture implements Texture {
	static final int DURATION = 180;

	private final int color;
	private final BitmapTexture texture;
	private final long start = SystemClock.uptimeMillis();

	public FadeInTexture(int color, BitmapTexture texture) {
		this.color = color;
		this.texture = texture;
	}

	public boolean isAnimating() {
		return SystemClock.uptimeMillis() - start < DURATION;
	}

	@Override
	public void draw(GLCanvas canvas, int width, int height) {
		// Linear in elapsed time and clamped: 90 ms after creation alpha is 90/180 = 0.50, and
		// from 180 ms on it stays 1.
		float alpha = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION);
		canvas.record(String.format("color #%08x %dx%d", color, width, height));
		canvas.record(String.format("alpha %.2f", alpha));
		texture.draw(canvas, width, height);
	}
}
