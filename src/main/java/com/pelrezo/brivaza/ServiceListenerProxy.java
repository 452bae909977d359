/*
 * Sends listener callbacks to a binder in another process. Each callback starts a Parcel carrying
 * the interface token, writes its one argument, and passes it through send with the transaction
 * code that ServiceListenerStub reads.
 */
package com.pelrezo.brivaza;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side half of the listener interface for a client in another process: marshals each
 * callback into a Parcel for ServiceListenerStub.onTransact.
 */
class ServiceListenerProxy implements ServiceListener {
    private IBinder remote;

    ServiceListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void onProgress(String message) throws RemoteException {
        Parcel data = start();
        data.writeString(message);
        send(ServiceListenerStub.TRANSACTION_onProgress, data);
    }

    public void onError(String message) throws RemoteException {
        Parcel data = start();
        data.writeString(message);
        send(ServiceListenerStub.TRANSACTION_onError, data);
    }

    public void onRunningChanged(boolean running) throws RemoteException {
        Parcel data = start();
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(running ? 1 : 0);
        send(ServiceListenerStub.TRANSACTION_onRunningChanged, data);
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        // The token lets the receiving side check that the parcel was written for this interface.
        data.writeInterfaceToken(ServiceListenerStub.DESCRIPTOR);
        return data;
    }

    private void send(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a synchronous call that waits for the reply; readException rethrows an
            // exception the remote side wrote into it.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled whether or not transact throws, so the data parcel passed
            // in can't be used again by the caller.
            reply.recycle();
            data.recycle();
        }
    }
}
