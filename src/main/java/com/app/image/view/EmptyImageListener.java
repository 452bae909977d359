/*
 * Gives each of the four shown ImageLoadingListener callbacks an empty body, so loading events are
 * ignored. It can be passed wherever a listener is required, or extended to override only the
 * callbacks a caller needs.
 */
package com.app.image.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Implementation of {@link ImageLoadingListener} without actions.
 *  
 */
public class EmptyImageListener implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
