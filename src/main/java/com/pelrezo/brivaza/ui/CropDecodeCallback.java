package com.pelrezo.brivaza.ui;

import android.graphics.BitmapRegionDecoder;

import com.mbfg.gallery3d.util.Future;
import com.mbfg.gallery3d.util.FutureListener;

class CropDecodeCallback implements FutureListener
{
	final CropImage cropImage;

	CropDecodeCallback(CropImage cropImage)
	{
		this.cropImage = cropImage;
	}

	@Override
	public void onFutureDone(Future future)
	{
		BitmapRegionDecoder decoder;
		cropImage.loadLargeBitmapTask = null;
		decoder = (BitmapRegionDecoder) future.get();
		// When the future is cancelled, the decoder is recycled here instead of being delivered, which
		// frees its native memory.
		if (future.isCancelled())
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
