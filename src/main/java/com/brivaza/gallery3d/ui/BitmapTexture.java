/*
 * Wraps a decoded bitmap as an UploadedTexture; drawing records the bitmap's own size and the box
 * it fills, such as "bitmap 256x192 in 120x120".
 */
package com.brivaza.gallery3d.ui;

import android.graphics.Bitmap;

/**
 * A loaded tile bitmap as a texture.
 */
public class BitmapTexture extends UploadedTexture {
	private final Bitmap bitmap;

	public BitmapTexture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void draw(GLCanvas canvas, int width, int height) {
		canvas.record(String.format("bitmap %dx%d in %dx%d", bitmap.getWidth(), bitmap.getHeight(), width, height));
	}
}
