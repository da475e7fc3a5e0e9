/*
 * Handles the cancellation of a dialog by calling the static
 * PromotionBottomSheetDialog.onDialogCanceled. It passes two separate values: the
 * PromotionBottomSheetDialog stored at construction and the DialogInterface that was cancelled.
 * Each method first checks the shared static changeQuickRedirect hook and returns early when
 * PatchProxy marks the call as supported. onCancel hands this listener and the DialogInterface to
 * DexAOPEntry. The private handler is reached from __onCancel_stub, which the class exposes
 * through the stub interface.
 */
package com.pelrilia.leopard.appwall.listener;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.dialog.PromotionBottomSheetDialog;

public final class PromotionBottomSheetCancelListener implements DialogInterface.OnCancelListener, DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {

    /**
     * Static and shared. A null value disables every hook check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The owning sheet, kept separately from the DialogInterface that arrives on cancel. The two
     * need not be the same object.
     */
    public PromotionBottomSheetDialog dialog;

    public PromotionBottomSheetCancelListener(PromotionBottomSheetDialog promotionBottomSheetDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook returns a ConstructorCode, construction ends there and dialog stays
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{promotionBottomSheetDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = promotionBottomSheetDialog;
    }

    private void __onCancel_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Both references are forwarded as given. A null in either one is not checked here.
        PromotionBottomSheetDialog.onDialogCanceled(this.dialog, dialogInterface);
    }

    @Override // com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub
    public void __onCancel_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The DialogInterface and its declared type are passed so the hook can match the method
        // signature.
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onCancel_stub_private(dialogInterface);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(PromotionBottomSheetCancelListener.class, this, dialogInterface);
        } catch (Throwable thrown) {
            // Checked exceptions escape onCancel unchanged, although
            // DialogInterface.OnCancelListener.onCancel declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast cannot fail. The method always throws and never returns its
        // RuntimeException.
        throw (T) thrown;
    }
}
