package com.brivaza.gallery3d.ui;

/**
 * The grid that a TileRenderer draws into.
 */
public interface TileView {
	void invalidate();

	void setItemCount(int count);
}
