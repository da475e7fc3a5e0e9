/*
 * Defers FlashAppLoader.INSTANCE.prefetchResource for a captured context, url and boolean behind a
 * Runnable, so the work runs on whatever thread executes it. run offers the call to the patch
 * redirect. It then either hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or
 * calls the private body. __run_stub leads to the same body. patchRedirect is static and is
 * checked again in every method.
 */
package com.pelrilia.leopard.render.callback;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.FlashAppLoader;

public final class FlashAppLoadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    public String url;
    public boolean flag;

    public FlashAppLoadRunnable(Context context, String url, boolean flag) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the patch receives its arguments
            // as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, url, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments are skipped when patch constructor code is returned; context and url
        // then stay null and flag stays false unless afterSuper sets them.
        this.context = context;
        this.url = url;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // All three fields are read at run time, in the same order the constructor took them.
        FlashAppLoader.INSTANCE.prefetchResource(context, url, flag);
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
            // With bit 2 of sFlag set, DexAOPEntry takes the call and run returns without
            // prefetching here; with it clear, the prefetch starts directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppLoadRunnable.class, this);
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
