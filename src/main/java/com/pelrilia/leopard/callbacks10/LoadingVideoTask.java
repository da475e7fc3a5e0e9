/*
 * Runnable that calls VideoUtil.reportEmptyAiUrlWithLoading with a Loading widget, an
 * AppCompatActivity and a path string, all stored at construction. run gives a set patch redirect
 * the first chance to handle the call. It then sends itself to DexAOPEntry's Runnable proxy if bit
 * 2 of DexAOPCenter.sFlag is set, and otherwise runs the private body. __run_stub reaches that
 * body directly, with only the patch check.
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

public final class LoadingVideoTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Loading loading;
    public AppCompatActivity activity;
    /**
     * Forwarded unchanged; this class neither checks it for null or emptiness nor changes it.
     */
    public String path;

    public LoadingVideoTask(Loading loading, AppCompatActivity activity, String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The three arguments are packed in parameter order so a patch constructor receives
            // them as declared.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{loading, activity, path});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.activity = activity;
        this.path = path;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Reads the fields at run time, so the values in place when the task executes are what get
        // reported.
        VideoUtil.reportEmptyAiUrlWithLoading(this.loading, this.activity, this.path);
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
            // A set bit sends the call through the proxy with this class and instance, and the
            // direct body call below is skipped.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadingVideoTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable leaves run as itself, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
