/*
 * Runnable that, when run, calls VoiceMarsView.runStopPlay on the captured view. run checks the
 * hot-patch redirect, then either hands off to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set
 * or calls the private body directly. __run_stub is a second path to that body. At each step, a
 * patch that reports isSupported returns before the default work.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.VoiceMarsView;

public final class VoiceMarsViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View passed to runStopPlay; null if a patched constructor returned early.
     */
    public VoiceMarsView view;

    public VoiceMarsViewRunnable(VoiceMarsView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Runs only when no patch claims id "2".
        VoiceMarsView.runStopPlay(view);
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
            // Example: sFlag 6 has bit 2 set and goes through the proxy; sFlag 4 does not and runs
            // the private body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceMarsViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable is rethrown unchanged, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
