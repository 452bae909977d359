/*
 * Stand-in for the Gallery3D library's future listener, told when a job is done or cancelled.
 */
package com.mbfg.gallery3d.util;

public interface FutureListener<T> {
    void onFutureDone(Future<T> future);
}
