/*
 * Dismiss listener that, when a dialog closes, passes the AbstractDialog given at construction and
 * the closing DialogInterface to AbstractDialog.handleDismiss. The Android callback onDismiss does
 * not call handleDismiss itself: it hands the class and itself to DexAOPEntry's onDismiss proxy.
 * __onDismiss_stub, declared by the stub interface, reaches handleDismiss through
 * __onDismiss_stub_private. Each method first reads the static changeQuickRedirect; when it is
 * non-null and PatchProxy reports isSupported, the method returns without running its body.
 */
package com.pelrilia.leopard.async;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.AbstractDialog;

public final class AbstractDialogDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    /**
     * Static, so one value governs every instance; while it is null, every guard is skipped and
     * only the plain bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AbstractDialog dialog;

    public AbstractDialogDismissListener(AbstractDialog dialog) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns before the assignment below,
            // so this constructor leaves dialog unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        AbstractDialog.handleDismiss(this.dialog, dialogInterface);
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable classes in this package, there is no DexAOPCenter.sFlag test
            // here, so the proxy is called whenever the guard falls through.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(AbstractDialogDismissListener.class, this, dialogInterface);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and unchecked, so a checked throwable leaves
        // without a throws clause. The RuntimeException return type lets callers write throw
        // rethrow(...), so the catch block ends in a throw.
        throw (T) thrown;
    }
}
