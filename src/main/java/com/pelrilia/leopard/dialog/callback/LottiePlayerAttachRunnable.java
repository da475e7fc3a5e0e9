/*
 * Wraps a deferred call to RemixGuideDialog.runShowFallback with a captured dialog and container
 * so it can be posted as a Runnable. run is the entry point. It first offers the call to
 * patchRedirect. It then hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or
 * runs the private body directly. __run_stub reaches the same body. Each layer rechecks
 * patchRedirect and passes its own id string to PatchProxy ("0" constructor, "1" stub, "2" body,
 * "3" run), so a patch can take over any one layer.
 */
package com.pelrilia.leopard.dialog.callback;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.RemixGuideDialog;

public final class LottiePlayerAttachRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public RemixGuideDialog dialog;
    public FrameLayout container;

    /**
     * When a patch returns constructor code, afterSuper runs and the assignments below are
     * skipped, so dialog and container stay null unless that code sets them.
     */
    public LottiePlayerAttachRunnable(RemixGuideDialog dialog, FrameLayout container) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.container = container;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are read here at run time, not at construction, and they are public and
        // mutable, so any reassignment before run is what gets used.
        RemixGuideDialog.runShowFallback(dialog, container);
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
            // Bit 2 of sFlag picks the path. With the bit set, run passes this class and instance
            // to DexAOPEntry and returns without calling the body itself; with it clear, the body
            // runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LottiePlayerAttachRunnable.class, this);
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
