/*
 * Defines a Binder interface whose eleven coded calls control a channel in another process and
 * read its state, plus the two sides that carry those calls. Stub is the receiving base class:
 * onTransact checks the interface token, maps each transaction code to one abstract method and
 * writes the result into the reply. Proxy2 is the calling side: each method writes the token into
 * a Parcel, sends its code through transact, rethrows any exception the receiver recorded and
 * reads the result. asInterface chooses between the local object and a Proxy2, and
 * ConnectAidlDefaults gives inert answers.
 */
package com.calsavik.calendartime;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITimeService extends IInterface {

    /**
     * Written into every request by Proxy2 and checked by Stub, so both processes must use this
     * exact string.
     */
    public static final String DESCRIPTOR = "com.core.base.IConnectAidlInterface";

    /**
     *连接是否可用
     */
    public boolean isReady()throws RemoteException;

    /**
     *重置
     */
    public  void reset()throws RemoteException;

    /**
     *获取用户id
     */
    public String getUserId()throws RemoteException;

    /**
     *停止通道
     */
    public void stop()throws RemoteException;

    /**
     *释放通道
     */
    public  void release()throws RemoteException;

    /**
     *恢复该通道
     */
    public   void resume()throws RemoteException;

    /**
     *暂停该通道
     */
    public  void pause()throws RemoteException;

    /**
     *启动通道
     */
    public void start() throws RemoteException;

    /**
     * 判断该通道是否已经连接
     */
    public boolean isConnected() throws RemoteException;

    /** Stops the reminder sound playing in the service's process (the pause call). */
    default void stopPlay() throws RemoteException { pause(); }

    /**
     * 获取服务端的地址
     */
    public String getServerAddress() throws RemoteException;

    /**
     * 重新播放提醒铃声
     */
    public void startMedia() throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ITimeService {
        /**
         * Codes run upward from FIRST_CALL_TRANSACTION, which is 1, so isConnected is 1 and
         * startMedia is 11; both sides must share this table, because a peer built with different
         * numbering would run the wrong method.
         */
        public static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_getUserId = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_getServerAddress = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 5);
        /**
         * stopPlay has no code of its own; its default calls pause, so on a proxy it is sent as
         * this transaction.
         */
        public static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_resume = (IBinder.FIRST_CALL_TRANSACTION + 7);
        public static final int TRANSACTION_isReady = (IBinder.FIRST_CALL_TRANSACTION + 8);
        public static final int TRANSACTION_release = (IBinder.FIRST_CALL_TRANSACTION + 9);
        /**
         * The last code in use; a new call must take the next free number so the earlier codes
         * keep their values.
         */
        public static final int TRANSACTION_startMedia = (IBinder.FIRST_CALL_TRANSACTION + 10);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface skips the proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.core.base.IConnectAidlInterface interface,
         * generating a proxy if needed.
         */
        public static ITimeService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // Succeeds only when the binder lives in this process and was attached with the same
            // descriptor; calls then go straight to the object with no marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITimeService))) {
                return ((ITimeService) iin);
            }
            // A remote binder is wrapped; each asInterface call builds a new Proxy2, so proxies
            // are not shared between callers.
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * For remote callers this runs on a Binder thread of the receiving process; returning true
         * tells the caller the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only user-range codes carry the token that Proxy2 writes; INTERFACE_TRANSACTION lies
            // outside the range and is answered without a check. A mismatched token makes
            // enforceInterface throw instead of running the method.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                // Answers a descriptor query so a caller can learn which interface this binder
                // implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isConnected: {
                    boolean _result = this.isConnected();
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getUserId: {
                    String _result = this.getUserId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getServerAddress: {
                    String _result = this.getServerAddress();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_start: {
                    // Void calls write only the no-exception marker, yet the caller still blocks
                    // until it arrives.
                    this.start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reset: {
                    this.reset();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    this.resume();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isReady: {
                    boolean _result = this.isReady();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_release: {
                    this.release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startMedia: {
                    this.startMedia();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here go to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calling-side class that keeps only the remote binder, so its methods share no state and
         * each makes one blocking round trip.
         */
        public static class Proxy2 implements ITimeService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Returns the same descriptor that Stub checks, without contacting the remote side.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 判断该通道是否已经连接
             */
            @Override
            public boolean isConnected() throws RemoteException {
                // Parcels come from a shared pool and must go back through recycle, which the
                // finally block does even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    // This token is what enforceInterface checks on the receiving side; without it
                    // every user-code call would be rejected.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: this thread waits until the receiver has
                    // filled reply. A dead remote process surfaces here as a RemoteException.
                    remote.transact(Stub.TRANSACTION_isConnected, data, reply, 0);
                    // Rethrows locally any exception the receiver wrote in place of the
                    // no-exception marker, before any result is read.
                    reply.readException();
                    // Mirrors the 1/0 encoding in onTransact; for example, a reply int of 1 gives
                    // true.
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }



            /**
             * 判断该通道是否可用
             */
            @Override
            public boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isReady, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
            /**
             *释放通道
             */
            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_release, data, reply, 0);
                    // There is no result to read; the call counts as done once the reply shows no
                    // exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            /**
             *暂停该通道
             */
            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_pause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             *启动通道
             */
            @Override
            public void start() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             *恢复该通道
             */
            @Override
            public void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_resume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             *停止通道
             */
            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             *重置该通道
             */
            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_reset, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 获取服务端的地址
             */
            @Override
            public String getServerAddress() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getServerAddress, data, reply, 0);
                    reply.readException();
                    // readString gives null when the receiver wrote null, so the returned address
                    // may be null.
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void startMedia() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_startMedia, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 获取用户id
             */
            @Override
            public String getUserId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getUserId, data, reply, 0);
                    reply.readException();
                    // The user id can likewise be null if the receiver returned null.
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }
    }


    /**
     * Inert implementation: boolean queries answer false, string queries answer null and commands
     * do nothing, so code can hold a non-null ITimeService when no real service is available.
     */
    public static class ConnectAidlDefaults implements ITimeService {
       @Override
        public boolean isConnected() throws RemoteException {
            return false;
        }



       @Override
    public boolean isReady() throws RemoteException {
        return false;
    }
       @Override
    public void release() throws RemoteException {

    }
      @Override
    public void pause() throws RemoteException {

    }
      @Override
    public void start() throws RemoteException {

    }
       @Override
    public void resume() throws RemoteException {

    }
        @Override
        public void stop() throws RemoteException {

        }
        @Override
        public void reset() throws RemoteException {

        }
        @Override
        public String getServerAddress() throws RemoteException {
            return null;
        }
       @Override
        public String getUserId() throws RemoteException {
            return null;
        }
        @Override
        public void startMedia() throws RemoteException {
        }
        @Override
        public IBinder asBinder() {
            // Returns no binder, so unlike Stub and Proxy2 this object cannot be sent across
            // processes.
            return null;
        }
    }
}
