/*
 * Click listener that forwards clicks to the static onClearInspectClickDelegate, together with the
 * coordinator captured at construction. onClick does not run that body itself: after the
 * PatchProxy check it passes the click to DexAOPEntry. The stub interface's __onClick_stub is the
 * method that leads to the private body. Every member checks the shared static quickRedirect first
 * and returns early when PatchProxy reports the call supported.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationInputCoordinator;

public final class CoordinatorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationInputCoordinator coordinator;

    public CoordinatorClickListener(FlashAppMyCreationInputCoordinator coordinator) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coordinator});
            if (code != null) {
                code.afterSuper(this);
                // The coordinator field is left unassigned on this path.
                return;
            }
        }
        this.coordinator = coordinator;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashAppMyCreationInputCoordinator.onClearInspectClickDelegate(coordinator, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CoordinatorClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Whatever is thrown, checked or not, leaves onClick as the same object, because the
            // helper only rethrows it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime. The RuntimeException return type lets callers write
        // throw rethrow(...), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
