package com.brivaza.gallery3d.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the texture uploader: with no GL to upload to, a texture counts as uploaded when it
 * is handed over; foreground (visible) and background textures are kept apart for reading back.
 */
public class TextureUploader {
	final List<UploadedTexture> foreground = new ArrayList<UploadedTexture>();
	final List<UploadedTexture> background = new ArrayList<UploadedTexture>();

	public void addFgTexture(UploadedTexture texture) {
		foreground.add(texture);
		texture.onUploaded();
	}

	public void addBgTexture(UploadedTexture texture) {
		background.add(texture);
		texture.onUploaded();
	}
}
