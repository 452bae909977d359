package com.brivaza.gallery3d.ui;

import com.mbfg.gallery3d.data.Path;

/**
 * One slot of the tile cache: the item's path and type, and what to draw for it.
 */
class TileEntry {
	Path path;
	int mediaType;
	int rotation;
	boolean showsBadge;
	boolean placeholderShown;
	Texture content;
	BitmapTexture bitmapTexture;
	TileDecodeTask task;
}
