/*
 * Runs ExpandedInputDialog.applyInitialPaddingNow for the dialog captured at construction. run
 * either hands itself to DexAOPEntry or calls the private body directly, depending on one bit of
 * DexAOPCenter.sFlag; __run_stub, required by the stub interface, also reaches that body. The
 * constructor and each of these methods first check the shared static changeQuickRedirect and
 * return early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.expandinput;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog;

public final class ExpandedInputRunnableOne implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExpandedInputDialog dialog;

    public ExpandedInputRunnableOne(ExpandedInputDialog dialog) {
        if (changeQuickRedirect != null) {
            ConstructorCode $redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            // A non-null result means the patch takes over construction: afterSuper runs on this
            // object and dialog is not assigned here.
            if ($redirectParams != null) {
                $redirectParams.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
                return;
            }
        }
        ExpandedInputDialog.applyInitialPaddingNow(dialog);
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect != null) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                    return;
                }
            }
            // Only bit 2 is tested. With sFlag 3, 3 & 2 is 2 and the proxy path runs; with sFlag
            // 1, 1 & 2 is 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ExpandedInputRunnableOne.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
   }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the erased T converts nothing, so checked throwables leave run
        // unwrapped.
        throw (T) thrown;
    }
}
