/*
 * Adapts beehive's RpcSubscriber background hooks to a RpcUtil.RpcResultCallback. Each hook first
 * runs the matching base-class handler, logs under RpcUtil's tag, and then reports to the
 * callback. Success passes the result object through and a fail result maps to error code 0. An
 * exception maps to 1 when RpcUtil.isOverFlowException recognises it and to 0 otherwise.
 * RpcUtil.query creates one of these for each request.
 */
package com.alipay.android.phone.home.beehiverpc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.rpc.RpcSubscriber;
import com.alipay.mobile.beehive.rpc.RpcTask;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class RpcCallbackSubscriber
extends RpcSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every outcome. It is set once at construction, from the redirect's field value when
     * a redirect builds the object, otherwise from the argument.
     */
    public final RpcUtil.RpcResultCallback callback;

    public RpcCallbackSubscriber(RpcUtil.RpcResultCallback rpcResultCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rpcResultCallback});
            if (code != null) {
                this.callback = (RpcUtil.RpcResultCallback)code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = rpcResultCallback;
    }

    @Override
    public void onExceptionAtBg(Exception exception, RpcTask rpcTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] patchArgs = new Object[]{exception, rpcTask, Exception.class, RpcTask.class, void.class};
            if (PatchProxy.proxy(patchArgs, this, redirect, "1").isSupported) {
                return;
            }
        }
        this.onException(exception, rpcTask);
        LoggerFactory.getTraceLogger().debug(RpcUtil.TAG, "query, onException: " + (Object)exception);
        // Example: an RpcException with code 1002 gives onFail(1), which is ERROR_CODE_OVERFLOW;
        // any other exception gives onFail(0).
        if (RpcUtil.isOverFlowException(exception)) {
            LoggerFactory.getTraceLogger().debug(RpcUtil.TAG, "rpc \u9650\u6d41");
            this.callback.onFail(1);
            return;
        }
        this.callback.onFail(0);
    }

    @Override
    public void onFailAtBg(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "2", Object.class, void.class).isSupported) {
            return;
        }
        // A fail result is reported as code 0, the same code as a non-overflow exception, so the
        // callback cannot tell the two apart. The result object is only logged.
        this.onFail(result);
        LoggerFactory.getTraceLogger().debug(RpcUtil.TAG, "query, onFail: " + result);
        this.callback.onFail(0);
    }

    @Override
    public void onSuccessAtBg(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "3", Object.class, void.class).isSupported) {
            return;
        }
        // The callback receives the result object unchanged, so its type is whatever the runnable
        // returned.
        this.onSuccess(result);
        LoggerFactory.getTraceLogger().debug(RpcUtil.TAG, "query, onSuccess: " + result);
        this.callback.onSuccess(result);
    }
}
