/*
 * Server-side Binder base for the service API. Subclasses supply the methods, and onTransact
 * decodes each incoming transaction by its code and dispatches it to them. asInterface gives
 * callers the local object itself when it is in the same process, or otherwise a proxy over the
 * binder. The descriptor and transaction codes must match what the proxy writes, or calls will be
 * rejected or misrouted.
 */
package com.pelrezo.brivaza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public class PanoramaServiceStub extends Binder implements IInterface, PanoramaServiceApi {

    static final String DESCRIPTOR = "com.pelrezo.brivaza.IPanoramaService";
    static final int TRANSACTION_registerListener = 1;
    static final int TRANSACTION_unregisterListener = 2;
    static final int TRANSACTION_isRunning = 3;
    static final int TRANSACTION_stopCapture = 4;
    static final int TRANSACTION_stopService = 5;


    public PanoramaServiceStub() {
        // Registers this object under the descriptor so that queryLocalInterface finds it
        // in-process.
        attachInterface(this, DESCRIPTOR);
    }

    public static PanoramaServiceApi asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // This is non-null only when the binder lives in this process and was attached with this
        // descriptor; calls then go straight to it without marshalling.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof PanoramaServiceApi))) {
            return ((PanoramaServiceApi) iin);
        }
        return new PanoramaServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
                              int flags) throws RemoteException {
        switch (code) {
            // Answers the framework's request for the interface descriptor.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_registerListener: {
                // Throws if the parcel's token is not this descriptor, so a mismatched caller is
                // refused before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                com.pelrezo.brivaza.ServiceListener listener;
                listener = com.pelrezo.brivaza.ServiceListenerStub.asInterface(data.readStrongBinder());
                this.registerListener(listener);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterListener: {
                data.enforceInterface(DESCRIPTOR);
                com.pelrezo.brivaza.ServiceListener listener;
                listener = com.pelrezo.brivaza.ServiceListenerStub.asInterface(data.readStrongBinder());
                this.unregisterListener(listener);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isRunning: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = this.isRunning();
                reply.writeNoException();
                // Writes true as 1 and false as 0, which the proxy reads back as nonzero for true.
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_stopCapture: {
                data.enforceInterface(DESCRIPTOR);
                // No reply is written because the proxy sends this transaction one-way.
                this.stopCapture();
                return true;
            }
            case TRANSACTION_stopService: {
                data.enforceInterface(DESCRIPTOR);
                this.stopService();
                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
