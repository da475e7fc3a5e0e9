/*
 * Wraps a call to ShareHelper.showExpiredToast in a Runnable with no instance fields. The
 * constructor and each run method read the static changeQuickRedirect once and let an installed
 * patch claim the call under its own id. run() then defers to DexAOPEntry when DexAOPCenter.sFlag
 * has bit value 2 set, and otherwise runs __run_stub_private, the body __run_stub also uses.
 */
package com.pelrilia.leopard.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.ShareHelper;

public final class ShareInfoPreviewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareInfoPreviewRunnable() {
        // Read into a local so the null check and the proxy call use one reference, even if the
        // static field changes in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
        ShareHelper.showExpiredToast();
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
            // The mask is nonzero when bit value 2 is set, for example with sFlag 2 or 3; then
            // DexAOPEntry gets the call and run() returns.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareInfoPreviewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, so any Throwable, checked or not, leaves run() unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
