/*
 * Runnable that calls ImageUtils.showDownloadToast with a boolean and a Context captured at
 * construction. A non-null patch redirect may take over any method. Otherwise run hands itself to
 * DexAOPEntry's Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and in any other case runs
 * the private body. __run_stub runs the same body but skips the sFlag test.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

public final class ContextImageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged as the first argument of showDownloadToast.
     */
    public boolean flag;
    /**
     * Held strongly until the task is released, so a queued task keeps this Context reachable.
     */
    public Context context;

    public ContextImageTask(boolean flag, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the patch proxy takes its
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.context = context;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Reads the fields at run time, so a change to flag or context made after construction but
        // before running is what the toast call sees.
        ImageUtils.showDownloadToast(this.flag, this.context);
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
            // Only bit 2 matters here; the other bits of sFlag leave the direct path in place.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ContextImageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable escapes as it is, without a RuntimeException wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
