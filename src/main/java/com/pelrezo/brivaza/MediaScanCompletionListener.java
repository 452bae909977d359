/*
 * Once the media scanner finishes a file, it stores the scanned media URI on the panorama record
 * for the given content URI, saves the record, and then stops the service.
 */
package com.pelrezo.brivaza;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.pelrezo.brivaza.provider.PanoramaRecord;

class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    PanoramaService service;
    PanoramaRecord updater;

    MediaScanCompletionListener(PanoramaService service, Uri contentUri) {
        this.service = service;
        updater = new PanoramaRecord(contentUri);
    }

    public void onScanCompleted(String unused, Uri url) {
        updater.setMediaUri(url);
        updater.save(service.getContentResolver());
        service.stopAndExit(0);
    }
}
