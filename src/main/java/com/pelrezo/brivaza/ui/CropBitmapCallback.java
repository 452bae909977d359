package com.pelrezo.brivaza.ui;

import android.graphics.Bitmap;

import com.mbfg.gallery3d.util.Future;
import com.mbfg.gallery3d.util.FutureListener;

class CropBitmapCallback implements FutureListener
{
	final CropImage cropImage;

	CropBitmapCallback(CropImage cropImage)
	{
		this.cropImage = cropImage;
	}

	@Override
	public void onFutureDone(Future future)
	{
		Bitmap bitmap;
		cropImage.loadBitmapTask = null;
		bitmap = (Bitmap) future.get();
		// When the future is cancelled, the bitmap is recycled instead of being sent as message 2.
		if (future.isCancelled())
		{
			if (bitmap != null)
			{
				bitmap.recycle();
			}
		}
		else
		{
			cropImage.handler.sendMessage(cropImage.handler.obtainMessage(2, bitmap));
		}
	}
}
