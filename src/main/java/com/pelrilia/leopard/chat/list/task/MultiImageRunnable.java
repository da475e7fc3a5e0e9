/*
 * Defers an image task: it captures an index and a MultiImageComponent at construction and, when
 * run, passes both to MultiImageComponent.runImageTask. Each method first offers the call to the
 * hot-patch redirect and returns early if the patch reports the call as handled. run either hands
 * itself to the AOP run proxy or calls the private stub directly. Any Throwable raised along the
 * way leaves run unchanged.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class MultiImageRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MultiImageComponent component;
    public int index;

    /**
     * If a patch supplies the constructor body, afterSuper runs it and returns early, so index and
     * component keep their defaults, 0 and null.
     */
    public MultiImageRunnable(int index, MultiImageComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index), component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MultiImageComponent.runImageTask(this.index, this.component);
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
            // Route through the AOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageRunnable.class, this);
                return;
            }
            // With the interception bit clear, the task runs on the calling thread with the index
            // and component stored at construction.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is unchecked because of erased generics, so checked exceptions leave run
     * unwrapped even though run declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
