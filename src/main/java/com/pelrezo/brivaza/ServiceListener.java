package com.pelrezo.brivaza;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks the service pushes to registered clients, possibly in another process.
 */
public interface ServiceListener extends IInterface {
    void onFileSaved(String path) throws RemoteException;

    void onUriSaved(String uri) throws RemoteException;

    void onRunningChanged(boolean running) throws RemoteException;
}
