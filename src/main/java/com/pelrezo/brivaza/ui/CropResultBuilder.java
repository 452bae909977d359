/*
 * A background job that builds the crop result Intent from the chosen rectangle and the caller's
 * extras. It rounds the rectangle to integer bounds. It may then write the region to an
 * EXTRA_OUTPUT uri, attach the decoded bitmap as "data", and set it as wallpaper. When none of
 * these produced output, it saves the bitmap itself.
 */
package com.pelrezo.brivaza.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mbfg.gallery3d.util.JobContext;
import com.mbfg.gallery3d.util.ThreadPool;

import java.io.FileNotFoundException;

class CropResultBuilder implements ThreadPool.Job
{
	final CropImage cropImage;
	private final RectF cropRect;

	public CropResultBuilder(CropImage cropImage, RectF cropRect)
	{
		this.cropImage = cropImage;
	    this.cropRect = cropRect;
	}

	public Intent buildResult(JobContext jc)
	{
	    RectF cropRect = this.cropRect;
	    Bundle myExtras = cropImage.getIntent().getExtras();
	    // Each edge is rounded on its own, so left 10.4 and right 99.6 become 10 and 100.
	    Rect bounds = new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom));
	    Intent intent = new Intent();
	    intent.putExtra("cropped-rect", bounds);
	    boolean outputted = false;
	    Bitmap bitmap = null;
	    if (myExtras != null)
	    {
	        Uri outUri = myExtras.getParcelable(MediaStore.EXTRA_OUTPUT);
	        if (outUri != null)
	        {
	            // Each step checks jc.isCancelled() first and returns null when it is true. A null result
	            // can surface as save-error message 4.
	            if (jc.isCancelled()) return null;
	            try
	            {
	                // Any nonzero status from writeCroppedRegion ends the job with null, and so
	                // does a missing output file.
	                if (0 != CropImage.writeCroppedRegion(cropImage.getContentResolver(), cropImage.sourceItem, outUri, bounds))
	                {
	                    return null;
	                }
	                outputted = true;
	            }
	            catch (FileNotFoundException e)
	            {
	                return null;
	            }
	        }

	        if (myExtras.getBoolean("return-data", false))
	        {
	            if (jc.isCancelled()) return null;
	            bitmap = cropImage.decodeCroppedRegion(bounds);
	            intent.putExtra("data", bitmap);
	            outputted = true;
	        }

	        if (myExtras.getBoolean("set-as-wallpaper", false))
	        {
	            if (jc.isCancelled()) return null;
	            // A bitmap already decoded for return-data is reused, so the region is not decoded
	            // twice.
	            if (bitmap == null) bitmap = cropImage.decodeCroppedRegion(bounds);
	            if (cropImage.setAsWallpaper(jc, bitmap))
	            {
	                outputted = true;
	            }
	            else
	            {
	                return null;
	            }
	        }
	    }

	    // This branch is also reached when the extras are null. The bitmap is then saved, and its
	    // uri becomes the intent data if one is returned. A null uri still returns the intent,
	    // with the bounds only.
	    if (!outputted)
	    {
	        if (jc.isCancelled()) return null;
	        if (bitmap == null) bitmap = cropImage.decodeCroppedRegion(bounds);
	        Uri saveUri = cropImage.saveBitmap(jc, bitmap);
	        if (saveUri != null) intent.setData(saveUri);
	    }

	    return intent;
	}

    @Override
    public Object run(JobContext jobContext) {
        return buildResult(jobContext);
    }
}
