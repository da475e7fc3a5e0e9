/*
 * Binder interface for callbacks from the streaming IPC service, in the AIDL shape. Stub is
 * extended by the receiving side and decodes incoming transactions into the four methods; Proxy
 * wraps a remote IBinder and encodes each call into a Parcel. asInterface joins the two, returning
 * the local object when the binder lives in this process and a Proxy otherwise. Both sides must
 * agree on the descriptor, the transaction codes and the order of Parcel fields.
 */
package com.alipay.mobile.wallet.manufacture.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of the streaming IPC service (AIDL): data and handshake data from the service, ready for the
 * handshake, errors (code, description).
 */
public interface IStreamingIPCServiceCallback extends IInterface {
    void onDataReceivedFromIPCService(String data) throws RemoteException;

    void onShakehandDataReceiveFromIPCService(String data) throws RemoteException;

    void onReadyForShakehand() throws RemoteException;

    void onError(int error, String desc) throws RemoteException;

    abstract class Stub extends Binder implements IStreamingIPCServiceCallback {
        private static final String DESCRIPTOR = "com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION with onError last, and the range
         * check in onTransact depends on that. A new method needs a code after onError and an
         * updated bound.
         */
        static final int TRANSACTION_onData = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onShakehandData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onReady = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it within
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IStreamingIPCServiceCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A local hit skips Parcel marshalling entirely; calls on a Proxy go through transact.
            return local instanceof IStreamingIPCServiceCallback ? (IStreamingIPCServiceCallback) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor and is answered before the range
            // check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onData || code > TRANSACTION_onError) return super.onTransact(code, data, reply, flags);
            // enforceInterface checks the token that Proxy.call writes first. For onError the int
            // is read before the string, matching the order in which call writes them.
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_onData) onDataReceivedFromIPCService(data.readString());
            else if (code == TRANSACTION_onShakehandData) onShakehandDataReceiveFromIPCService(data.readString());
            else if (code == TRANSACTION_onReady) onReadyForShakehand();
            else onError(data.readInt(), data.readString());
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IStreamingIPCServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * i and hasString decide which arguments are written. onReadyForShakehand sends only
             * the token, while onError sends the token, an int and a string.
             */
            private void call(int code, Integer i, String s, boolean hasString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (i != null) data.writeInt(i);
                    if (hasString) data.writeString(s);
                    // Flag 0 makes a two-way call that waits for the reply. readException rethrows
                    // an exception reported by the other side, and the finally block recycles both
                    // Parcels either way.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataReceivedFromIPCService(String d) throws RemoteException {
                call(TRANSACTION_onData, null, d, true);
            }

            @Override
            public void onShakehandDataReceiveFromIPCService(String d) throws RemoteException {
                call(TRANSACTION_onShakehandData, null, d, true);
            }

            @Override
            public void onReadyForShakehand() throws RemoteException {
                call(TRANSACTION_onReady, null, null, false);
            }

            @Override
            public void onError(int error, String desc) throws RemoteException {
                call(TRANSACTION_onError, error, desc, true);
            }
        }
    }
}
