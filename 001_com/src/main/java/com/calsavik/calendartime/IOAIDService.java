/*
 * Declares a Binder interface for registering and unregistering a callback with a remote service,
 * with a client-side Proxy that marshals each call into a Parcel and sends it over the remote
 * binder. Each proxy call writes the interface token first, then the callback binder, and waits
 * for the reply.
 */
package com.calsavik.calendartime;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOAIDService extends IInterface {

    public static abstract class Stub extends Binder implements IOAIDService {
        public static final int DEFAULT_VALUE = 0;

        /**
         * Wraps a remote binder; every call blocks until the remote side replies, because transact
         * is called with flags 0 rather than one-way.
         */
        public static class Proxy implements IOAIDService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void registerCallback(IOAIDCallback listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A non-null listener must be an IOAIDCallback.Stub, or the cast throws
                    // ClassCastException; null writes a null binder.
                    data.writeStrongBinder(listener != null ? (IOAIDCallback.Stub) listener : null);
                    // Transaction code 3 selects registration and code 2 below selects
                    // unregistration, so both must match the codes the remote service expects.
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int defaultValue = Stub.DEFAULT_VALUE;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IOAIDCallback listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    data.writeStrongBinder(listener != null ? (IOAIDCallback.Stub) listener : null);
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int defaultValue = Stub.DEFAULT_VALUE;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void registerCallback(IOAIDCallback listener) throws RemoteException;

    void unregisterCallback(IOAIDCallback listener) throws RemoteException;
}
