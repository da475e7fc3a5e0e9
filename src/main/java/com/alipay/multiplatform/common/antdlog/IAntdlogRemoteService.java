/*
 * Binder contract for asking another process to run a log upload. The caller uses Stub.asInterface
 * to get either the local object or a Proxy. The Proxy writes an UploadContext into a Parcel and
 * transacts; the service's onTransact reads it back in the same order, calls doUpload and writes
 * the boolean result.
 */
package com.alipay.multiplatform.common.antdlog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of AntdlogRemoteService (the form an AIDL file would generate): one upload call. */
public interface IAntdlogRemoteService extends IInterface {
    boolean doUpload(UploadContext ctx) throws RemoteException;

    abstract class Stub extends Binder implements IAntdlogRemoteService {
        static final String DESCRIPTOR = "com.alipay.multiplatform.common.antdlog.IAntdlogRemoteService";
        static final int TRANSACTION_doUpload = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAntdlogRemoteService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the binder is the Stub itself, so calls reach it directly
            // without parceling. Otherwise they go through a Proxy.
            return local instanceof IAntdlogRemoteService ? (IAntdlogRemoteService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_doUpload) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            // The leading int is a presence flag written by the Proxy: 0 means a null context, and
            // any other value means the two longs follow.
            UploadContext ctx = data.readInt() != 0 ? UploadContext.CREATOR.createFromParcel(data) : null;
            boolean result = doUpload(ctx);
            // The no-exception marker must come before the result, because the Proxy calls
            // readException before readInt.
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        private static class Proxy implements IAntdlogRemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean doUpload(UploadContext ctx) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (ctx != null) {
                        data.writeInt(1);
                        ctx.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes a blocking call that waits for the reply.
                    remote.transact(TRANSACTION_doUpload, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both Parcels come from a pool and are returned in finally, also when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
