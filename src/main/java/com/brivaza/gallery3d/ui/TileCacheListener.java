package com.brivaza.gallery3d.ui;

/**
 * Told by a TileCache when a loaded tile needs a redraw and when the item count changes.
 */
public interface TileCacheListener {
	void onRedrawNeeded();

	void onIndexChanged(int index);
}
