/*
 * Binder interface with one call that returns a string id from a remote service. Proxy2 is the
 * client side: it writes the interface token into a request parcel and sends transaction code 1 to
 * the remote binder. It then rethrows any exception recorded in the reply before reading the
 * string. Stub itself holds only a constant and the nested proxy.
 */
package com.calsavik.calendartime;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MsaIdInterface extends IInterface {
    String getMsaId() throws RemoteException;

    public static abstract class Stub extends Binder implements MsaIdInterface {
        public static final int TRANSACT_FAILED_CODE;

        static {
            TRANSACT_FAILED_CODE = 0;
        }

        public static class Proxy2 implements MsaIdInterface {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getMsaId() throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    if (!this.remote.transact(1, parcelObtain, parcelObtain2, 0)) {
                        // Read when the transaction fails; the value is not used.
                        int failedCode = Stub.TRANSACT_FAILED_CODE;
                    }
                    // The reply begins with an exception header, so it has to be read before the
                    // string.
                    parcelObtain2.readException();
                    return parcelObtain2.readString();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }
}
