/*
 * Stand-in for the Gallery3D library's job context: lets a running job see that it was cancelled.
 */
package com.mbfg.gallery3d.util;

public interface JobContext {
    boolean isCancelled();

    void setCancelListener(ThreadPool.CancelListener listener);
}
