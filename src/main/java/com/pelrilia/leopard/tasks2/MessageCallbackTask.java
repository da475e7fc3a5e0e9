/*
 * Wraps a single callback into a Runnable that runs MessageHelper.queryAllInternal, so the full
 * query can be scheduled rather than done inline. run checks the patch hook first, then either
 * gives itself to the DexAOP Runnable proxy or runs the private body. __run_stub goes straight to
 * that body.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.db.MessageHelper;

import kotlin.jvm.functions.Function1;

public final class MessageCallbackTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only per-task state. It is passed to queryAllInternal when the task runs, and left null
     * if a patch's ConstructorCode takes over construction.
     */
    public Function1 callback;

    public MessageCallbackTask(Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.callback = callback;
    }

    /**
     * Holds the actual work that run and __run_stub share, so any change to what the task does
     * belongs here. Its own patch check applies to both routes.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        MessageHelper.queryAllInternal(this.callback);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        this.__run_stub_private();
    }

    @Override
    public final void run() {
        // The catch covers everything inside run, including the proxy path, and rethrows without
        // wrapping.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Void.TYPE);
                if (result.isSupported) {
                    return;
                }
            }

            // Route through the DexAOP proxy when Runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MessageCallbackTask.class, this);
                return;
            }

            this.__run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is never checked. Checked exceptions therefore escape run
        // even though Runnable.run declares none, and the return type only serves the throw
        // rethrow(...) idiom.
        throw (T) thrown;
    }
}
