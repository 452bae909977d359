/*
 * A background thread-pool job for the crop screen that turns the given media item into a
 * thumbnail-sized bitmap.
 */
package com.pelrezo.brivaza.ui;

import android.graphics.Bitmap;

import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.util.JobContext;
import com.mbfg.gallery3d.util.ThreadPool;

class CropBitmapLoader implements ThreadPool.Job
{
	final CropImage cropImage;
	MediaItem item;

	public CropBitmapLoader(CropImage cropImage, MediaItem imageMediaItem)
	{
		this.cropImage = cropImage;
	    this.item = imageMediaItem;
	}

	public Bitmap loadBitmap(JobContext jc)
	{
	    // A null item yields null rather than an exception. Otherwise the item's thumbnail request
	    // runs inline on the same JobContext this job received.
	    return item == null ? null : (Bitmap) item.requestImage(MediaItem.TYPE_THUMBNAIL).run(jc);
	}

    @Override
    public Object run(JobContext jobContext) {
        return loadBitmap(jobContext);
    }
}
