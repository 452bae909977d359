package com.pelrezo.brivaza.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Shows the owner's spinner while a thumbnail loads; complete, failed and cancelled all hide it.
 * The owner's spinner must be bound first.
 */
class ImageLoadingProgressListener implements ImageLoadingListener{
    final PanoramaItemView owner;
    ImageLoadingProgressListener(PanoramaItemView owner){
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted() {
        owner.spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(FailReason failReason) {
        owner.spinner.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(Bitmap loadedImage) {
        owner.spinner.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled() {
        owner.spinner.setVisibility(View.GONE);
    }
}
