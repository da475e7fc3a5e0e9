/*
 * Defers FlashAppLoader.INSTANCE.preloadWebViewShellSafely for a captured context and url behind a
 * Runnable. run first offers the call to the patch redirect. If the patch does not take it, run
 * gives itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls the private body
 * directly. __run_stub reaches the same body. The static patchRedirect is shared by all instances
 * and reread at every layer under a distinct id.
 */
package com.pelrilia.leopard.render.callback;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.FlashAppLoader;

public final class FlashAppPreloadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    public String url;

    /**
     * If PatchProxy returns constructor code, afterSuper is called and both fields are left null
     * unless that code sets them.
     */
    public FlashAppPreloadRunnable(Context context, String url) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, url});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.url = url;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // context and url are read from the fields at run time, so their values at that moment are
        // the ones passed.
        FlashAppLoader.INSTANCE.preloadWebViewShellSafely(context, url);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of sFlag set, DexAOPEntry gets the call and run returns; with it clear,
            // the preload runs on the calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppPreloadRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
