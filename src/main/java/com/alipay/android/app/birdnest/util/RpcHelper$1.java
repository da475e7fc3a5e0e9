/*
 * Runs the background work behind RpcHelper.callRpc. It attempts an RPC on a worker thread, packs
 * the outcome into an RpcResponse, and passes success, error message and data to the captured
 * callback when the task completes. doInBackground routes through DexAOPEntry, and
 * __doInBackground_stub leads through the private body to requestRpc. As written, requestRpc looks
 * up the RPC service and a SimpleRpcService proxy and then throws, so its result is a failed
 * response that carries the caught throwable's message. Each method gives way to an installed
 * changeQuickRedirect hook that reports support.
 */
package com.alipay.android.app.birdnest.util;

import android.os.AsyncTask;

import com.alipay.birdnest.util.FBLogger;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.AsyncTask_doInBackground_Ar$java_lang_Object_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import common.util.DragTouchListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public final class RpcHelper$1 extends AsyncTask implements AsyncTask_doInBackground_Ar$java_lang_Object_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback given to callRpc. If it is null, onPostExecute drops the result.
     */
    final RpcHelper.RpcCallback val$callback;

    public RpcHelper$1(RpcHelper.RpcCallback rpcCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{rpcCallback});
            if (proxy != null) {
                this.val$callback = (RpcHelper.RpcCallback) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.val$callback = rpcCallback;
    }

    private final Object __doInBackground_stub_private(Object[] params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(params, this, redirect, "2", Object[].class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return requestRpc();
    }

    @Override // com.alipay.dexaop.stub.android.os.AsyncTask_doInBackground_Ar$java_lang_Object_stub
    public final Object __doInBackground_stub(Object[] params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(params, this, redirect, "1", Object[].class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return __doInBackground_stub_private(params);
    }

    public final RpcHelper.RpcResponse requestRpc() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", RpcHelper.RpcResponse.class);
                if (proxy.isSupported) {
                    return (RpcHelper.RpcResponse) proxy.result;
                }
            }
            // The response starts with success false and data null. Only the failure branch below
            // fills it in, so data is never set here.
            RpcHelper.RpcResponse rpcResponse = new RpcHelper.RpcResponse();
            try {
                // The request itself is no longer available, so this always ends in the error path.
                ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(SimpleRpcService.class);
                throw new RuntimeException("bundle abandoned");
            } catch (Throwable th) {
                // Only an RpcException with code 1002 causes the extra task to be posted. The
                // RuntimeException thrown above is not an RpcException, so this branch is reached
                // only when the service lookup or getRpcProxy throws one itself.
                if (th instanceof RpcException) {
                    if (((RpcException) th).getCode() == 1002) {
                        // The task is built from this AsyncTask and the exception, reported to
                        // DexAOPEntry, and then posted through DragTouchListener.post.
                        RpcHelper$1$1 errorTask = new RpcHelper$1$1(this, th);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(errorTask);
                        DragTouchListener.post(errorTask);
                    }
                }
                // Every caught throwable is logged under the DynamicApp tag and turned into a
                // failed response. For the RuntimeException above, errorMessage becomes "bundle
                // abandoned".
                FBLogger.e("DynamicApp", th);
                rpcResponse.success = false;
                rpcResponse.errorMessage = th.getMessage();
                return rpcResponse;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "5", Object.class, void.class).isSupported) {
            return;
        }
        // Runs on the UI thread after doInBackground. The cast expects the RpcResponse that
        // requestRpc returns, so a hook that returns some other object would fail here.
        RpcHelper.RpcResponse rpcResponse = (RpcHelper.RpcResponse) obj;
        if (this.val$callback != null) {
            // On the path shown in requestRpc, the callback receives false, the exception message
            // and null data.
            this.val$callback.onRpcResponse(rpcResponse.success, rpcResponse.errorMessage, rpcResponse.data);
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(params, this, redirect, "4", Object[].class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            // There is no subclass or flag check here: the class, this task and its params are
            // always handed to DexAOPEntry.
            return DexAOPEntry.android_os_AsyncTask_doInBackground_proxy(RpcHelper$1.class, this, params);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
