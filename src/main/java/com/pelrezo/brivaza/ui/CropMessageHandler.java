/*
 * A handler built on SynchronizedHandler and tied to the GL root, which turns codes posted by the
 * crop jobs into UI actions. Code 1 delivers a region decoder and code 2 a bitmap. Code 3 finishes
 * with RESULT_OK and the result intent. Code 4 finishes with RESULT_CANCELED and a save-error
 * toast.
 */
package com.pelrezo.brivaza.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.Message;
import android.widget.Toast;

import com.brivaza.gallery3d.ui.GLRoot;
import com.brivaza.gallery3d.ui.SynchronizedHandler;
import com.pelrezo.brivaza.R;

class CropMessageHandler extends SynchronizedHandler
{
	final CropImage cropImage;

	CropMessageHandler(CropImage cropImage, GLRoot root)
	{
		super(root);
		this.cropImage = cropImage;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			// Each case dismisses the progress dialog before acting. A code outside 1 to 4 is
			// ignored.
			case 1:
				cropImage.progressDialog.dismiss();
				cropImage.onBitmapRegionDecoderAvailable( (BitmapRegionDecoder) message.obj);
				break;
			case 2:
				cropImage.progressDialog.dismiss();
				cropImage.onBitmapAvailable( (Bitmap) message.obj);
				break;
			case 3:
				cropImage.progressDialog.dismiss();
				Intent intent = (Intent) message.obj;
				cropImage.setResult(Activity.RESULT_OK, intent);
				cropImage.finish();
				break;
			case 4:
				cropImage.progressDialog.dismiss();
				cropImage.setResult(Activity.RESULT_CANCELED);
				Toast.makeText(cropImage, cropImage.getString(R.string.save_error), Toast.LENGTH_LONG).show();
				cropImage.finish();
				break;
		}
	}
}
