/*
 * Runnable that holds one Runnable task and, when run, passes it to
 * ToolUtils._lambda$executeTaskWithErrorReport$0. run, __run_stub and __run_stub_private each
 * check patchRedirect under their own key ("3", "1", "2") before going on. After its check, run
 * hands itself to DexAOPEntry.java_lang_Runnable_run_proxy when bit 2 of DexAOPCenter.sFlag is
 * set, or otherwise calls the private body directly. __run_stub always goes straight to the
 * private body.
 */
package com.alipay.mobile.middle.api.mediafileeditor.util;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ToolUtils$$ExternalSyntheticLambda0 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured at construction and read only by __run_stub_private.
     */
    public Runnable task;

    public ToolUtils$$ExternalSyntheticLambda0(Runnable task) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // When a patch supplies constructor code, task is not assigned here and stays null
            // unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{task});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // task is passed exactly as captured, including null.
            ToolUtils._lambda$executeTaskWithErrorReport$0(this.task);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // For example, sFlag 2 or 6 has the bit set and uses the proxy, while sFlag 0 or 1
                // calls the body here.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ToolUtils$$ExternalSyntheticLambda0.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables from the task path leave run unchanged, without
            // wrapping.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
