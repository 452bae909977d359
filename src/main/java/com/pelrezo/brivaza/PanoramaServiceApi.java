/*
 * Binder interface for controlling the panorama service: listeners subscribe for status, callers
 * query running state, and callers request stops.
 */
package com.pelrezo.brivaza;

import android.os.IInterface;
import android.os.RemoteException;

public interface PanoramaServiceApi extends IInterface {
    void registerListener(ServiceListener listener) throws RemoteException;

    void unregisterListener(ServiceListener listener) throws RemoteException;

    boolean isRunning() throws RemoteException;

    void stopCapture() throws RemoteException;

    void stopService() throws RemoteException;
}
