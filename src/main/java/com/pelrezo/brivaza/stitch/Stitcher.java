/*
 * Contract for stitching either a project file or a list of images into an output file, with
 * status sent to a StatusListener. Failures surface as StitchException, OperationCanceledException
 * or IOException, and mode, progress and enabled state are set through the interface.
 */
package com.pelrezo.brivaza.stitch;

import android.accounts.OperationCanceledException;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface Stitcher {

    public abstract void stitch(File project, File output) throws StitchException, OperationCanceledException, IOException;

    public abstract void stitchTo(List images, File output) throws StitchException, OperationCanceledException, IOException;

    public abstract void setListener(StatusListener listener);

    public abstract void setEnabled(boolean enabled);

    public abstract int getMode();

    public abstract void setMode(int mode);

    public abstract void setProgress(int i);

    public abstract int getProgress();

}
