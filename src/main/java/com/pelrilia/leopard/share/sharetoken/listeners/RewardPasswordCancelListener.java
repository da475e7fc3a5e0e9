/*
 * Cancel listener that sends a dialog cancellation, together with a stored map, to
 * RewardPasswordPanelDialog.onDismissExpose. onCancel checks the shared patch redirect, then
 * always hands itself and the cancelled dialog to the DexAOP onCancel proxy. It never calls its
 * private body directly. __onCancel_stub is the other entry point: after its own patch check it
 * runs __onCancel_stub_private, which makes the forwarding call. Only the map is stored; the
 * dialog comes from each callback.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog;

import java.util.Map;

public final class RewardPasswordCancelListener implements DialogInterface.OnCancelListener,
        DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the listener's lifetime and passed on every cancel. A raw Map, so its contents are
     * not typed here.
     */
    public Map extras;

    public RewardPasswordCancelListener(Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Non-null constructor code from the patch replaces the assignment, leaving extras
            // null unless afterSuper sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.extras = map;
    }

    private final void __onCancel_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // The dialog passed here is the one delivered to this callback, not a stored reference, so
        // one listener can serve whichever dialog it is attached to.
        RewardPasswordPanelDialog.onDismissExpose(this.extras, dialog);
    }

    @Override
    public final void __onCancel_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onCancel_stub_private(dialog);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported patch result ends the cancel handling here, before the proxy is reached.
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // There is no sFlag test in this path. Each unpatched cancel goes through the DexAOP
            // proxy, keyed by this class.
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(RewardPasswordCancelListener.class, this, dialog);
        } catch (Throwable undeclared$) {
            // Any throwable from the patch check or proxy is re-raised unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is to erased Throwable, so it cannot fail. The return type only makes "throw
        // rethrow$(...)" compile.
        throw (T) thrown;
    }
}
