/*
 * Defines a binder service with one request, execute, which takes a version string and a callback
 * binder so the service answers later through IAlipaySilenceCallback rather than through a return
 * value. The service extends Stub: onTransact passes each parcel to onTransactPrivate, which
 * checks the descriptor, reads the string, turns the binder back into a callback with
 * IAlipaySilenceCallback.Stub.asInterface and calls execute. Proxy sends the same fields in the
 * same order with no reply parcel, so the caller gets no result or remote error back. asInterface
 * picks the local object or a Proxy, one process-wide default implementation takes over a call
 * whose transact reports false, and most methods first let a set patchRedirect hook replace their
 * body.
 */
package com.alipay.mobile.securitycommon.aliauth.silence;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-aliauth")
public interface IAlipaySilenceService extends IInterface {

    /**
     * No-op implementation: execute only consults the hook when it is set, and asBinder returns
     * null.
     */
    @MpaasClassInfo(BundleName = "android-phone-securitycommon-aliauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-aliauth")
    public static class Default implements IAlipaySilenceService {
        /**
         * While this hook is null, each method of this class runs its own body.
         */
        public static ChangeQuickRedirect patchRedirect;

        public Default() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        public void execute(String sdkVersion, IAlipaySilenceCallback Callback) {
            if (patchRedirect != null) {
                boolean isSupported = PatchProxy.proxy(new Object[]{sdkVersion, Callback, String.class, IAlipaySilenceCallback.class, Void.TYPE}, this, patchRedirect, "2").isSupported;
            }
        }

        @Override
        public IBinder asBinder() {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "1", IBinder.class);
                if (proxy.isSupported) {
                    return (IBinder) proxy.result;
                }
            }
            return null;
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-securitycommon-aliauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-aliauth")
    public static abstract class Stub extends Binder implements Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub, IAlipaySilenceService {
        /**
         * Written first by Proxy.execute and checked by enforceInterface in case 1; the strings
         * must match on both sides.
         */
        private static final String DESCRIPTOR = "com.alipay.mobile.securitycommon.aliauth.silence.IAlipaySilenceService";
        /**
         * Must equal the literal 1 passed to transact and the case label in onTransactPrivate.
         */
        public static final int TRANSACTION_execute = 1;
        public static ChangeQuickRedirect patchRedirect;

        @MpaasClassInfo(BundleName = "android-phone-securitycommon-aliauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-aliauth")
        public static class Proxy implements IAlipaySilenceService {
            /**
             * Fallback for this service, separate from the callback's slot and shared by every
             * Proxy here.
             */
            public static IAlipaySilenceService sDefaultImpl;
            public static ChangeQuickRedirect patchRedirect;
            /**
             * Remote binder that execute transacts on and asBinder returns.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                if (patchRedirect != null) {
                    ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{remote});
                    if (code != null) {
                        code.afterSuper(this);
                        return;
                    }
                }
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                if (patchRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "1", IBinder.class);
                    if (proxy.isSupported) {
                        return (IBinder) proxy.result;
                    }
                }
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                if (patchRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                }
                return Stub.DESCRIPTOR;
            }

            @Override
            public void execute(String sdkVersion, IAlipaySilenceCallback Callback) {
                try {
                    // Marshalling runs only when no hook is set or the hook declines the call.
                    if (patchRedirect == null || !PatchProxy.proxy(new Object[]{sdkVersion, Callback, String.class, IAlipaySilenceCallback.class, Void.TYPE}, this, patchRedirect, "2").isSupported) {
                        Parcel _data = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken(Stub.DESCRIPTOR);
                            // Order is the version string, then the callback binder, matching the
                            // reads in onTransactPrivate. A null callback, or one whose asBinder
                            // returns null such as the callback's Default, is written as a null
                            // binder and arrives as null.
                            _data.writeString(sdkVersion);
                            _data.writeStrongBinder(Callback != null ? Callback.asBinder() : null);
                            // The reply parcel is null and flag 1 is passed, so nothing is read
                            // back and no readException step follows. When transact reports false
                            // and a default implementation exists, the same arguments, callback
                            // included, go to it.
                            if (!DexAOPEntry.android_os_IBinder_transact_proxy(this.mRemote, 1, _data, null, 1) && Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().execute(sdkVersion, Callback);
                            }
                        } finally {
                            // Only the request parcel exists here, and it is recycled on every
                            // path.
                            _data.recycle();
                        }
                    }
                } catch (Throwable t) {
                    // Lets any throwable, checked or not, leave execute unchanged, since the
                    // method declares none.
                    throw sneakyThrow(t);
                }
            }

            // Rethrows any throwable, checked or not, without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public Stub() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // Registers this object so asInterface in the same process returns it directly instead
            // of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", IBinder.class);
                if (proxy.isSupported) {
                    return (IBinder) proxy.result;
                }
            }
            // The stub serves as its own binder.
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            try {
                if (patchRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags), Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE, Boolean.TYPE}, this, patchRedirect, "6");
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                }
                // Only an object whose class is exactly Stub goes through DexAOPEntry; any other
                // object reaches onTransactPrivate directly.
                if (getClass() == IAlipaySilenceService.Stub.class) {
                    return DexAOPEntry.android_os_Binder_onTransact_proxy(IAlipaySilenceService.Stub.class, this, code, data, reply, flags);
                }
                return onTransactPrivate(code, data, reply, flags);
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        public boolean __onTransact_stub(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags), Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE, Boolean.TYPE}, this, patchRedirect, "1");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            return onTransactPrivate(code, data, reply, flags);
        }

        private boolean onTransactPrivate(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags), Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE, Boolean.TYPE}, this, patchRedirect, "2");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing is written to reply, matching the null reply the proxy passes. The
                    // callback's asInterface returns the original object for a binder from this
                    // process, a callback Proxy for one from elsewhere, or null for a null binder.
                    execute(data.readString(), com.alipay.mobile.securitycommon.aliauth.silence.IAlipaySilenceCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case 1598968902:
                    // Replies with only the descriptor so a caller can learn which interface this
                    // binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unhandled codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Gives null for a null binder, the local stub when one is registered in this process
         * under DESCRIPTOR, and otherwise a fresh Proxy around the binder.
         */
        public static IAlipaySilenceService asInterface(IBinder obj) {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(obj, null, patchRedirect, "4", IBinder.class, IAlipaySilenceService.class);
                if (proxy.isSupported) {
                    return (IAlipaySilenceService) proxy.result;
                }
            }
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IAlipaySilenceService)) {
                return new Proxy(obj);
            }
            return (IAlipaySilenceService) iin;
        }

        /**
         * One fallback per process. Example: setDefaultImpl(null) returns false and stores
         * nothing; setDefaultImpl(a) then returns true; a later setDefaultImpl(b) throws
         * IllegalStateException and a stays.
         */
        public static boolean setDefaultImpl(IAlipaySilenceService impl) {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(impl, null, patchRedirect, "7", IAlipaySilenceService.class, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * A null result means Proxy.execute simply drops a call whose transact reports false.
         */
        public static IAlipaySilenceService getDefaultImpl() {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "5", IAlipaySilenceService.class);
                if (proxy.isSupported) {
                    return (IAlipaySilenceService) proxy.result;
                }
            }
            return Proxy.sDefaultImpl;
        }

        // Rethrows any throwable, checked or not, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * The callback may be null, since a null binder reaches execute as null.
     */
    void execute(String str, IAlipaySilenceCallback iAlipaySilenceCallback);
}
