/*
 * Defers MultiImageComponent.handleBatchResult with a saved index, component and map so the batch
 * result can be handled from a Runnable. The constructor stores the three values unless a patch
 * replaces construction. run() gives the redirect first say, then uses the AOP proxy when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls the private body. The body passes the three
 * fields in constructor order.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

import java.util.HashMap;

public final class MultiImageBatchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public int index;
    public MultiImageComponent imageComponent;
    /**
     * The map reference is stored, not copied, so changes made to it by others before run() are
     * seen by the handler.
     */
    public HashMap extras;

    public MultiImageBatchTask(int index, MultiImageComponent imageComponent, HashMap extras) {
        // A hot patch may take over the constructor
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The int index is boxed with Integer.valueOf to fit the proxy's Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index), imageComponent, extras});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.imageComponent = imageComponent;
        this.extras = extras;
    }

    /**
     * Reached from both run() and __run_stub(). A patch on key "2" therefore replaces the batch
     * call on either path.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MultiImageComponent.handleBatchResult(this.index, this.imageComponent, this.extras);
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
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The class literal and this are passed so the proxy knows which Runnable it is
                // running.
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageBatchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The caught Throwable goes out unchanged, so callers see the original exception type,
            // not a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Always throws. The unchecked cast to T lets checked exceptions pass without a throws clause
     * on run().
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
