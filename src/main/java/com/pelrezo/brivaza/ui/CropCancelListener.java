/*
 * A thread-pool cancel listener that passes a cancellation on to one held Future by calling its
 * cancel method.
 */
package com.pelrezo.brivaza.ui;

import com.mbfg.gallery3d.util.Future;
import com.mbfg.gallery3d.util.ThreadPool;

class CropCancelListener implements ThreadPool.CancelListener
{
	final CropImage cropImage;
	final Future task;

	CropCancelListener(CropImage cropImage, Future task)
	{
		this.cropImage = cropImage;
	    this.task = task;
	}

	@Override
	public void onCancel()
	{
		task.cancel();
	}
}
