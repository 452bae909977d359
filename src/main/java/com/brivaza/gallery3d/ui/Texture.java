package com.brivaza.gallery3d.ui;

/**
 * Something a slot can show, drawn into a width by height box.
 */
public interface Texture {
	void draw(GLCanvas canvas, int width, int height);
}
