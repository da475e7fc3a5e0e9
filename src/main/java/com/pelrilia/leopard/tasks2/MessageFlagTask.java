/*
 * Defers MessageHelper.deliverClearResult for a stored callback and boolean by wrapping the call
 * in a Runnable. Nothing is delivered until the task runs. run consults the patch hook, then
 * either routes through the DexAOP Runnable proxy or calls the private body directly. __run_stub
 * reaches the same body without the flag check.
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

public final class MessageFlagTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    /**
     * Kept as a primitive, so it can never be null. It is false if a patch's ConstructorCode
     * returns before the assignment.
     */
    public boolean flag;

    public MessageFlagTask(Function1 callback, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch argument array holds Objects, so flag is boxed with Boolean.valueOf before
            // being passed.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.callback = callback;
        this.flag = flag;
    }

    /**
     * The one method that delivers the result. run and __run_stub both end here, and its patch
     * check applies to either.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        MessageHelper.deliverClearResult(this.callback, this.flag);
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
        // Any throwable from the hook, the proxy or deliverClearResult is caught and rethrown
        // unchanged.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(MessageFlagTask.class, this);
                return;
            }

            this.__run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions leave run undeclared. The RuntimeException
        // return type exists for the throw rethrow(...) form.
        throw (T) thrown;
    }
}
