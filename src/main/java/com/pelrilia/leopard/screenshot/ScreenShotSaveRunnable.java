/*
 * Defers a call to ScreenShotV2.onDownloadFinished with a boolean flag, a path, a layout and a
 * loading dialog, so the call can be posted as a Runnable. run checks the patch redirect first. It
 * then uses the DexAOPEntry run hook when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * the private body. __run_stub reaches the same body after its own patch check.
 */
package com.pelrilia.leopard.screenshot;

import android.widget.LinearLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShotV2;

public final class ScreenShotSaveRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The flag is boxed with Boolean.valueOf for the constructor's patch lookup, because the
     * argument array holds only objects.
     */
    public boolean flag;
    public String path;
    public LinearLayout layout;
    public NonCancelLoadingDialog dialog;

    public ScreenShotSaveRunnable(boolean flag, String path, LinearLayout layout, NonCancelLoadingDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), path, layout, dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // After a patched construction, flag stays false and the three references stay null.
        this.flag = flag;
        this.path = path;
        this.layout = layout;
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This key differs from those passed by run and __run_stub, so a patch can replace the
        // body alone while both entry points keep running.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // All four fields go to the static helper in constructor order.
        ScreenShotV2.onDownloadFinished(this.flag, this.path, this.layout, this.dialog);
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
            // Example: sFlag 2 sends the runnable to the hook and returns; sFlag 0 falls through
            // to the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSaveRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from the hook or the body propagate unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
