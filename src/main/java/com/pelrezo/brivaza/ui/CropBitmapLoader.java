package com.pelrezo.brivaza.ui;

import android.graphics.Bitmap;

import com.mbfg.gallery3d.c.bq;

class CropBitmapLoader implements com.mbfg.gallery3d.d.v
{
	final CropImage cropImage;
	bq loader;

	public CropBitmapLoader(CropImage cropImage, bq imageMediaItem)
	{
		this.cropImage = cropImage;
	    this.loader = imageMediaItem;
	}

	public Bitmap loadBitmap(com.mbfg.gallery3d.d.w jc)
	{
	    // Returns null when built without an item. CropBitmapCallback may then pass that null on
	    // as message 2.
	    return loader == null ? null : (Bitmap) loader.a(1).b(jc);
	}

    @Override
    public Object b(com.mbfg.gallery3d.d.w jobContext) {
        return loadBitmap(jobContext);
    }
}
