/*
 * Callbacks the service invokes on listeners to report progress text, errors, and running-state
 * changes.
 */
package com.pelrezo.brivaza;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceListener extends IInterface {
    void onProgress(String message) throws RemoteException;

    void onError(String message) throws RemoteException;

    void onRunningChanged(boolean running) throws RemoteException;
}
