/*
 * Forwards a dialog's dismissal to OpenEyeHandler.onBindingDialogDismissed along with the handler
 * captured at construction. Control passes through three layers: onDismiss goes to the DexAOP
 * entry, __onDismiss_stub is the stub the entry reaches, and __onDismiss_stub_private makes the
 * call. Each layer checks the hotpatch redirect under its own key, so a patch can stop the chain
 * at any layer.
 */
package com.pelrilia.leopard.collection;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.router.handler.OpenEyeHandler;

public final class OpenEyeDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // Hotpatch redirect; null unless a patch for this class is installed.
    public static ChangeQuickRedirect changeQuickRedirect;
    public OpenEyeHandler openEyeHandler;

    /**
     * If the redirect supplies constructor code, the assignment is skipped and openEyeHandler
     * stays null.
     */
    public OpenEyeDismissListener(OpenEyeHandler openEyeHandler) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{openEyeHandler});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.openEyeHandler = openEyeHandler;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(dialogInterface, this, patchRedirect, "2", DialogInterface.class, void.class).isSupported) {
            // The handler method is static, so the captured handler is passed as its first
            // argument rather than being the call's receiver.
            OpenEyeHandler.onBindingDialogDismissed(this.openEyeHandler, dialogInterface);
        }
    }

    @Override // com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(dialogInterface, this, patchRedirect, "1", DialogInterface.class, void.class).isSupported) {
            __onDismiss_stub_private(dialogInterface);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Anything thrown by the patch check, the AOP entry or the handler, checked or unchecked,
        // is rethrown as the same object through rethrowUnchecked.
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect == null || !PatchProxy.proxy(dialogInterface, this, patchRedirect, "3", DialogInterface.class, void.class).isSupported) {
                // Routed through the AOP entry, which ends in __onDismiss_stub.
                DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(OpenEyeDismissListener.class, this, dialogInterface);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so no
        // exception is wrapped. The RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
