/*
 * Delivers an RPC scene result to an H5DataProcessor's callback, dropping it if it no longer
 * matches the processor's current request. The constructor captures the result, its sign, request
 * type, flags and timestamp. When run, the body first stores the result on the processor. It then
 * compares the captured sign with the sign in the processor's OperationValidCheck while holding
 * that object's lock. Only on a match does it call ProcessorCallback.onSceneResult.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

import java.util.Map;

public final class H5RpcResultRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public H5DataProcessor processor;
    public SceneResultPB sceneResult;
    public String sign;
    public int requestType;
    public int flags;
    public long timestamp;

    /**
     * extraParams is passed to the redirect but not kept; the normal path discards it.
     */
    public H5RpcResultRunnable(H5DataProcessor processor, SceneResultPB sceneResult, String sign, int requestType, int flags, Map extraParams, long timestamp) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{processor, sceneResult, sign, Integer.valueOf(requestType), Integer.valueOf(flags),
                    extraParams, Long.valueOf(timestamp)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.processor = processor;
        this.sceneResult = sceneResult;
        this.sign = sign;
        this.requestType = requestType;
        this.flags = flags;
        this.timestamp = timestamp;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        H5DataProcessor processor = this.processor;
        LogCatLog.d("H5DataProcessor", "routeEmeraldEyesIntentRpcResult, runOnUIThread");
        // The result is written to processor.sceneResult before any validity check. A result later
        // rejected for a stale sign or a missing validCheck therefore still replaces the stored
        // one.
        processor.sceneResult = this.sceneResult;
        OperationValidCheck validCheck = processor.validCheck;
        if (validCheck != null) {
            // Only deliver the result if it still belongs to the current request
            synchronized (validCheck) {
                // The sign is read while holding validCheck's monitor. TextUtils.equals treats two
                // nulls as equal, so a null captured sign matches a null current sign.
                if (!TextUtils.equals(this.sign, processor.validCheck.sign)) {
                    LogCatLog.w("H5DataProcessor", "routeEmeraldEyesIntentRpcResult, sign is invalid");
                    return;
                }
            }
            // The callback is invoked outside the lock and only if it is set; when no callback is
            // set, a valid result is silently dropped.
            H5DataProcessor.ProcessorCallback callback = processor.callback;
            if (callback != null) {
                callback.onSceneResult(this.sign, this.sceneResult, this.requestType, this.flags, this.timestamp);
            }
            return;
        }
        // Without an OperationValidCheck no result can be validated, so nothing is delivered.
        LogCatLog.w("H5DataProcessor", "routeEmeraldEyesIntentRpcResult, mValidCheck is null");
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(H5RpcResultRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
