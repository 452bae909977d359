package com.pelrezo.brivaza.ui;

import android.graphics.BitmapRegionDecoder;

import com.mbfg.gallery3d.c.bq;

class RegionDecoderLoader implements com.mbfg.gallery3d.d.v
{
    final CropImage cropImage;
	bq loader;

	public RegionDecoderLoader(CropImage cropImage, bq imageMediaItem)
	{
		this.cropImage = cropImage;
	    this.loader = imageMediaItem;
	}

	public BitmapRegionDecoder loadRegionDecoder(com.mbfg.gallery3d.d.w jc)
	{
	    // Returns null when built without an item. CropDecodeCallback may then pass that null on
	    // as message 1.
	    return loader == null ? null : (BitmapRegionDecoder) loader.b().b(jc);
	}

    @Override
    public Object b(com.mbfg.gallery3d.d.w jobContext) {
        return loadRegionDecoder(jobContext);
    }
}
