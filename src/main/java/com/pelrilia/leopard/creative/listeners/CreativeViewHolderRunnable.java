/*
 * Runnable that calls CreativeAdapter.resizeItem with a view holder and an adapter, both stored
 * when it is built. run hands itself to DexAOPEntry's Runnable proxy when bit 2 of
 * DexAOPCenter.sFlag is set and otherwise calls the private method, which __run_stub calls as
 * well. A non-null changeQuickRedirect is tried first in the constructor and in each of these
 * three methods, and a supported patch result returns early.
 */
package com.pelrilia.leopard.creative.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.quality.CreativeAdapter;

public final class CreativeViewHolderRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeAdapter.CreativeViewHolder holder;
    public CreativeAdapter adapter;

    public CreativeViewHolderRunnable(CreativeAdapter.CreativeViewHolder viewHolder, CreativeAdapter creativeAdapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode means the patch handles construction; afterSuper runs and
            // holder and adapter are not set here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, creativeAdapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        holder = viewHolder;
        adapter = creativeAdapter;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order is holder first, then adapter; nothing is checked for null before the
        // call.
        CreativeAdapter.resizeItem(holder, adapter);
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
            // Route through the AOP proxy only when Runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeViewHolderRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Whatever resizeItem or the proxy throws reaches the caller of run unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
