/*
 * A MessageQueue idle handler that passes its Function0 block to LPExecutor.dispatchIdle whenever
 * the queue goes idle. The boolean that dispatchIdle returns becomes the handler's answer to the
 * platform: true keeps it registered for later idle periods, false removes it.
 */
package com.pelrilia.leopard.callbacks;

import android.os.MessageQueue;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.LPExecutor;

import kotlin.jvm.functions.Function0;

public final class ExecutorIdleHandler implements MessageQueue.IdleHandler {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor's normal path; if a patch handles construction, the field stays
     * null.
     */
    public Function0 block;

    public ExecutorIdleHandler(Function0 function0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function0});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.block = function0;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A patch in changeQuickRedirect can replace this result before dispatchIdle is reached.
        return LPExecutor.dispatchIdle(this.block);
    }
}
