package com.brivaza.gallery3d.ui;

import com.mbfg.gallery3d.data.Path;

/**
 * Which items the user has selected, and whether selection mode is on.
 */
public interface SelectionManager {
	boolean inSelectionMode();

	boolean isItemSelected(Path path);
}
