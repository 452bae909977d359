/*
 * A background thread-pool job that obtains a BitmapRegionDecoder for the media item's large
 * image, so parts of it can be decoded on request.
 */
package com.pelrezo.brivaza.ui;

import android.graphics.BitmapRegionDecoder;

import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.util.JobContext;
import com.mbfg.gallery3d.util.ThreadPool;

class RegionDecoderLoader implements ThreadPool.Job
{
    final CropImage cropImage;
	MediaItem item;

	public RegionDecoderLoader(CropImage cropImage, MediaItem imageMediaItem)
	{
		this.cropImage = cropImage;
	    this.item = imageMediaItem;
	}

	public BitmapRegionDecoder loadRegionDecoder(JobContext jc)
	{
	    // A null item yields null. Otherwise the large-image request runs inline on the same
	    // JobContext this job received.
	    return item == null ? null : (BitmapRegionDecoder) item.requestLargeImage().run(jc);
	}

    @Override
    public Object run(JobContext jobContext) {
        return loadRegionDecoder(jobContext);
    }
}
