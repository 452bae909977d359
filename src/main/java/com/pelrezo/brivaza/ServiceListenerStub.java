/*
 * Receiving side of the listener callbacks: onTransact unpacks each call by its code and invokes
 * the subclass's implementation. asInterface returns the local object when it is in the same
 * process, or otherwise wraps a remote binder in a proxy. These codes are independent of the
 * service's codes because each interface has its own descriptor.
 */
package com.pelrezo.brivaza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public class ServiceListenerStub extends Binder implements IInterface, ServiceListener {

    static final String DESCRIPTOR = "com.pelrezo.brivaza.IServiceListener";

    static final int TRANSACTION_onProgress = 1;
    static final int TRANSACTION_onError = 2;
    static final int TRANSACTION_onRunningChanged = 3;


    public ServiceListenerStub() {
        // Lets queryLocalInterface return this object for the descriptor.
        attachInterface(this, DESCRIPTOR);
    }

    public static ServiceListener asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A listener in the same process is called directly, skipping parcels.
        if (((iin != null) && (iin instanceof ServiceListener))) {
            return ((ServiceListener) iin);
        }
        return new ServiceListenerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
                              int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onProgress: {
                data.enforceInterface(DESCRIPTOR);
                String message;
                message = data.readString();
                this.onProgress(message);
                // Signals success so that a two-way caller's readException finds nothing to throw.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onError: {
                data.enforceInterface(DESCRIPTOR);
                String message;
                message = data.readString();
                this.onError(message);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onRunningChanged: {
                data.enforceInterface(DESCRIPTOR);
                boolean running;
                // The flag arrives as an int, and any nonzero value means running.
                running = (0 != data.readInt());
                this.onRunningChanged(running);
                reply.writeNoException();
                return true;
            }
        }
        // Other codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
