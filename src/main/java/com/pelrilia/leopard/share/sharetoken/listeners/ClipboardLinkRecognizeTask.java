/*
 * Runnable with no state whose only work is a call to
 * ClipboardShareLinkRecognizer.clearDelayedCallback. A call to run first lets an installed hot
 * patch take over. Then, when bit 2 of DexAOPCenter.sFlag is set, it hands the instance to the AOP
 * entry instead of running the body, and otherwise it runs the body directly. __run_stub and the
 * private body each make their own patch check, so a patch on any one of them skips only the code
 * behind it.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

public final class ClipboardLinkRecognizeTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, patched code may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClipboardLinkRecognizeTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch id "0" marks the constructor; a non-null ConstructorCode means the patch has
            // run its own post-super code.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ClipboardShareLinkRecognizer.clearDelayedCallback();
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
            // The patch check comes before the AOP flag, so a patch on run wins even when AOP
            // routing is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ClipboardLinkRecognizeTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
