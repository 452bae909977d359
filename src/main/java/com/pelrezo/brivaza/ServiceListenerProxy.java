package com.pelrezo.brivaza;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side half of the listener interface for a client in another process: marshals each
 * callback into a Parcel for ServiceListenerStub.onTransact.
 */
class ServiceListenerProxy implements ServiceListener {
    private static final String DESCRIPTOR = "com.pelrezo.brivaza.IServiceListener";

    private IBinder remote;

    ServiceListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void onFileSaved(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeString(path);
        call(1, data);
    }

    public void onUriSaved(String uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeString(uri);
        call(2, data);
    }

    public void onRunningChanged(boolean running) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInt(running ? 1 : 0);
        call(3, data);
    }

    private void call(int code, Parcel args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            args.setDataPosition(0);
            data.appendFrom(args, 0, args.dataSize());
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
            args.recycle();
        }
    }
}
