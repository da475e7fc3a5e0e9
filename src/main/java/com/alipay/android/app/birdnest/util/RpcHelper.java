/*
 * Static entry point for asynchronous RPC calls whose results come back through RpcCallback.
 * callRpc creates an RpcHelper$1 task bound to the callback, starts it through DexAOPEntry and
 * returns at once. RpcResponse carries the success flag, error message and data from the
 * background work to the callback.
 */
package com.alipay.android.app.birdnest.util;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class RpcHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
    public interface RpcCallback {
        /**
         * On failure, isSuccess is false, errorMsg holds the error text and response may be null.
         */
        void onRpcResponse(boolean isSuccess, String errorMsg, String response);
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
    public static class RpcResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These fields are package-private so RpcHelper$1 can fill them in. They stay false and
         * null until set.
         */
        boolean success;
        String data;
        String errorMessage;

        public RpcResponse() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                    return;
                }
            }
        }
    }

    public RpcHelper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    public static void callRpc(String api, String jsonReqData, RpcCallback callback) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A hook receives the three arguments followed by their types and the void return
            // type, with null as the target because the method is static.
            if (redirect != null && PatchProxy.proxy(new Object[]{api, jsonReqData, callback, String.class, String.class, RpcCallback.class, void.class}, null, redirect, "1").isSupported) {
                return;
            }
            // The task starts with an empty Void array as its params. The callback runs later on
            // the UI thread from onPostExecute, never before callRpc returns.
            DexAOPEntry.asyncTaskExecuteProxy(new RpcHelper$1(callback), new Void[0]);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
