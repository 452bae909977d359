package com.pelrezo.brivaza.ui;

class CropCancelListener implements com.mbfg.gallery3d.d.u
{
	final CropImage cropImage;
	final com.mbfg.gallery3d.d.h task;

	CropCancelListener(CropImage cropImage, com.mbfg.gallery3d.d.h task)
	{
		this.cropImage = cropImage;
	    this.task = task;
	}

	@Override
	public void a()
	{
		// Delegates straight to the task given at construction.
		task.a();
	}
}
