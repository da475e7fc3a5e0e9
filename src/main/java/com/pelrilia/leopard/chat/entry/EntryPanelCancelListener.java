/*
 * Turns a dialog cancel callback into a call to HomeCreateEntryPanelDialog.onDialogCancel with the
 * dialog captured at construction. onCancel hands the event to DexAOPEntry rather than calling the
 * handler itself. __onCancel_stub and its private helper form the chain that ends at the dialog,
 * and each of these three methods sits behind its own PatchProxy check, so a patch can take over
 * at any of the three levels.
 */
package com.pelrilia.leopard.chat.entry;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

public final class EntryPanelCancelListener implements DialogInterface.OnCancelListener,
        DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeCreateEntryPanelDialog dialog;

    public EntryPanelCancelListener(HomeCreateEntryPanelDialog dialog) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    /**
     * This is the last level before the dialog. It checks patch id "2", while __onCancel_stub
     * checks "1" and onCancel checks "3", so each layer can be replaced separately.
     */
    private final void __onCancel_stub_private(DialogInterface dialogInterface) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "2", DialogInterface.class, Void.TYPE).isSupported) {
            HomeCreateEntryPanelDialog.onDialogCancel(this.dialog, dialogInterface);
        }
    }

    @Override
    public final void __onCancel_stub(DialogInterface dialogInterface) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "1", DialogInterface.class, Void.TYPE).isSupported) {
            __onCancel_stub_private(dialogInterface);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "3", DialogInterface.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(EntryPanelCancelListener.class, this, dialogInterface);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged. The cast to T is erased at runtime, so checked exceptions
     * pass through without wrapping, and the RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
