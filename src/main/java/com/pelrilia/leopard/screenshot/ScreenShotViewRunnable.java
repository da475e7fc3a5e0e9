/*
 * Wraps a call to ScreenShotV2.dismissDialogWithToast with a loading dialog, a view and a
 * saveToGallery flag, so it can run later as a Runnable. Each of the three entry points first
 * checks the static patch redirect. run then either routes through the DexAOPEntry run hook, when
 * bit 2 of DexAOPCenter.sFlag is set, or calls the private body that invokes the helper.
 * __run_stub calls that private body after its own patch check.
 */
package com.pelrilia.leopard.screenshot;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShotV2;

public final class ScreenShotViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public NonCancelLoadingDialog dialog;
    public View view;
    /**
     * Forwarded as it is; this class only stores it.
     */
    public boolean saveToGallery;

    public ScreenShotViewRunnable(NonCancelLoadingDialog dialog, View view, boolean saveToGallery) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed because the patch arguments travel in an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, view, Boolean.valueOf(saveToGallery)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.view = view;
        this.saveToGallery = saveToGallery;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Passes the dialog, the view and the flag in constructor order to the static helper.
        ScreenShotV2.dismissDialogWithToast(this.dialog, this.view, this.saveToGallery);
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
            // With bit 2 clear, the body runs inside this try, so anything it throws reaches the
            // catch below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrown unchanged, with no wrapping exception.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
