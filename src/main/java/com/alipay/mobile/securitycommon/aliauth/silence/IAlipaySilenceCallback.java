/*
 * Defines a binder callback with two outcomes, a success carrying a parcelable info object or a
 * failure carrying a reason string, so one process can report the result of a request to another.
 * The receiving side extends Stub: onTransact hands each incoming parcel to onTransactPrivate,
 * which checks the descriptor token, rebuilds the argument and calls onSuccess or onFailed. Proxy
 * wraps a remote binder and writes the same token and fields in the same order, so the two sides
 * must change together. asInterface picks the local object or a Proxy, and one process-wide
 * default implementation, kept in Proxy.sDefaultImpl, takes over a call whose transact reports
 * false. Most methods first let a set patchRedirect hook replace their body when PatchProxy
 * reports the call supported.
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
public interface IAlipaySilenceCallback extends IInterface {

    /**
     * No-op implementation: both callbacks only consult the hook when it is set, and asBinder
     * returns null, so no binder backs this object.
     */
    @MpaasClassInfo(BundleName = "android-phone-securitycommon-aliauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-aliauth")
    public static class Default implements IAlipaySilenceCallback {
        /**
         * Hook checked at the start of each method of this class; while it is null every method
         * runs its own body.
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
        public void onSuccess(AlipaySilenceInfo silenceInfo) {
            if (patchRedirect != null) {
                boolean isSupported = PatchProxy.proxy(silenceInfo, this, patchRedirect, "3", AlipaySilenceInfo.class, Void.TYPE).isSupported;
            }
        }

        @Override
        public void onFailed(String errorReason) {
            if (patchRedirect != null) {
                boolean isSupported = PatchProxy.proxy(errorReason, this, patchRedirect, "2", String.class, Void.TYPE).isSupported;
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
            // With a null binder, sending this object across processes writes a null binder in
            // place of a callback.
            return null;
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-securitycommon-aliauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-aliauth")
    public static abstract class Stub extends Binder implements Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub, IAlipaySilenceCallback {
        /**
         * Token that Proxy writes first and onTransactPrivate checks with enforceInterface; both
         * sides must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.alipay.mobile.securitycommon.aliauth.silence.IAlipaySilenceCallback";
        /**
         * These codes match the literals Proxy passes to transact and the case labels in
         * onTransactPrivate; changing one without the others sends a call to the wrong method.
         */
        public static final int TRANSACTION_onFailed = 2;
        public static final int TRANSACTION_onSuccess = 1;
        public static ChangeQuickRedirect patchRedirect;

        @MpaasClassInfo(BundleName = "android-phone-securitycommon-aliauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-aliauth")
        public static class Proxy implements IAlipaySilenceCallback {
            /**
             * Fallback shared by all Proxy instances in the process, set once through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IAlipaySilenceCallback sDefaultImpl;
            public static ChangeQuickRedirect patchRedirect;
            /**
             * Binder every call from this proxy is sent through; asBinder hands it back unchanged.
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
                    PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                }
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onSuccess(AlipaySilenceInfo info) {
                try {
                    // The marshalling below runs only when no hook is set or the hook declines the
                    // call.
                    if (patchRedirect == null || !PatchProxy.proxy(info, this, patchRedirect, "4", AlipaySilenceInfo.class, Void.TYPE).isSupported) {
                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken(Stub.DESCRIPTOR);
                            // A presence flag comes before the object: 1 followed by its fields,
                            // or 0 alone for null, which case 1 of onTransactPrivate reads to
                            // rebuild the object or pass null.
                            if (info != null) {
                                _data.writeInt(1);
                                info.writeToParcel(_data, 0);
                            } else {
                                _data.writeInt(0);
                            }
                            // Code 1 selects onSuccess on the receiving stub. When transact
                            // reports false and a default implementation is registered, the call
                            // goes to it and the reply is never read; with no default,
                            // readException runs on the reply instead.
                            if (!DexAOPEntry.android_os_IBinder_transact_proxy(this.mRemote, 1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().onSuccess(info);
                                return;
                            }
                            // Rethrows an exception the receiving side wrote into the reply; after
                            // writeNoException it returns normally.
                            _reply.readException();
                        } finally {
                            // Both pooled parcels are recycled on every path, including the early
                            // return to the default implementation and any exception.
                            _reply.recycle();
                            _data.recycle();
                        }
                    }
                } catch (Throwable t) {
                    // Any throwable, RemoteException included, leaves unchanged through
                    // sneakyThrow, since onSuccess declares no checked exceptions.
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void onFailed(String errorReason) {
                try {
                    if (patchRedirect == null || !PatchProxy.proxy(errorReason, this, patchRedirect, "3", String.class, Void.TYPE).isSupported) {
                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken(Stub.DESCRIPTOR);
                            // The reason is written as is, null included, and read back with
                            // readString in case 2 of onTransactPrivate.
                            _data.writeString(errorReason);
                            if (!DexAOPEntry.android_os_IBinder_transact_proxy(this.mRemote, 2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().onFailed(errorReason);
                                return;
                            }
                            _reply.readException();
                        } finally {
                            _reply.recycle();
                            _data.recycle();
                        }
                    }
                } catch (Throwable t) {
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
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it and callers in the same process skip Proxy.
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
            // The stub is its own binder, unlike Proxy, which returns the remote one.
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
                // Compares the exact runtime class, not instanceof, so only an object whose class
                // is Stub itself takes the DexAOPEntry route; any other object dispatches straight
                // to onTransactPrivate.
                if (getClass() == IAlipaySilenceCallback.Stub.class) {
                    return DexAOPEntry.android_os_Binder_onTransact_proxy(IAlipaySilenceCallback.Stub.class, this, code, data, reply, flags);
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
            AlipaySilenceInfo _arg0;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag written by Proxy.onSuccess: nonzero means an object
                    // follows and CREATOR rebuilds it, zero passes null to onSuccess.
                    if (data.readInt() != 0) {
                        _arg0 = AlipaySilenceInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onSuccess(_arg0);
                    // Runs only after the callback returns, so the proxy's readException sees no
                    // error for a call that completed.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onFailed(data.readString());
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // Answers this code with just the descriptor string, without an exception
                    // header, so a caller can ask which interface the binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled here fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Returns null for a null binder, the local object when the binder was registered in this
         * process under DESCRIPTOR, and otherwise a new Proxy. Example: a Stub subclass passed
         * within one process comes back as itself, so its callbacks are direct calls with no
         * parceling.
         */
        public static IAlipaySilenceCallback asInterface(IBinder obj) {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(obj, null, patchRedirect, "4", IBinder.class, IAlipaySilenceCallback.class);
                if (proxy.isSupported) {
                    return (IAlipaySilenceCallback) proxy.result;
                }
            }
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IAlipaySilenceCallback)) {
                return new Proxy(obj);
            }
            return (IAlipaySilenceCallback) iin;
        }

        /**
         * Accepts one non-null fallback for the life of the process: after a successful call any
         * later call throws IllegalStateException, while null returns false and leaves the slot
         * empty, so null may be passed any number of times first.
         */
        public static boolean setDefaultImpl(IAlipaySilenceCallback impl) {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(impl, null, patchRedirect, "7", IAlipaySilenceCallback.class, Boolean.TYPE);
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
         * Returns null until setDefaultImpl has stored a fallback, which makes the proxies read
         * the reply rather than delegate.
         */
        public static IAlipaySilenceCallback getDefaultImpl() {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "5", IAlipaySilenceCallback.class);
                if (proxy.isSupported) {
                    return (IAlipaySilenceCallback) proxy.result;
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
     * Either callback can arrive with null: onFailed when a null reason was written, onSuccess
     * when the presence flag was 0.
     */
    void onFailed(String str);

    void onSuccess(AlipaySilenceInfo alipaySilenceInfo);
}
