/*
 * Declares a Binder interface with one remote call that takes three strings and returns a string,
 * plus a client proxy that performs that call. Proxy2 wraps a remote IBinder. It writes the
 * interface token and the three arguments, in order, into a Parcel and transacts synchronously. It
 * then rethrows any exception the remote side reported and reads the string reply.
 */
package com.calsavik.calendartime;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenIdService extends IInterface {
    String getIdentifier (String packageName,String clazz, String action) throws RemoteException;

    public static abstract class Stub extends Binder implements IOpenIdService {

        public  static final  int TRANSACTION_getIdentifier = 0;
        public static  class Proxy2 implements IOpenIdService{
            public   IBinder remote;
            public Proxy2(IBinder binder){
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getIdentifier(String packageName, String packageName1, String packageName2) throws RemoteException {
                 Parcel _data =Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token and the argument order must match what the remote side reads. Both
                    // parcels are recycled in finally, even when transact or readException throws.
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    _data.writeString(packageName);
                    _data.writeString(packageName1);
                    _data.writeString(packageName2);
                    remote.transact(1,_data,_reply,0);
                    _reply.readException();
                    return  _reply.readString();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
