package com.pelrezo.brivaza.ui;

import android.graphics.BitmapRegionDecoder;

class CropDecodeCallback implements com.mbfg.gallery3d.d.c
{
	final CropImage cropImage;

	CropDecodeCallback(CropImage cropImage)
	{
		this.cropImage = cropImage;
	}

	@Override
	public void a(com.mbfg.gallery3d.d.b future)
	{
		BitmapRegionDecoder decoder;
		cropImage.loadLargeBitmapTask = null;
		decoder = (BitmapRegionDecoder) future.f();
		// When future.b() is true, the decoder is recycled here instead of being delivered, which
		// frees its native memory.
		if (future.b())
		{
			if (decoder != null)
			{
				decoder.recycle();
			}
		}
		else
		{
			cropImage.handler.sendMessage(cropImage.handler.obtainMessage(1, decoder));
		}
	}
}
