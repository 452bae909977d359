package com.pelrezo.brivaza.ui;

import android.graphics.Bitmap;

class CropBitmapCallback implements com.mbfg.gallery3d.d.c
{
	final CropImage cropImage;

	CropBitmapCallback(CropImage cropImage)
	{
		this.cropImage = cropImage;
	}

	@Override
	public void a(com.mbfg.gallery3d.d.b future)
	{
		Bitmap bitmap;
		cropImage.loadBitmapTask = null;
		bitmap = (Bitmap) future.f();
		// When future.b() is true, the bitmap is recycled instead of being sent as message 2.
		if (future.b())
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
