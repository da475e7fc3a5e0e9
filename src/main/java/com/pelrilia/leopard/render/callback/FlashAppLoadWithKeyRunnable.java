/*
 * Defers FlashAppLoader.INSTANCE.prefetchV2 behind a Runnable, holding a context, url, key and
 * boolean until it runs. run offers the call to the patch redirect. If no patch takes it, run
 * forwards itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or else calls the
 * private body that prefetches. __run_stub is another route to that body. Every layer rereads the
 * static patchRedirect, so a patch installed after construction still takes effect, and each layer
 * passes its own id string.
 */
package com.pelrilia.leopard.render.callback;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.FlashAppLoader;

public final class FlashAppLoadWithKeyRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    public String url;
    /**
     * Passed to prefetchV2 third, after url.
     */
    public String key;
    public boolean flag;

    /**
     * Runnable that prefetches through prefetchV2 using context, url, key and flag, all read
     * at run time. With constructor code from a patch, none of them are assigned.
     */
    public FlashAppLoadWithKeyRunnable(Context context, String url, String key, boolean flag) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // flag is boxed with Boolean.valueOf so that it fits the Object array given to
            // PatchProxy, which carries the arguments in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, url, key, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.url = url;
        this.key = key;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are public and mutable, and they are read only here, so any change made
        // before run reaches prefetchV2.
        FlashAppLoader.INSTANCE.prefetchV2(context, url, key, flag);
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
            // When bit 2 of sFlag is set, DexAOPEntry receives this class and instance and run
            // returns; prefetchV2 is then not called from this method.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppLoadWithKeyRunnable.class, this);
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
