/*
 * Runnable whose run first checks the static hot-patch redirect, then either hands off to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or calls the private body directly.
 * __run_stub is a second entry into the same body, with its own patch check. Both the view and the
 * long are fixed when the instance is built, so a queued instance always uses those values. A
 * patch that reports isSupported at any step returns before the default work.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.VoiceMarsView;

/**
 * Runnable that hands the captured view and time to
 * VoiceMarsView.runAttachInitializedPlayer.
 */
public final class VoiceMarsInitRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * First argument to runAttachInitializedPlayer; null if a patched constructor returned early.
     */
    public VoiceMarsView view;
    /**
     * Passed unchanged as the second argument; it stays 0 if a patched constructor skipped the
     * assignment.
     */
    public long time;

    public VoiceMarsInitRunnable(VoiceMarsView view, long time) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The long is boxed with Long.valueOf because the patch receives an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Long.valueOf(time)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.time = time;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Runs only when no patch claims id "2".
        VoiceMarsView.runAttachInitializedPlayer(view, time);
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
            // Example: sFlag 3 has bit 2 set and takes the proxy; sFlag 1 runs the private body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceMarsInitRunnable.class, this);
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
