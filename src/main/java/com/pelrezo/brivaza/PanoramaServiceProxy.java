/*
 * Client-side proxy that turns each API call into a Binder transaction on the remote object. Each
 * call writes the interface token first, then its arguments, in the order the stub reads them.
 * Two-way calls then read back any remote exception and the result from the reply. Parcels are
 * obtained per call and recycled in finally blocks, so they are released even when transact
 * throws.
 */
package com.pelrezo.brivaza;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PanoramaServiceProxy implements PanoramaServiceApi {

    private IBinder remote;

    PanoramaServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void registerListener(ServiceListener listener)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PanoramaServiceStub.DESCRIPTOR);
            // A null listener is sent as a null binder, which the stub's asInterface turns back
            // into null.
            data.writeStrongBinder(((listener != null) ? (listener.asBinder()) : (null)));
            remote.transact(PanoramaServiceStub.TRANSACTION_registerListener, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply; a normal reply carries
            // none.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void unregisterListener(ServiceListener listener)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PanoramaServiceStub.DESCRIPTOR);
            data.writeStrongBinder(((listener != null) ? (listener.asBinder()) : (null)));
            remote.transact(PanoramaServiceStub.TRANSACTION_unregisterListener, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean isRunning()
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken(PanoramaServiceStub.DESCRIPTOR);
            remote.transact(PanoramaServiceStub.TRANSACTION_isRunning, data, reply, 0);
            reply.readException();
            // The boolean travels as an int, so any nonzero value reads as true.
            result = (0 != reply.readInt());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public void stopCapture()
            throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(PanoramaServiceStub.DESCRIPTOR);
            // This call is one-way: it returns without waiting, so it has no reply parcel and no
            // remote exception comes back.
            remote.transact(PanoramaServiceStub.TRANSACTION_stopCapture, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    public void stopService()
            throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(PanoramaServiceStub.DESCRIPTOR);
            // This is also one-way, so the caller cannot tell whether the stop succeeded.
            remote.transact(PanoramaServiceStub.TRANSACTION_stopService, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
