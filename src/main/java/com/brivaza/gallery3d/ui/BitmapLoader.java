/*
 * Runs one asynchronous bitmap load per loader. startLoad submits the future from load, and
 * onFutureDone then either keeps the result and calls notifyLoaded, or hands it to release when
 * cancelLoad or recycle came first. All fields are read and written under the loader's monitor.
 */
package com.brivaza.gallery3d.ui;

import android.graphics.Bitmap;

import com.mbfg.gallery3d.util.Future;
import com.mbfg.gallery3d.util.FutureListener;
import com.mbfg.gallery3d.util.JobContext;

/**
 * Loads one bitmap off the main thread; the loaded bitmap is kept until recycle, and one that
 * arrives after a cancel is released.
 */
abstract class BitmapLoader implements FutureListener<Bitmap> {
	private Future task;
	private Bitmap bitmap;
	private boolean cancelled;

	protected abstract Future load(JobContext jc);

	protected abstract void release(Bitmap bitmap);

	protected abstract void notifyLoaded(Bitmap bitmap);

	public synchronized void startLoad() {
		// No second load starts while one is pending or a bitmap is held; recycle clears the
		// bitmap so a later call can load again.
		if (task == null && bitmap == null) {
			cancelled = false;
			task = load(null);
		}
	}

	public synchronized void cancelLoad() {
		cancelled = true;
		if (task != null) {
			task.cancel();
		}
	}

	public synchronized Bitmap getBitmap() {
		return bitmap;
	}

	public synchronized void recycle() {
		cancelLoad();
		if (bitmap != null) {
			release(bitmap);
			bitmap = null;
		}
	}

	@Override
	public void onFutureDone(Future<Bitmap> future) {
		// The result is fetched before taking the monitor.
		Bitmap loaded = future.get();
		synchronized (this) {
			task = null;
			if (cancelled || future.isCancelled()) {
				if (loaded != null) release(loaded);
				return;
			}
			bitmap = loaded;
		}
		// Called after the monitor is released, with the bitmap already stored for getBitmap.
		notifyLoaded(loaded);
	}
}
