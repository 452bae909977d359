/*
 * Stand-in for the Gallery3D library's application class, which the app's App extends. It is a
 * plain Application: the library's own start-up work is not rebuilt.
 */
package com.mbfg.gallery3d.app;

import android.app.Application;

public class GalleryAppImpl extends Application {
}
