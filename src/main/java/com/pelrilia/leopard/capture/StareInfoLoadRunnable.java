/*
 * Wraps a call to ShareHelper.showUnsupportedToast in a Runnable with no instance fields. run()
 * lets an installed hot patch take the call first. It then hands itself to DexAOPEntry when
 * DexAOPCenter.sFlag has bit value 2 set, or else runs __run_stub_private; __run_stub is a second
 * entry into that body with its own patch check.
 */
package com.pelrilia.leopard.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.ShareHelper;

public final class StareInfoLoadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public StareInfoLoadRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // A non-null ConstructorCode means the patch finished construction via afterSuper, and
            // the constructor returns at once.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check sits in the body itself, so a patch supporting id "2" replaces the toast even
        // when run() and __run_stub are not patched.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareHelper.showUnsupportedToast();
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
            // Example: sFlag 3 gives 3 & 2 = 2, so DexAOPEntry takes the call; sFlag 0 gives 0, so
            // the body runs below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(StareInfoLoadRunnable.class, this);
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
