/*
 * Dialog dismiss listener that holds an InputPanelLensDetailControl and passes each dismissal,
 * with its DialogInterface, to a static dismissal handler on InputPanelLensDetailControl together
 * with that control. onDismiss hands the event to DexAOPEntry's dismiss proxy with this class and
 * instance, while __onDismiss_stub calls __onDismiss_stub_private, which makes the forward. The
 * constructor and each dismiss method first consult the static quickRedirect hook through
 * PatchProxy, and a result marked isSupported means the original body is skipped.
 */
package com.pelrilia.leopard.lensdetail2;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl;

public final class LensDetailDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    public InputPanelLensDetailControl control;
    public static ChangeQuickRedirect quickRedirect;

    public LensDetailDismissListener(InputPanelLensDetailControl inputPanelLensDetailControl) {
        if (quickRedirect == null) {
            this.control = inputPanelLensDetailControl;
            return;
        }
        // Only a null ConstructorCode leads to the plain assignment of control; a non-null one
        // calls afterSuper(this) and this constructor does not assign control.
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{inputPanelLensDetailControl});
        if (constructorCode == null) {
            this.control = inputPanelLensDetailControl;
        } else {
            constructorCode.afterSuper(this);
        }
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        if (quickRedirect == null || !PatchProxy.proxy(dialogInterface, this, quickRedirect, "2", DialogInterface.class, Void.TYPE).isSupported) {
            InputPanelLensDetailControl.onAntForestDialogDismissed(this.control, dialogInterface);
        }
    }

    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        if (quickRedirect == null || !PatchProxy.proxy(dialogInterface, this, quickRedirect, "1", DialogInterface.class, Void.TYPE).isSupported) {
            __onDismiss_stub_private(dialogInterface);
        }
    }

    /**
     * Throwables from the patch check or the proxy are rethrown unchanged through rethrow$.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(dialogInterface, this, quickRedirect, "3", DialogInterface.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(LensDetailDismissListener.class, this, dialogInterface);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
