/*
 * Defers VideoUtil.toastMusicSaveStatus for a context and a boolean captured at construction, so
 * the call can be posted as a Runnable. run() checks the static patch redirect. It then gives the
 * instance to the AOP proxy entry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the
 * private body. __run_stub reaches the same body after its own redirect check.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoContextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public Context context;
    public boolean flag;

    public VideoContextRunnable(Context context, boolean flag) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, Boolean.valueOf(flag)});
            if (code != null) {
                // The patch owns construction here, so context stays null and flag stays false.
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // Key "2" marks this body; "1" and "3" mark __run_stub and run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Uses the fields exactly as stored, with no null check on context.
        VideoUtil.toastMusicSaveStatus(this.context, this.flag);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 2, 2 & 2 = 2 and the proxy runs; with sFlag 1 the result is 0 and the
                // private body runs instead.
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoContextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // The private body declares no checked exception, yet any error from it or from the
            // proxy still leaves run() as the same throwable object.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown unchanged. The RuntimeException return
        // type only satisfies the compiler at the throw site.
        throw (T) thrown;
    }
}
