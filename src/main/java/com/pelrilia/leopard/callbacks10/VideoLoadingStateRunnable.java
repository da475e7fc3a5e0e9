/*
 * Defers VideoUtil.hideLoadingAndToastSuccess for a Loading widget, an AppCompatActivity and a
 * flag, all fixed at construction, so the call can run as a posted Runnable. Each method checks
 * the static patch redirect first and returns early when the patch takes the call. run() then goes
 * through the AOP proxy entry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the
 * private body directly. __run_stub reaches that body after its own redirect check.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoLoadingStateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public AppCompatActivity activity;
    public boolean flag;
    /**
     * Passed first to the helper; left null if a patch handles construction.
     */
    public Loading loading;

    public VideoLoadingStateRunnable(Loading loading, AppCompatActivity appCompatActivity, boolean flag) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{loading, appCompatActivity, Boolean.valueOf(flag)});
            if (code != null) {
                // Patch constructor code replaces the assignments below, so the fields keep their
                // defaults.
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.activity = appCompatActivity;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // Key "2" names this private body; the constructor, __run_stub and run use "0", "1" and
        // "3".
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The arguments are passed in the order loading, activity, flag, which differs from the
        // field declaration order.
        VideoUtil.hideLoadingAndToastSuccess(this.loading, this.activity, this.flag);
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
                // Bit value 2 decides the route. For example, sFlag 3 gives 3 & 2 = 2 and the
                // proxy is used, while sFlag 4 gives 0 and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoLoadingStateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Every throwable from the patch, the proxy or the helper leaves run() unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original object, and the method never returns normally.
        throw (T) thrown;
    }
}
