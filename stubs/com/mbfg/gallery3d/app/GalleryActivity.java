/*
 * Stand-in for the Gallery3D library's activity interface: a Context that owns a thread pool.
 */
package com.mbfg.gallery3d.app;

import com.mbfg.gallery3d.util.ThreadPool;

public interface GalleryActivity {
    ThreadPool getThreadPool();
}
