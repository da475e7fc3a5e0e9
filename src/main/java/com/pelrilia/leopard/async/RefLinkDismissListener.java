/*
 * Forwards a dialog's dismissal to RefLinkLayout.onDialogDismissed for one captured layout.
 * onDismiss() lets an installed patch handle the event, and otherwise always passes the listener
 * and dialog to the DexAOPEntry dismiss proxy; no DexAOPCenter flag is consulted. __onDismiss_stub
 * implements the stub interface and leads to __onDismiss_stub_private, which makes the
 * onDialogDismissed call after its own patch check.
 */
package com.pelrilia.leopard.async;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.RefLinkLayout;

public final class RefLinkDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in the constructor and left null when the patch's constructor code returns
     * first.
     */
    public RefLinkLayout layout;

    public RefLinkDismissListener(RefLinkLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        RefLinkLayout.onDialogDismissed(this.layout, dialogInterface);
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
            // Reached on every unpatched dismissal; onDismiss() never calls the private method
            // itself.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(RefLinkDismissListener.class, this, dialogInterface);
        } catch (Throwable undeclared$) {
            // The try also covers the patch check, so a failing patch call propagates unchanged as
            // well.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
