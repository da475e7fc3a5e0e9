/*
 * Defines the push process's common service as a Binder interface with a hand-written stub and
 * proxy. A caller gets an instance from asInterface. The proxy writes the interface token and the
 * arguments, transacts with a code, and reads back a status and a result. On the serving side,
 * onTransact checks the token, reads the arguments in the same order, calls the implementation and
 * writes the status and result.
 */
package com.alipay.pushsdk.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/** The push process's common service (AIDL shape): Wi-Fi BSSID, config values and event reports for other processes. */
public interface IPushCommonService extends IInterface {
    String getBssidFromPush() throws RemoteException;

    String getConfigValueFromPush(String key, String defValue) throws RemoteException;

    void reportAntEventFromPush(String eventId, String bizCode, Map<String, String> params) throws RemoteException;

    abstract class Stub extends Binder implements IPushCommonService {
        /**
         * The token written by the proxy is checked against this by enforceInterface, so both ends
         * must use the same string.
         */
        private static final String DESCRIPTOR = "com.alipay.pushsdk.push.IPushCommonService";
        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION: +0, +1 and +2. Proxy and stub must
         * agree on each number, or a call lands on the wrong method.
         */
        static final int TRANSACTION_getBssidFromPush = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getConfigValueFromPush = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reportAntEventFromPush = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this stub so that queryLocalInterface in the same process returns it
            // directly.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process binder gives the stub itself with direct calls,
         * and any other binder is wrapped in a Proxy.
         */
        public static IPushCommonService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPushCommonService ? (IPushCommonService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query is answered with DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getBssidFromPush:
                    data.enforceInterface(DESCRIPTOR);
                    String bssid = getBssidFromPush();
                    // The status goes first so that the proxy's readException can read it before
                    // the result.
                    reply.writeNoException();
                    reply.writeString(bssid);
                    return true;
                case TRANSACTION_getConfigValueFromPush:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the key, then the default value, in the order the proxy writes them.
                    String value = getConfigValueFromPush(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case TRANSACTION_reportAntEventFromPush:
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilds the map with this class's loader. readHashMap returns a raw map,
                    // hence the unchecked suppression.
                    reportAntEventFromPush(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPushCommonService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getBssidFromPush() throws RemoteException {
                // Sends no arguments; callForString writes strings only for the config code.
                return callForString(TRANSACTION_getBssidFromPush, null, null);
            }

            @Override
            public String getConfigValueFromPush(String key, String defValue) throws RemoteException {
                return callForString(TRANSACTION_getConfigValueFromPush, key, defValue);
            }

            @Override
            public void reportAntEventFromPush(String eventId, String bizCode, Map<String, String> params) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eventId);
                    data.writeString(bizCode);
                    data.writeMap(params);
                    // Flags 0 makes the call synchronous, so reply is filled before transact
                    // returns.
                    remote.transact(TRANSACTION_reportAntEventFromPush, data, reply, 0);
                    // Rethrows any exception the serving side recorded in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private String callForString(int code, String a, String b) throws RemoteException {
                Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the config call carries arguments, key then default value. For the
                    // BSSID call, a and b are ignored.
                    if (code == TRANSACTION_getConfigValueFromPush) {
                        data.writeString(a);
                        data.writeString(b);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    // Reads the single result string that onTransact writes after the status.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
