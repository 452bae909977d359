package com.app.image.view;

import android.graphics.Bitmap;

/**
 * Implementation of {@link ImageLoadingListener} without actions.
 *  
 */
public class EmptyImageListener implements ImageLoadingListener {

	/**
	 * All four callbacks are left empty, so this can be passed wherever a listener is required but
	 * no reaction to loading events is wanted.
	 */
	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onLoadingFailed(FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled() {
	}
}
