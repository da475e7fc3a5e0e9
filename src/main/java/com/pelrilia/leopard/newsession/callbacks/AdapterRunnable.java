/*
 * Captures one NewSessionCreativeModeAdapter and, when run, passes it to that class's static
 * refreshPlayOverlays. Every entry point first lets PatchProxy claim the call and returns early
 * when it does. run either hands itself to DexAOPEntry's Runnable proxy, when a DexAOPCenter flag
 * bit is set, or calls __run_stub_private directly. __run_stub reaches the same private body.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class AdapterRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter;

    public AdapterRunnable(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the patch builds the object: afterSuper runs and
            // the constructor returns before assigning adapter, leaving it null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The patch check repeats here, so a patch can replace the body even when it is reached
        // through __run_stub.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.refreshPlayOverlays(adapter);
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
            // With the value 2 bit of DexAOPCenter.sFlag set, DexAOPEntry receives this class and
            // instance, and the direct call below is skipped.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AdapterRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
