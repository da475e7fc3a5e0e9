/*
 * Routes a click on a view to the static PromotionAlertPhase2Dialog.handleJoinButtonClick, passing
 * the stored dialog and the clicked view. Each method first checks the shared static
 * changeQuickRedirect hook. If the hook is set and PatchProxy marks the call as supported, the
 * method returns early. onClick passes this instance to DexAOPEntry. The private handler is
 * reached from __onClick_stub, which the class exposes through the stub interface.
 */
package com.pelrilia.leopard.appwall.listener;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.dialog.PromotionAlertPhase2Dialog;

public final class PromotionAlertPhase2ClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    /**
     * One hook for every instance of this class. When it is null, all hook checks are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PromotionAlertPhase2Dialog dialog;

    public PromotionAlertPhase2ClickListener(PromotionAlertPhase2Dialog promotionAlertPhase2Dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{promotionAlertPhase2Dialog});
            // A non-null ConstructorCode replaces the rest of the constructor, so dialog is not
            // assigned on that path.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = promotionAlertPhase2Dialog;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Because the handler is static, this.dialog is passed explicitly. It may be null if a
        // replacement constructor ran.
        PromotionAlertPhase2Dialog.handleJoinButtonClick(this.dialog, view);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "1" marks this stub entry and id "2" marks the private body, so the hook can take
        // over at either level.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PromotionAlertPhase2ClickListener.class, this, view);
        } catch (Throwable thrown) {
            // Checked throwables pass out of onClick unwrapped, even though the interface method
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type-variable cast is erased, so no ClassCastException can occur here. The declared
        // return value is never produced.
        throw (T) thrown;
    }
}
