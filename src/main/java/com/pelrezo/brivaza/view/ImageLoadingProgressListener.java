/*
 * Ties one PanoramaItemView's spinner to image loader callbacks: the spinner is shown when a load
 * starts and hidden when the load completes, fails or is cancelled. It writes the owner's
 * package-private spinner field directly, so the owner must have bound that view before any load
 * begins.
 */
package com.pelrezo.brivaza.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadingProgressListener implements ImageLoadingListener{
    final PanoramaItemView owner;
    ImageLoadingProgressListener(PanoramaItemView owner){
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        owner.spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.spinner.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.spinner.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        owner.spinner.setVisibility(View.GONE);
    }
}
