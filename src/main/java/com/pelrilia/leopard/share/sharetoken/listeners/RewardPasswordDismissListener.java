/*
 * Dismiss listener that forwards a dialog dismissal, together with a stored panel view, map and
 * Function0, to RewardPasswordPanelDialog.onDialogDismissed. onDismiss checks the shared patch
 * redirect, then always passes itself and the dismissed dialog to the DexAOP onDismiss proxy,
 * never calling its private body directly. __onDismiss_stub is the second entry point: after its
 * own patch check it runs __onDismiss_stub_private, where the forwarding call happens. The three
 * stored values are fixed at construction, while the dialog arrives with each callback.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelView;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RewardPasswordDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The panel is held by reference for as long as this listener lives, which is as long as the
     * dialog keeps the listener.
     */
    public RewardPasswordPanelView panelView;
    public Map extras;
    public Function0 callback;

    public RewardPasswordDismissListener(RewardPasswordPanelView rewardPasswordPanelView, Map map, Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch yields constructor code, afterSuper runs in place of the three
            // assignments, and panelView, extras and callback stay null unless it sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rewardPasswordPanelView, map, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panelView = rewardPasswordPanelView;
        this.extras = map;
        this.callback = callback;
    }

    private final void __onDismiss_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // The dismissed dialog is passed last, after the three captured values. None of them is
        // checked for null here.
        RewardPasswordPanelDialog.onDialogDismissed(this.panelView, this.extras, this.callback, dialog);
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
            // A supported patch result consumes the dismissal, so the proxy is not called.
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // No flag gates this call. Every unpatched dismissal is routed through the DexAOP
            // proxy with this class as the key.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(RewardPasswordDismissListener.class, this, dialog);
        } catch (Throwable undeclared$) {
            // The catch only re-raises, so failures from the patch or proxy escape onDismiss
            // unchanged, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T erases to Throwable, making the cast unconditional. The RuntimeException return lets
        // callers write a throw expression.
        throw (T) thrown;
    }
}
