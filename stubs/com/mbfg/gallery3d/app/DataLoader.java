/*
 * Stand-in for the Gallery3D library's data loader: the media items that a grid shows.
 */
package com.mbfg.gallery3d.app;

import com.mbfg.gallery3d.data.MediaItem;

public interface DataLoader {
    int size();

    MediaItem get(int index);
}
