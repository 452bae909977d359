package com.pelrezo.brivaza.ui;

import android.content.Intent;

import com.mbfg.gallery3d.util.Future;
import com.mbfg.gallery3d.util.FutureListener;

class CropSaveCallback implements FutureListener
{
	final CropImage cropImage;

	CropSaveCallback(CropImage cropImage)
	{
		this.cropImage = cropImage;
	}

	@Override
	public void onFutureDone(Future future)
	{
		cropImage.saveTask = null;
		// Nothing is sent when the future is cancelled. Otherwise a null intent becomes the save-error
		// message 4.
		if (!future.isCancelled())
		{
			Intent intent = (Intent) future.get();
			if (intent != null) cropImage.handler.sendMessage(cropImage.handler.obtainMessage(3, intent));
			else cropImage.handler.sendEmptyMessage(4);
		}
	}
}
