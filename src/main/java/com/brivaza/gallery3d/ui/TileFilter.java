/*
 * Decides for each slot index whether the renderer draws it; a rejected slot draws nothing.
 */
package com.brivaza.gallery3d.ui;

public interface TileFilter {
	boolean accepts(int index);
}
