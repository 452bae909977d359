/*
 * Loads a micro-thumbnail for one media item on the tile cache's thread pool, then installs it as
 * a texture in the cache's ring of tile entries. load submits the image request with this task as
 * the listener, and notifyLoaded posts a message carrying the task to the cache's handler.
 * updateTile then stores the bitmap, queues the texture for upload, and for visible slots lowers
 * the cache's count of pending visible loads and asks for a redraw.
 */
package com.brivaza.gallery3d.ui;

import android.graphics.Bitmap;

import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.util.Future;
import com.mbfg.gallery3d.util.JobContext;

class TileDecodeTask extends BitmapLoader {
	final TileCache tileCache;
	private final MediaItem item;
	private final int index;
	
	public TileDecodeTask(final TileCache tileCache, final int index, final MediaItem item) {
		this.tileCache = tileCache;
		this.index = index;
		this.item = item;
	}
	
	@Override
	protected void release(final Bitmap bitmap) {
		MediaItem.getBitmapPool().recycle(bitmap);
	}

	@Override
	protected Future load(final JobContext jc) {
		return this.tileCache.threadPool.submit(this.item.requestImage(MediaItem.TYPE_MICROTHUMBNAIL), this);
	}

	@Override
	protected void notifyLoaded(final Bitmap bitmap) {
		this.tileCache.handler.obtainMessage(0, this).sendToTarget();
	}

	public void updateTile() {
		final Bitmap bitmap = getBitmap();
		if (bitmap != null) {
			// The index maps into the fixed-size entries array by modulo, so slots that differ by
			// the array length share one entry; e.g. with 10 entries, indices 3 and 13 both use
			// entry 3.
			final TileEntry tile = this.tileCache.entries[this.index % this.tileCache.entries.length];
			tile.bitmapTexture = new BitmapTexture(bitmap);
			tile.content = tile.bitmapTexture;
			if (this.tileCache.isActiveSlot(this.index)) {
				this.tileCache.textureUploader.addFgTexture(tile.bitmapTexture);
				// Only active slots count against activeRequestCount; when it reaches zero the
				// cache is told that all visible entries are loaded.
				--this.tileCache.activeRequestCount;
				if (this.tileCache.activeRequestCount == 0) {
					this.tileCache.onActiveEntriesLoaded();
				}
				if (this.tileCache.listener != null) {
					this.tileCache.listener.onRedrawNeeded();
				}
			} else {
				// Slots outside the active window are queued as background uploads instead of
				// foreground ones.
				this.tileCache.textureUploader.addBgTexture(tile.bitmapTexture);
			}
		}
	}
}
