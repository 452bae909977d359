/*
 * Stand-in for the Gallery3D library's future: the result of a job run by ThreadPool.
 */
package com.mbfg.gallery3d.util;

public interface Future<T> {
    void cancel();

    boolean isCancelled();

    boolean isDone();

    /** Waits for the job and returns its result (null when it was cancelled or failed). */
    T get();
}
