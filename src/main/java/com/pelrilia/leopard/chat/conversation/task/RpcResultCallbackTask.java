/*
 * The result is held as a plain Object and passed to dispatchSuccess without a cast, so this class
 * imposes no type on it. callback and result are public non-final fields read only when the body
 * executes. run first lets a supported PatchProxy result end the call, then routes to
 * DexAOPEntry's Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private directly. __run_stub reaches the same body, and the constructor can be
 * replaced through the static changeQuickRedirect.
 */
package com.pelrilia.leopard.chat.conversation.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.rpc.RpcReqRes;

/**
 * Runnable that delivers a stored result to a callback through
 * RpcReqRes.dispatchSuccess. The body runs either directly or through the AOP proxy.
 */
public final class RpcResultCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RpcReqRes.RpcRequestCallback callback;
    public Object result;

    /**
     * A non-null ConstructorCode runs afterSuper and returns first, so neither callback nor result
     * is stored unless that code sets them.
     */
    public RpcResultCallbackTask(RpcReqRes.RpcRequestCallback callback, Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, result});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.result = result;
    }

    /**
     * The direct path and __run_stub both end here, so this method's patch check, passing "2",
     * applies to either route.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RpcReqRes.dispatchSuccess(callback, result);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RpcResultCallbackTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns; its RuntimeException return type exists only so this line
            // can be written as a throw.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // With T erased the cast checks nothing, so checked exceptions from dispatchSuccess escape
        // run as they are.
        throw (T) thrown;
    }
}
