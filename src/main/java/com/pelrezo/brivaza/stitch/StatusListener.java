/*
 * Callback pair that receives progress and error messages as strings.
 */
package com.pelrezo.brivaza.stitch;

public interface StatusListener {

    public abstract void onProgress(String message);

    public abstract void onError(String message);

}
