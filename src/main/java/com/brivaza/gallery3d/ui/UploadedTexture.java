package com.brivaza.gallery3d.ui;

/**
 * A texture that must be handed to the TextureUploader before it can be drawn.
 */
public abstract class UploadedTexture implements Texture {
	private boolean uploading = true;

	public boolean isUploading() {
		return uploading;
	}

	void onUploaded() {
		uploading = false;
	}
}
