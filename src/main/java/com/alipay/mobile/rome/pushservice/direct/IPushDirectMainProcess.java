/*
 * Defines a hand-written binder interface between the push process and the main process. Stub runs
 * in the main process and turns each incoming transaction into a call on the implementing service.
 * Proxy runs in the push process and writes the same codes and parcel layout. Both sides must
 * agree on the descriptor, the four transaction codes and the argument order: a presence flag then
 * a Bundle for posting, one int for the badge, nothing for the rest. Every Proxy call is
 * synchronous and waits for the reply.
 */
package com.alipay.mobile.rome.pushservice.direct;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the push process asks of the main process (PushDirectMainProcessService): show a push
 * message, add to the app badge, leave the foreground, and tell its notification switches
 * (notification, sound, vibration).
 */
public interface IPushDirectMainProcess extends IInterface {
    /**
     * Takes no RemoteException on its signature, so the Proxy reports a dead binder as an
     * IllegalStateException.
     */
    void postNotification(Bundle data);

    void addBadge(int count);

    void stopForeground();

    /**
     * Returns three flags in a fixed order: notifications enabled, sound, vibration.
     */
    boolean[] getNotificationSwitchers() throws RemoteException;

    /** The main process's side; asInterface gives the push process a proxy of a remote one. */
    abstract class Stub extends Binder implements IPushDirectMainProcess {
        /**
         * Written by the proxy as its interface token and checked by enforceInterface, so both
         * processes must use this exact string.
         */
        private static final String DESCRIPTOR = "com.alipay.mobile.rome.pushservice.direct.IPushDirectMainProcess";
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION, which lets onTransact range-check
         * them as one block.
         */
        private static final int POST_NOTIFICATION = FIRST_CALL_TRANSACTION;
        private static final int ADD_BADGE = FIRST_CALL_TRANSACTION + 1;
        private static final int STOP_FOREGROUND = FIRST_CALL_TRANSACTION + 2;
        private static final int GET_SWITCHERS = FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object as the local interface, so queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process returns the Stub itself, so calls
         * skip parceling. Otherwise the caller gets a Proxy that marshals each call.
         */
        public static IPushDirectMainProcess asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPushDirectMainProcess) {
                return (IPushDirectMainProcess) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before the token check, because that query
            // carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any code outside the four, e.g. FIRST_CALL_TRANSACTION + 4 or a system code such as
            // ping, is left to Binder's default handling.
            if (code < POST_NOTIFICATION || code > GET_SWITCHERS) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the caller's token is not this descriptor, so a
            // mismatched client is rejected before any arguments are read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case POST_NOTIFICATION:
                    // Reads the presence flag written by the proxy: 0 means the caller sent a null
                    // Bundle, and anything else is followed by the parceled Bundle.
                    postNotification(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    break;
                case ADD_BADGE:
                    addBadge(data.readInt());
                    break;
                case STOP_FOREGROUND:
                    stopForeground();
                    break;
                // Only GET_SWITCHERS reaches this branch, after the range check. It writes its
                // array after the no-exception marker and returns early, because the result is
                // needed in the reply.
                default:
                    reply.writeNoException();
                    reply.writeBooleanArray(getNotificationSwitchers());
                    return true;
            }
            // Void calls still write the no-exception marker, which the proxy's readException
            // expects before it returns.
            reply.writeNoException();
            return true;
        }

        private static final class Proxy implements IPushDirectMainProcess {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Returns the reply parcel to the caller, who must recycle it. If any step throws, the
             * reply is recycled here before rethrowing, and the data parcel is recycled in every
             * case.
             */
            private Parcel call(int code, Bundle bundle, Integer value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == POST_NOTIFICATION) {
                        // Writes the flag then the Bundle, the exact order that onTransact reads
                        // at POST_NOTIFICATION.
                        data.writeInt(bundle != null ? 1 : 0);
                        if (bundle != null) {
                            bundle.writeToParcel(data, 0);
                        }
                    } else if (value != null) {
                        data.writeInt(value);
                    }
                    // Flags 0 makes this a blocking call: the push-process thread waits until the
                    // main process has run the method.
                    remote.transact(code, data, reply, 0);
                    // Rethrows any exception the main process wrote into the reply, so remote
                    // failures reach the caller.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /** A call whose caller can't take a RemoteException: a dead main process fails it unchecked. */
            private void send(int code, Bundle bundle, Integer value) {
                try {
                    call(code, bundle, value).recycle();
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void postNotification(Bundle data) {
                send(POST_NOTIFICATION, data, null);
            }

            @Override
            public void addBadge(int count) {
                send(ADD_BADGE, null, count);
            }

            @Override
            public void stopForeground() {
                send(STOP_FOREGROUND, null, null);
            }

            @Override
            public boolean[] getNotificationSwitchers() throws RemoteException {
                Parcel reply = call(GET_SWITCHERS, null, null);
                try {
                    // Decodes the array that the stub wrote with writeBooleanArray, so its length
                    // and order follow the main-process side.
                    return reply.createBooleanArray();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
