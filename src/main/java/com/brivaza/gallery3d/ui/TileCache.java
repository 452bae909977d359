package com.brivaza.gallery3d.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mbfg.gallery3d.app.DataLoader;
import com.mbfg.gallery3d.app.GalleryActivity;
import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.util.ThreadPool;

/**
 * A ring of tile entries over the items of a DataLoader. The active window (the slots on screen)
 * is loaded first; once it is in, the rest of the ring is loaded in the background.
 */
class TileCache {
	final ThreadPool threadPool;
	final TileEntry[] entries;
	final TextureUploader textureUploader = new TextureUploader();
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			((TileDecodeTask) message.obj).updateTile();
		}
	};
	int activeRequestCount;
	TileCacheListener listener;

	private final DataLoader source;
	private int activeStart;
	private int activeEnd;
	private boolean paused = true;
	private int size;

	TileCache(GalleryActivity activity, DataLoader source, int cacheSize) {
		this.threadPool = activity.getThreadPool();
		this.source = source;
		this.size = source.size();
		this.entries = new TileEntry[cacheSize];
		for (int i = 0; i < cacheSize; i++) {
			entries[i] = new TileEntry();
		}
	}

	void setListener(TileCacheListener listener) {
		this.listener = listener;
	}

	TileEntry getEntry(int index) {
		return bind(index);
	}

	boolean isActiveSlot(int index) {
		return index >= activeStart && index < activeEnd;
	}

	/** The slots from start up to end are on screen (clamped to the items and the ring's size). */
	void setActiveWindow(int start, int end) {
		checkSize();
		activeStart = Math.max(0, start);
		activeEnd = Math.min(Math.min(end, source.size()), activeStart + entries.length);
		if (!paused) {
			requestActive();
		}
	}

	void resume() {
		checkSize();
		paused = false;
		requestActive();
	}

	void pause() {
		paused = true;
		for (TileEntry entry : entries) {
			if (entry.task != null && entry.bitmapTexture == null) {
				entry.task.cancelLoad();
				entry.task = null;
			}
		}
	}

	/** Tells the listener the source's item count when it differs from the one last seen. */
	private void checkSize() {
		if (source.size() != size) {
			size = source.size();
			if (listener != null) {
				listener.onIndexChanged(size);
			}
		}
	}

	void onActiveEntriesLoaded() {
		int end = Math.min(source.size(), activeStart + entries.length);
		for (int i = activeEnd; i < end; i++) {
			request(i);
		}
	}

	private void requestActive() {
		activeRequestCount = 0;
		for (int i = activeStart; i < activeEnd; i++) {
			if (request(i)) {
				activeRequestCount++;
			}
		}
		if (activeRequestCount == 0) {
			onActiveEntriesLoaded();
		}
	}

	private boolean request(int index) {
		TileEntry entry = bind(index);
		if (entry.bitmapTexture != null || entry.task != null) {
			return false;
		}
		entry.task = new TileDecodeTask(this, index, source.get(index));
		entry.task.startLoad();
		return true;
	}

	/** The entry of index, cleared first when its ring slot held another item. */
	private TileEntry bind(int index) {
		TileEntry entry = entries[index % entries.length];
		MediaItem item = source.get(index);
		if (entry.path != item.getPath()) {
			if (entry.task != null) {
				entry.task.recycle();
			}
			entry.task = null;
			entry.bitmapTexture = null;
			entry.content = null;
			entry.placeholderShown = false;
			entry.path = item.getPath();
			entry.mediaType = item.getMediaType();
			entry.rotation = item.getRotation();
			entry.showsBadge = item.isPanorama();
		}
		return entry;
	}
}
