/*
 * Defines a Binder remote interface for a streaming service and the two sides that carry its calls
 * between processes. A caller turns an IBinder into this interface with Stub.asInterface. That
 * returns the local object when the service is in the same process, and otherwise a Proxy that
 * writes each call into a Parcel and sends it with a numbered transaction code. On the service
 * side, Stub.onTransact reads the code, checks the interface token and unpacks the arguments in
 * the order the Proxy wrote them before calling the implementation. When a transaction returns
 * false, the call goes to a process-wide fallback installed through setDefaultImpl, if one is set.
 * Most methods first consult a static changeQuickRedirect hook that can supply the outcome in
 * place of the body.
 */
package com.alipay.mobile.wallet.manufacture.api;

import android.os.IBinder;
import android.os.Parcel;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 流式 IPC 服务的 AIDL 接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public interface IStreamingIPCService extends android.os.IInterface {

    /**
     * Sent as transaction code FIRST_CALL_TRANSACTION + 0, which is 1. The callback travels as its
     * binder object, and a null cb is sent as a null binder.
     */
    void registerClient(com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback cb) throws android.os.RemoteException;

    /**
     * Sent as code 2, with cb encoded exactly as in registerClient.
     */
    void unregisterClient(com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback cb) throws android.os.RemoteException;

    /**
     * Sent as code 3. strBuff is written with writeString, so a null string arrives as null on the
     * service side.
     */
    void sendDataToIPCService(String strBuff) throws android.os.RemoteException;

    /**
     * Sent as code 4, with the same single-string layout as sendDataToIPCService; the service
     * tells the two apart only by their code.
     */
    void sendShakehandDataToIPCService(String strBuff) throws android.os.RemoteException;

    /**
     * Sent as code 5; the request carries only the interface token.
     */
    void notifyShakehandConnect() throws android.os.RemoteException;

    /**
     * Sent as code 6. The int is written before the string and must be read back in that order.
     */
    void notifyExternalIPCError(int error, String desc) throws android.os.RemoteException;

    /**
     * Service-side half: an implementation extends this abstract Binder and supplies only the six
     * interface methods, while this class decodes the incoming transactions.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
    public static abstract class Stub extends android.os.Binder implements Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub, com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService {
        /**
         * Interface token written first into every outgoing request and checked by
         * enforceInterface when it arrives. The constructor also attaches this object under it,
         * which is how asInterface finds it in the same process.
         */
        private static final String DESCRIPTOR = "com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService";

        /**
         * The codes are consecutive offsets from FIRST_CALL_TRANSACTION. The Proxy and the
         * dispatcher switch share these constants, so renumbering only one side would route calls
         * to the wrong method.
         */
        static final int TRANSACTION_registerClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_unregisterClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_sendDataToIPCService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_sendShakehandDataToIPCService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_notifyShakehandConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_notifyExternalIPCError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * Static hook checked at the start of the Stub's methods; while it is null, each method
         * runs its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns the fallback held in Proxy.sDefaultImpl, which each Proxy call uses when its
         * transaction returns false. It stays null until a fallback is installed.
         */
        public static IStreamingIPCService getDefaultImpl() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", IStreamingIPCService.class);
                // A false isSupported means the hook declined, so the normal body runs.
                if (result.isSupported) {
                    return (IStreamingIPCService) result.result;
                }
            }
            return Proxy.sDefaultImpl;
        }

        /**
         * Through this method the fallback can be installed once per process. The first non-null
         * impl is stored and true is returned, while a null impl returns false and leaves it
         * unset. Any call after a successful one throws IllegalStateException, even with null. For
         * example, setDefaultImpl(a) returns true, a later setDefaultImpl(b) throws, and
         * Proxy.sDefaultImpl stays a.
         */
        public static boolean setDefaultImpl(IStreamingIPCService impl) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(impl, null, redirect, "7", IStreamingIPCService.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    
        /**
         * Attaching under DESCRIPTOR makes queryLocalInterface return this object, which lets
         * asInterface skip the Proxy for same-process callers. When the hook returns constructor
         * code, that code runs instead and the attach step is skipped.
         */
        public Stub() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService
         * interface, generating a proxy if needed.
         */
        public static com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService asInterface(android.os.IBinder obj) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(obj, null, redirect, "4", IBinder.class, IStreamingIPCService.class);
                if (result.isSupported) {
                    return (IStreamingIPCService) result.result;
                }
            }
            // A null binder yields null rather than a Proxy wrapped around nothing.
            if((null==obj)) {
                return null;
            }
            // This succeeds only for a local object attached under DESCRIPTOR. The instanceof
            // check rejects a local object of another type registered under the same token.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if(((null!=iin)&&(iin instanceof com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService))) {
                return ((com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService)iin);
            }
            // For a remote binder, each call through the returned Proxy is marshalled and sent as
            // a transaction. A new Proxy is created on every asInterface call.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", IBinder.class);
                if (result.isSupported) {
                    return (IBinder) result.result;
                }
            }
            // The Stub is itself the binder, so the service object and its binder are one
            // instance.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ Integer.valueOf(code), data, reply, Integer.valueOf(flags), int.class, Parcel.class, Parcel.class, int.class, boolean.class }, this, redirect, "6");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // An instance of any subclass takes this branch and dispatches directly. Only an
            // instance whose runtime class is Stub itself is routed through DexAOPEntry.
            if((IStreamingIPCService.Stub.class!=this.getClass())) {
	            return this.__onTransact_stub_private(code, data, reply, flags);
	        }
	        return DexAOPEntry.android_os_Binder_onTransact_proxy(com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService.Stub.class, this, code, data, reply, flags);
        }
        
        /**
         * Entry point declared by the Binder_onTransact stub interface. After the hook, it goes
         * straight to the same private dispatcher that onTransact uses.
         */
        @Override
        public boolean __onTransact_stub(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ Integer.valueOf(code), data, reply, Integer.valueOf(flags), int.class, Parcel.class, Parcel.class, int.class, boolean.class }, this, redirect, "1");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return this.__onTransact_stub_private(code, data, reply, flags);
        }
        
        /**
         * Decodes one incoming transaction. Each case checks the token, reads the arguments in the
         * order the Proxy wrote them, calls the implementation and writes an empty exception
         * header so that the Proxy's readException sees success. Any Throwable from a case,
         * including a RemoteException, is rethrown unchanged through sneakyThrow.
         */
        private boolean __onTransact_stub_private(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
            try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ Integer.valueOf(code), data, reply, Integer.valueOf(flags), int.class, Parcel.class, Parcel.class, int.class, boolean.class }, this, redirect, "2");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            switch (code)
            {
            case INTERFACE_TRANSACTION:
            {
                // Answers a descriptor query by writing DESCRIPTOR into the reply; this case reads
                // nothing from data.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_registerClient:
            {
                // Throws SecurityException when the token does not match DESCRIPTOR, so a request
                // meant for another interface never reaches registerClient.
                data.enforceInterface(DESCRIPTOR);
                com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback _arg0;
                // The callback arrives as a binder and is turned back into the callback interface
                // by that type's own asInterface.
                _arg0 = com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback.Stub.asInterface(data.readStrongBinder());
                this.registerClient(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterClient:
            {
                data.enforceInterface(DESCRIPTOR);
                com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback _arg0;
                // Decoded the same way as in registerClient, so the implementation receives the
                // callback in the same form.
                _arg0 = com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback.Stub.asInterface(data.readStrongBinder());
                this.unregisterClient(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendDataToIPCService:
            {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                // Reads the single string the Proxy wrote after the token.
                _arg0 = data.readString();
                this.sendDataToIPCService(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendShakehandDataToIPCService:
            {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                // Same read as for sendDataToIPCService; only the case label tells them apart.
                _arg0 = data.readString();
                this.sendShakehandDataToIPCService(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_notifyShakehandConnect:
            {
                data.enforceInterface(DESCRIPTOR);
                // No arguments follow the token for this code.
                this.notifyShakehandConnect();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_notifyExternalIPCError:
            {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                // The int is read before the string to match the Proxy's write order; swapping the
                // two reads would misparse the parcel.
                _arg0 = data.readInt();
                String _arg1;
                _arg1 = data.readString();
                this.notifyExternalIPCError(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            default:
            {
            // Unknown codes fall through to Binder, which handles the standard system transactions
            // and returns false for any other code.
            return super.onTransact(code, data, reply, flags);
            }
            }
            } catch (Throwable thrown) {
                // The type parameter lets this throw compile inside a method without a throws
                // clause, and the original exception object is what propagates.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions from a method that does not declare them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased at run time, so the same Throwable is thrown with
            // no wrapping. The return type exists only so that callers can write throw and end
            // their control flow.
            throw (T) thrown;
        }

        /**
         * Client-side half: it packs each call into a Parcel, sends it over mRemote and reads back
         * the service's exception status.
         */
        @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
        public static class Proxy implements com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService {
            /**
             * Remote binder that every call is sent to; it is fixed at construction.
             */
            private android.os.IBinder mRemote;
            /**
             * Process-wide fallback shared by every Proxy instance. Because it is public, it can
             * also be assigned directly, bypassing the check in setDefaultImpl.
             */
            public static IStreamingIPCService sDefaultImpl;
            public static ChangeQuickRedirect changeQuickRedirect;

            public Proxy(android.os.IBinder remote) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null) {
                    ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{ remote });
                    if (constructorCode != null) {
                        constructorCode.afterSuper(this);
                        return;
                    }
                }
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", IBinder.class);
                    if (result.isSupported) {
                        return (IBinder) result.result;
                    }
                }
                // Returns the remote binder rather than this Proxy, so passing the interface
                // across processes again sends the original binder.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                }
                // Returns the local constant without asking the remote side.
                return DESCRIPTOR;
            }

            @Override
            public void notifyExternalIPCError(int error, java.lang.String desc) throws android.os.RemoteException {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(new Object[]{ Integer.valueOf(error), desc, int.class, String.class, void.class }, this, redirect, "3").isSupported) {
                    return;
                }
                // Both parcels come from the Parcel pool. The finally block recycles them on every
                // path, including the fallback return and a thrown exception.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first, then error, then desc; the Stub's case for this code
                    // reads them in exactly that order.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(error);
                    _data.writeString(desc);
                    // Flags 0 makes this a two-way call that waits for the reply. On a false
                    // status, the call goes to the default implementation if one exists, and that
                    // early return skips readException. With no fallback, the reply is still read.
                    boolean _status = com.alipay.dexaop.DexAOPEntry.android_os_IBinder_transact_proxy(mRemote, Stub.TRANSACTION_notifyExternalIPCError, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().notifyExternalIPCError(error, desc);
                        return;
                    }
                    // Rethrows any exception that the service side wrote into the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyShakehandConnect() throws android.os.RemoteException {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same transact-then-fallback sequence as notifyExternalIPCError, with nothing
                    // written after the token.
                    boolean _status = com.alipay.dexaop.DexAOPEntry.android_os_IBinder_transact_proxy(mRemote, Stub.TRANSACTION_notifyShakehandConnect, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().notifyShakehandConnect();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerClient(com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback cb) throws android.os.RemoteException {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(cb, this, redirect, "5", IStreamingIPCServiceCallback.class, void.class).isSupported) {
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder; otherwise its binder is sent so
                    // that the service can call back into this process.
                    _data.writeStrongBinder((((null!=cb))?(cb.asBinder()):(null)));
                    boolean _status = com.alipay.dexaop.DexAOPEntry.android_os_IBinder_transact_proxy(mRemote, Stub.TRANSACTION_registerClient, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        // The fallback receives the original cb object, not its binder.
                        Stub.getDefaultImpl().registerClient(cb);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendDataToIPCService(java.lang.String strBuff) throws android.os.RemoteException {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(strBuff, this, redirect, "6", String.class, void.class).isSupported) {
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // strBuff is the only value written after the token.
                    _data.writeString(strBuff);
                    boolean _status = com.alipay.dexaop.DexAOPEntry.android_os_IBinder_transact_proxy(mRemote, Stub.TRANSACTION_sendDataToIPCService, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().sendDataToIPCService(strBuff);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendShakehandDataToIPCService(java.lang.String strBuff) throws android.os.RemoteException {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(strBuff, this, redirect, "7", String.class, void.class).isSupported) {
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(strBuff);
                    // Same layout as sendDataToIPCService; only the transaction code differs.
                    boolean _status = com.alipay.dexaop.DexAOPEntry.android_os_IBinder_transact_proxy(mRemote, Stub.TRANSACTION_sendShakehandDataToIPCService, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().sendShakehandDataToIPCService(strBuff);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterClient(com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback cb) throws android.os.RemoteException {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(cb, this, redirect, "8", IStreamingIPCServiceCallback.class, void.class).isSupported) {
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded exactly as in registerClient, so the service side decodes both the
                    // same way.
                    _data.writeStrongBinder((((null!=cb))?(cb.asBinder()):(null)));
                    boolean _status = com.alipay.dexaop.DexAOPEntry.android_os_IBinder_transact_proxy(mRemote, Stub.TRANSACTION_unregisterClient, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().unregisterClient(cb);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
    /**
     * No-op implementation: each method consults only the hook, discards its result and returns.
     * asBinder returns null, so this object has no binder to send between processes.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
    public static class Default implements com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Default() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", IBinder.class);
                if (result.isSupported) {
                    return (IBinder) result.result;
                }
            }
            // No binder exists for this object.
            return null;
        }
        
        @Override
        public void notifyExternalIPCError(int error, java.lang.String desc) 
                throws android.os.RemoteException {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // The hook's result is discarded, and the method returns nothing either way.
                PatchProxy.proxy(new Object[]{ Integer.valueOf(error), desc, int.class, String.class, void.class }, this, redirect, "2");
            }
            }
        
        @Override
        public void notifyShakehandConnect()
                throws android.os.RemoteException {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxy.proxy(this, redirect, "3", void.class);
            }
            }
        
        @Override
        public void registerClient(com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback cb)
                throws android.os.RemoteException {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxy.proxy(cb, this, redirect, "4", IStreamingIPCServiceCallback.class, void.class);
            }
            }
        
        @Override
        public void sendDataToIPCService(java.lang.String strBuff)
                throws android.os.RemoteException {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxy.proxy(strBuff, this, redirect, "5", String.class, void.class);
            }
            }
        
        @Override
        public void sendShakehandDataToIPCService(java.lang.String strBuff) throws android.os.RemoteException {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxy.proxy(strBuff, this, redirect, "6", String.class, void.class);
            }
            }
        
        @Override
        public void unregisterClient(com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback cb)
                throws android.os.RemoteException {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxy.proxy(cb, this, redirect, "7", IStreamingIPCServiceCallback.class, void.class);
            }
            }
        
    }
}
