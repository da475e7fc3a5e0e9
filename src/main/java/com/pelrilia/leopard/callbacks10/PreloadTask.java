/*
 * Holds a list and a context and, when run, passes both to MarsPreloadHelper.preloadAll. The run
 * path checks PatchProxy and may hand the task to DexAOPEntry. Otherwise it calls
 * __run_stub_private, which __run_stub can also reach.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.MarsPreloadHelper;

import java.util.List;

/**
 * Runnable to preload all items
 */
public final class PreloadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw List: nothing here checks the element type, so preloadAll receives whatever was passed.
     */
    public List items;
    public Context context;

    public PreloadTask(List items, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy yields a ConstructorCode, afterSuper runs and the list and context are
            // not stored here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.context = context;
    }

    private final void __run_stub_private(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The list is passed by reference, so changes made to it before the task runs are seen by
        // preloadAll.
        MarsPreloadHelper.preloadAll(this.items, this.context);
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
            // Bit 2 of sFlag routes the task through DexAOPEntry, and __run_stub_private is then
            // not called from here.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.PreloadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
