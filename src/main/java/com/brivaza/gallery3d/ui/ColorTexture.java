package com.brivaza.gallery3d.ui;

/**
 * A solid color, such as the placeholder of a slot whose bitmap is not loaded yet.
 */
public class ColorTexture implements Texture {
	private final int color;
	private int width;
	private int height;

	public ColorTexture(int color) {
		this.color = color;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void draw(GLCanvas canvas, int width, int height) {
		canvas.record(String.format("color #%08x %dx%d", color, width, height));
	}
}
