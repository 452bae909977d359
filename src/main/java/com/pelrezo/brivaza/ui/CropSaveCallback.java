package com.pelrezo.brivaza.ui;

import android.content.Intent;

class CropSaveCallback implements com.mbfg.gallery3d.d.c
{
	final CropImage cropImage;

	CropSaveCallback(CropImage cropImage)
	{
		this.cropImage = cropImage;
	}

	@Override
	public void a(com.mbfg.gallery3d.d.b future)
	{
		cropImage.saveTask = null;
		// Nothing is sent when future.b() is true. Otherwise a null intent becomes the save-error
		// message 4.
		if (!future.b())
		{
			Intent intent = (Intent) future.f();
			if (intent != null) cropImage.handler.sendMessage(cropImage.handler.obtainMessage(3, intent));
			else cropImage.handler.sendEmptyMessage(4);
		}
	}
}
