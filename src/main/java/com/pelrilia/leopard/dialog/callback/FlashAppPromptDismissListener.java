/*
 * Dismiss listener bound to one FlashAppPromptDialog that passes each unredirected dismiss to
 * FlashAppPromptDialog.dispatchOnDismiss with both the stored dialog and the DialogInterface that
 * was dismissed. onDismiss hands this instance to DexAOPEntry. dispatchOnDismiss is reached only
 * through __onDismiss_stub and then __onDismiss_stub_private. Each method, the constructor
 * included, first checks the static changeQuickRedirect and skips its body when PatchProxy reports
 * the call as supported.
 */
package com.pelrilia.leopard.dialog.callback;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FlashAppPromptDialog;

public final class FlashAppPromptDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    /**
     * Static, so one value governs every instance; null means no redirection.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPromptDialog dialog;

    public FlashAppPromptDismissListener(FlashAppPromptDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a ConstructorCode is returned, leaving the field null.
        this.dialog = dialog;
    }

    /**
     * Here the parameter named dialog hides the field of the same name; the parameter is the
     * dismissed DialogInterface.
     */
    private final void __onDismiss_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // this.dialog is the stored FlashAppPromptDialog and dialog is the DialogInterface
        // argument; swapping them would pass the wrong objects to dispatchOnDismiss.
        FlashAppPromptDialog.dispatchOnDismiss(this.dialog, dialog);
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // Receives the DialogInterface argument, not the stored field, because the parameter
            // shadows it.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(FlashAppPromptDismissListener.class, this, dialog);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so the caught throwable propagates unchanged.
        throw (T) thrown;
    }
}
